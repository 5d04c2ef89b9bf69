/*
 * Abstract base for the find-password form's data binding, holding its button, edit text, progress
 * bar, toolbar and five text views. A concrete subclass supplied by inflate receives the
 * FindPasswordViewModel through bindJoinViewModel; the public viewModel field is where that model
 * is kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import databinding.BaseViewHolder;
import databinding.DataBindingComponent;
import app.login.FindPasswordViewModel;

/**
 * 폼 화면에서 사용하는 데이터 바인딩 클래스.
 * TextView, Button, EditText 및 ProgressBar로 구성된 폼 컴포넌트 일괄 바인딩.
 */
public abstract class JoinFormViewHolder extends BaseViewHolder {

    public final AppCompatButton button;
    public final AppCompatEditText editText;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView errorText;
    public final TextView footerText;

    /**
     * Not final, so it stays null until a value is assigned, for example through a subclass's
     * bindJoinViewModel.
     */
    public FindPasswordViewModel viewModel;

    public JoinFormViewHolder(DataBindingComponent bindingComponent, View view,
                                  AppCompatButton button, AppCompatEditText editText,
                                  ProgressBar progressBar, Toolbar toolbar,
                                  TextView titleText, TextView subtitleText, TextView hintText,
                                  TextView errorText, TextView footerText) {
        // The view, the literal 1 and the binding component go to BaseViewHolder. The meaning of 1
        // is defined there, not here.
        super(view, 1, bindingComponent);
        this.button = button;
        this.editText = editText;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.footerText = footerText;
    }

    /**
     * A compile-time constant, so its position after the constructor does not affect its value.
     */
    public static final int LAYOUT_TYPE = 0;

    public static JoinFormViewHolder inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root's layout_* attributes are not resolved
        // against a parent. The binding component is null, and the returned FindPasswordBinding
        // must be a JoinFormViewHolder subtype for this to compile.
        return new FindPasswordBinding(null, inflater.inflate(com.solsaza.zzamtoon_n.R.layout.activity_find_password, null, false));
    }

    /**
     * Implementations decide how the model reaches the views. The field alone does not refresh
     * anything.
     */
    public abstract void bindJoinViewModel(FindPasswordViewModel viewModel);
}
