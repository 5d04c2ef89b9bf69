/*
 * Shows a full-height modal telling the user to charge. It has a close image and a charge button,
 * and their taps go to an IListenerNoCoin before the dialog dismisses. Every constructor calls
 * initView, which dims and sizes the window, inflates the layout and binds views and click
 * handlers through ButterKnife.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaza.zzamtoon_n.R;

public class DialogNoCoinAlert extends Dialog {

    @BindView(R.id.img_close)
    RelativeLayout mImgClose;
    @BindView(R.id.txt_charge)
    TextView mTxtCharge;

    private Context mContext;
    private IListenerNoCoin mListener;

    public interface IListenerNoCoin {
        public void onClickClose();
        public void onClickCharge();
    }

    public DialogNoCoinAlert(Context context, IListenerNoCoin listener) {
        super(context, R.style.AppTheme_FullWidthDialog);
        mListener = listener;
        initView(context);
    }


    public DialogNoCoinAlert(Context context, int themeResId, IListenerNoCoin listener) {
        super(context, themeResId);
        mListener = listener;
        initView(context);
    }

    /**
     * This form takes no listener, so mListener stays null and the buttons only dismiss.
     */
    public DialogNoCoinAlert(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext= context;

        // Has to run before setContentView, since requesting a window feature after content is set
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.copyFrom(this.getWindow().getAttributes());
        // Only the height is forced to MATCH_PARENT; the width comes from the copied attributes of
        // the chosen theme.
        lpWindow.height = WindowManager.LayoutParams.MATCH_PARENT;

        this.getWindow().setAttributes(lpWindow);


        final LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.dialog_no_coin_alert, null);
        this.setContentView(layout);
        ButterKnife.bind(this, layout);

        // Blocks back-key and outside-touch dismissal, so the dialog ends only through its two
        // buttons.
        this.setCancelable(false);
    }

    @OnClick(R.id.img_close)
    public void onClickClose() {
        if(mListener != null) {
            mListener.onClickClose();
        }
        dismiss();
    }
    @OnClick(R.id.txt_charge)
    public void onClickCharge() {
        // The listener runs before dismiss, while the dialog is still showing.
        if(mListener != null) {
            mListener.onClickCharge();
        }
        dismiss();
    }

}
