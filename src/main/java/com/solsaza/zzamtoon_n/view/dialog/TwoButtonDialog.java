/*
 * Shows a confirmation dialog with a message and OK and Cancel buttons, and every constructor
 * builds it through initView. initView strips the title and makes the background transparent. It
 * then stretches the window to full width with its height wrapped to the content, inflates the
 * layout and binds it with ButterKnife. Both buttons only dismiss, and no callback reports which
 * one was pressed.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaza.zzamtoon_n.R;

public class TwoButtonDialog extends Dialog {

    @BindView(R.id.dialog_onebtn_msg)
    TextView mDialogMsg;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;

    private Context mContext;

    public TwoButtonDialog(Context context) {
        super(context);
        initView(context);
    }

    public TwoButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public TwoButtonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext= context;

        // Must precede setContentView, which locks the window's features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.copyFrom(this.getWindow().getAttributes());
        lpWindow.width = WindowManager.LayoutParams.MATCH_PARENT;
        lpWindow.height = WindowManager.LayoutParams.WRAP_CONTENT;

        this.getWindow().setAttributes(lpWindow);

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.dialog_two_button, null);
        this.setContentView(layout);
        ButterKnife.bind(this, layout);

        // Without this, back or an outside tap would close the dialog; now only the buttons do.
        this.setCancelable(false);
    }

    /**
     * Relies on initView having bound mDialogMsg, which every constructor does before returning.
     */
    public void setMessage(String msg) {
        mDialogMsg.setText(msg);
    }

    @OnClick(R.id.btn_ok)
    public void onClickOk() {
        dismiss();
    }
    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        dismiss();
    }

}
