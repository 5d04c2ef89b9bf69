/*
 * Binds the join/login screen's views. It maps the layout's views into an array and passes most of
 * them to LoginRenewViewHolder. It then wires six ClickHandler instances to the close button, the
 * title text and four social-login images, and onClick routes each click by the handler's number.
 * dirtyFlags tracks pending work: bit 4 is set once in the constructor, and executeBindings
 * installs the click listeners only while that bit is set. bindActivity and bindLoginViewModel
 * store their argument and set bits 1 and 2, which executeBindings does not act on, because
 * onClick reads the current activity and view model at click time. Every read or write of
 * dirtyFlags shown here is synchronized on the instance.
 */
package app.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.ScaleImageView;
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity;

import app.login.JoinAndLoginViewModel;
import databinding.BaseViewHolder;
import databinding.DataBindingComponent;
import listeners.ClickHandler;

public final class JoinAndLoginRenewBinding extends LoginRenewViewHolder implements ClickHandler.OnClickCallbackListener {

    /**
     * Gives slots 7 to 17 of the bindings array to views by ID. The constructor reads slots 8, 10,
     * 12, 14 and 16 from these, together with slots 0 to 6.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Pending-rebind bits: 1 after bindActivity, 2 after bindLoginViewModel, and 4 for the first
     * listener setup. The value is -1, all bits, during construction until it is narrowed to 4.
     */
    public long dirtyFlags;
    public final ImageView naverButton;
    public final ImageView kakaoButton;
    public final ImageView facebookButton;
    public final ImageView googleButton;
    /**
     * Each handler is built with its own number from 1 to 6, which onClick receives as viewId to
     * choose the action.
     */
    public final ClickHandler joinClickHandler;
    public final ClickHandler facebookClickHandler;
    public final ClickHandler googleClickHandler;
    public final ClickHandler naverClickHandler;
    public final ClickHandler kakaoClickHandler;
    public final ClickHandler closeClickHandler;

    static {
        VIEW_INDEXES.put(R.id.login_body, 7);
        VIEW_INDEXES.put(R.id.login_banner_image, 8);
        VIEW_INDEXES.put(R.id.btn_naver_layout, 9);
        VIEW_INDEXES.put(R.id.img_last_naver, 10);
        VIEW_INDEXES.put(R.id.btn_kakao_layout, 11);
        VIEW_INDEXES.put(R.id.img_last_kakao, 12);
        VIEW_INDEXES.put(R.id.btn_facebook_layout, 13);
        VIEW_INDEXES.put(R.id.img_last_facebook, 14);
        VIEW_INDEXES.put(R.id.btn_google_layout, 15);
        VIEW_INDEXES.put(R.id.img_last_google, 16);
        VIEW_INDEXES.put(R.id.login_sns_area, 17);
    }

    /**
     * mapViews is static so it can run inside the this(...) call, before the superclass
     * constructor that needs the mapped views.
     */
    public JoinAndLoginRenewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapViews(view));
    }

    private JoinAndLoginRenewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes slot 1 as the close button and slot 6 as the title text. It passes slot 8
        // (login_banner_image), slots 14, 16, 12 and 10 (the img_last_ views), and slot 0 as the
        // RelativeLayout root.
        super(bindingComponent, view, (ImageButton) bindings[1], (TextView) bindings[6], (ScaleImageView) bindings[8], (ImageView) bindings[14], (ImageView) bindings[16], (ImageView) bindings[12], (ImageView) bindings[10], (RelativeLayout) bindings[0]);
        // All bits are set while the fields are being filled in; after the handlers exist, the
        // value is replaced by 4 below.
        this.dirtyFlags = -1L;
        // Clears the plain tag on each bound view; only the dataBinding-keyed tag set below on
        // view points back to this binding.
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        this.root.setTag(null);
        this.naverButton = (ImageView) bindings[2];
        this.naverButton.setTag(null);
        this.kakaoButton = (ImageView) bindings[3];
        this.kakaoButton.setTag(null);
        this.facebookButton = (ImageView) bindings[4];
        this.facebookButton.setTag(null);
        this.googleButton = (ImageView) bindings[5];
        this.googleButton.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so the binding can be
        // found again from the view.
        view.setTag(R.id.dataBinding, this);
        this.joinClickHandler = new ClickHandler(this, 6);
        this.facebookClickHandler = new ClickHandler(this, 4);
        this.googleClickHandler = new ClickHandler(this, 5);
        this.naverClickHandler = new ClickHandler(this, 2);
        this.kakaoClickHandler = new ClickHandler(this, 3);
        this.closeClickHandler = new ClickHandler(this, 1);
        // Only bit 4 remains, so the first executeBindings pass installs the listeners;
        // requestRebind asks the base class for that pass.
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    // Collects the layout's views into an array indexed by their binding position
    private static Object[] mapViews(View view) {
        // Eighteen slots, one more than the highest index in VIEW_INDEXES, which is 17.
        Object[] bindings = new Object[18];
        BaseViewHolder.mapBindings(view, bindings, VIEW_INDEXES, true);
        return bindings;
    }

    @Override // listeners.ClickHandler.OnClickCallbackListener
    public final void onClick(int viewId) {
        // viewId is the number the ClickHandler was built with, not an Android view ID. 1 is
        // close, 2 to 5 are the four social-login images, and 6 is the title text.
        switch (viewId) {
            case 1: {
                JoinAndLoginRenewActivity activity = this.activity;
                if (activity != null) {
                    // Finishes with result code 0, the value of Activity.RESULT_CANCELED, and an
                    // empty Intent. With no activity bound, the click does nothing.
                    activity.finishWithResult(0, new Intent());
                    return;
                }
                return;
            }
            case 2: {
                JoinAndLoginRenewActivity activity = this.activity;
                // Only the view model is checked; the activity is passed on as is and may be null.
                JoinAndLoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.naverLogin(activity);
                    return;
                }
                return;
            }
            case 3: {
                JoinAndLoginRenewActivity activity = this.activity;
                JoinAndLoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.kakaoLogin(activity);
                    return;
                }
                return;
            }
            case 4: {
                JoinAndLoginRenewActivity activity = this.activity;
                JoinAndLoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.facebookLogin(activity);
                    return;
                }
                return;
            }
            case 5: {
                // Case 5 uses no activity; only the view model is called.
                JoinAndLoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.googleLogin();
                    return;
                }
                return;
            }
            case 6: {
                JoinAndLoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Sets the value "join" on the view model's login-state holder instead of
                    // starting a login.
                    viewModel.getKakaoLoginStateLiveData().setValue("join");
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override // bindingbase.BaseViewHolder
    public final void executeBindings() {
        // Reads and clears the flags in one locked step, so a bit set concurrently is either
        // handled in this pass or left for the next one, never lost.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: right after construction, flags is 4, so 4 & 4 is nonzero and all six listeners
        // are set. A later pass after only bindActivity sees flags 1, and 1 & 4 is 0, so nothing
        // is reapplied.
        if ((flags & 4) != 0) {
            this.closeButton.setOnClickListener(this.closeClickHandler);
            this.titleText.setOnClickListener(this.joinClickHandler);
            this.naverButton.setOnClickListener(this.naverClickHandler);
            this.kakaoButton.setOnClickListener(this.kakaoClickHandler);
            this.facebookButton.setOnClickListener(this.facebookClickHandler);
            this.googleButton.setOnClickListener(this.googleClickHandler);
        }
    }

    @Override // bindingbase.BaseViewHolder
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // bindingbase.BaseViewHolder
    public final boolean setVariable(int variableId, Object obj) {
        // Accepts no variable by ID; the activity and view model are set only through bindActivity
        // and bindLoginViewModel.
        return false;
    }

    @Override // app.binding.LoginRenewViewHolder
    public final void bindActivity(JoinAndLoginRenewActivity joinAndLoginRenewActivity) {
        this.activity = joinAndLoginRenewActivity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // The property IDs sent here (1) and in bindLoginViewModel (4) are separate from the dirty
        // bits 1 and 2.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override // app.binding.LoginRenewViewHolder
    public final void bindLoginViewModel(JoinAndLoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}
