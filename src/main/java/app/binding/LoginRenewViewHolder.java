/*
 * Abstract base for the join-and-login screen's data binding, holding a close button, a title, a
 * scale image, four images and a RelativeLayout. inflate builds the concrete
 * JoinAndLoginRenewBinding. Callers then supply the view model and the hosting activity through
 * the two abstract bind methods.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.ScaleImageView;
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity;

import databinding.BaseViewHolder;
import databinding.DataBindingComponent;
import app.login.JoinAndLoginViewModel;

/**
 * JoinAndLoginRenewActivity 화면의 데이터 바인딩 클래스.
 * 이미지, 타이틀, 버튼 등과 함께 바인딩 구성.
 */
public abstract class LoginRenewViewHolder extends BaseViewHolder {

    public final ImageButton closeButton;
    public final TextView titleText;
    public final ScaleImageView scaleImage;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final RelativeLayout root;

    /**
     * Both fields are mutable and start null. They are meant to be filled through
     * bindLoginViewModel and bindActivity; nothing in this class assigns them.
     */
    public JoinAndLoginViewModel viewModel;
    public JoinAndLoginRenewActivity activity;

    public LoginRenewViewHolder(DataBindingComponent bindingComponent, View view,
                                    ImageButton closeButton, TextView titleText, ScaleImageView scaleImage,
                                    ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
                                    ImageView imageFourth, RelativeLayout root) {
        // LAYOUT_TYPE is a compile-time constant (0), so using it before its declaration is legal.
        // Its meaning is defined by BaseViewHolder.
        super(view, LAYOUT_TYPE, bindingComponent);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.scaleImage = scaleImage;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.root = root;
    }

    public static final int LAYOUT_TYPE = 0;

    public static LoginRenewViewHolder inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attach, and passes a null binding component. The
        // result must be a LoginRenewViewHolder subtype to compile.
        return new JoinAndLoginRenewBinding(null, inflater.inflate(R.layout.activity_join_and_login_renew, null, false));
    }

    /**
     * Subclasses decide how the model and the activity reach the views, so the two bind calls can
     * come in either order unless an implementation requires one.
     */
    public abstract void bindLoginViewModel(JoinAndLoginViewModel viewModel);

    public abstract void bindActivity(JoinAndLoginRenewActivity activity);
}
