/*
 * Shows a full-height modal with two charge options plus close and OK controls, and reports taps
 * to an IListenerFreeCharge. Every constructor runs initView, which styles the window, inflates
 * the layout and binds the annotated views and click methods through ButterKnife. Each tap handler
 * notifies the listener when one is set, then dismisses, so any button closes the dialog.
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

public class DialogFreeChargeNoti extends Dialog {

    @BindView(R.id.img_close)
    RelativeLayout mImgClose;

    @BindView(R.id.txt_ok)
    TextView mTxtOk;

    @BindView(R.id.txt_free_charge1)
    TextView mFreeCharge1;
    @BindView(R.id.txt_free_charge2)
    TextView mFreeCharge2;


    private Context mContext;
    private IListenerFreeCharge mListener;

    /**
     * Callback for the dialog's buttons: onClickFreeCharge receives 0 for the first charge option
     * and 1 for the second.
     */
    public interface IListenerFreeCharge {
        public void onClickFreeCharge(int val);
        public void onClickClose();
    }

    public DialogFreeChargeNoti(Context context, IListenerFreeCharge listener) {
        super(context, R.style.AppTheme_FullWidthDialog);
        mListener = listener;
        initView(context);
    }

    /**
     * This constructor and the next leave mListener null, so taps only dismiss.
     */
    public DialogFreeChargeNoti(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public DialogFreeChargeNoti(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext= context;

        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Integer.MIN_VALUE is 0x80000000, which as ARGB is black at alpha 0x80, a
        // half-transparent dim behind the content.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.copyFrom(this.getWindow().getAttributes());
        lpWindow.height = WindowManager.LayoutParams.MATCH_PARENT;

        this.getWindow().setAttributes(lpWindow);


        final LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.dialog_free_charge_noti, null);
        this.setContentView(layout);
        ButterKnife.bind(this, layout);

        // Back presses and outside touches no longer dismiss, so only the buttons close the
        // dialog.
        this.setCancelable(false);
    }

    @OnClick(R.id.img_close)
    public void onClickClose() {
        if(mListener != null) {
            mListener.onClickClose();
        }
        dismiss();
    }
    @OnClick(R.id.txt_ok)
    public void onClickOk() {
        if(mListener != null) {
            // The OK tap is reported through onClickClose, so the listener sees it the same way as
            // the close image.
            mListener.onClickClose();
        }
        dismiss();
    }

    @OnClick({R.id.txt_free_charge1, R.id.txt_free_charge2})
    public void onClickCharge(View v) {

        if(mListener != null) {
            if(v.getId() == R.id.txt_free_charge1) {
                mListener.onClickFreeCharge(0);
            } else if(v.getId() == R.id.txt_free_charge2) {
                mListener.onClickFreeCharge(1);
            }
        }
        dismiss();
    }

}
