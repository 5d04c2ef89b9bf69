/*
 * A full-screen dialog that shows a coin amount with a title and description, and a "no more"
 * checkbox. Each constructor stores its arguments and then calls initView, which sets up the
 * window, inflates and binds the layout, and fills the texts from mCoin and mSaleTypeOwn. The
 * close and OK clicks notify the listener and then dismiss. Any dismissal runs setCoinPopupYN,
 * which sends a request only if the checkbox is ticked at that moment.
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
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solsaza.zzamtoon_n.AppController;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.ResBase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogConsumeCoin extends Dialog {

	@BindView(R.id.txt_ok) TextView mBtnOk;
	@BindView(R.id.txt_coin) TextView mCoinDesc;
	@BindView(R.id.title) TextView mTitle;
	@BindView(R.id.txt_desc) TextView mDesc;
	@BindView(R.id.check_no_more) CheckBox mCheck;
	
	private Context mContext;
	private String mCoin;
	private boolean mSaleTypeOwn;
	private IListenerConsumeCoin mListener;
	
	public DialogConsumeCoin(Context context, String coin, boolean saleTypeOwn, IListenerConsumeCoin listener) {
		super(context, R.style.AppTheme_FullWidthDialog);
		mContext = context;
		mListener = listener;
		mCoin = coin;
		mSaleTypeOwn = saleTypeOwn;
		initView(context);
	}
	
	public DialogConsumeCoin(Context context, int coin, boolean saleTypeOwn, IListenerConsumeCoin listener) {
		super(context, R.style.AppTheme_FullWidthDialog);
		mContext = context;
		mListener = listener;
		// The int amount has the coin unit string appended to it, so both constructors pass one
		// string to the same format resource.
		mCoin = coin + mContext.getString(R.string.str_coin);
		mSaleTypeOwn = saleTypeOwn;
		initView(context);
	}
	
	/**
	 * With this constructor and the next one, mListener and mCoin stay null and mSaleTypeOwn is
	 * false. As a result, initView takes the else branch for the title and description, and the
	 * click handlers skip the listener.
	 */
	public DialogConsumeCoin(Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
		initView(context);
	}

	public DialogConsumeCoin(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
		initView(context);
	}
	
	/**
	 * After dismiss, the dismiss listener set in initView calls setCoinPopupYN, so closing also
	 * sends the checkbox state.
	 */
	@OnClick(R.id.img_close)
	public void onClickClose(){
		if(mListener != null){
			mListener.onClickClose();
		}
		dismiss();
	}
	
    @OnClick(R.id.txt_ok)
    public void onClickOk(){
    	if(mListener != null){
    		mListener.onClickAgree();
    	}
    	dismiss();
    }
    
    @OnCheckedChanged(R.id.check_no_more)
    public void onCheck(boolean isChecked){
    	LogUtil.d("onCheck :: " + isChecked);
    	
    	if(isChecked){
    		Toast.makeText(mContext, mContext.getString(R.string.dialog_msg_no_more_desc), Toast.LENGTH_SHORT).show();
    	}
    	
		if(mListener != null){
			mListener.onCheckNoMore(isChecked);
		}
    }
    
    /**
     * This runs from the dismiss listener, so it follows both close and OK. When the box is
     * unchecked nothing is sent. When it is checked, a "Y" request is enqueued asynchronously. Any
     * response, including an error status, sets AppController's no-more flag to false, and
     * failures are ignored.
     */
    public void setCoinPopupYN(){
    	
    	LogUtil.d("DialogConsumeCoin :: setCoinPopupYN");
    	
    	boolean isChecked = mCheck.isChecked();
    	
    	LogUtil.e("isChecked :: " + isChecked); 
    	
    	if(isChecked){
    		Call<ResBase> callNotiCoinConsume = RetrofitBuilderSolsaza.getInstance(mContext).getApiService().requestCoinNoti("Y");
    		callNotiCoinConsume.enqueue(new Callback<ResBase>() {
				
				@Override
				public void onResponse(Call<ResBase> call, Response<ResBase> response) {
					AppController.getInstance().setNoMoreConfirmConsume(false);
				}
				
				@Override
				public void onFailure(Call<ResBase> call, Throwable t) {}
			});
    	}
    }
	
	/**
	 * requestWindowFeature must run before setContentView, because Android refuses feature
	 * requests once content has been added.
	 */
	private void initView(Context context){
		
		mContext = context;
		
		//set dialog property
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0x80000000));
		
		// The current window attributes are copied first, so only width and height change and the
		// other attributes are kept.
		final WindowManager.LayoutParams param = new WindowManager.LayoutParams();
		param.copyFrom(getWindow().getAttributes());
		param.width = WindowManager.LayoutParams.MATCH_PARENT;
		param.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(param);
		
		View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_consume_coin, null);
		setContentView(rootView);
		// The views must be bound here, before the setText calls below dereference the bound
		// fields.
		ButterKnife.bind(this, rootView);
		
		// Back presses and outside touches do not close the dialog, so it closes through the close
		// or OK buttons, or through an external dismiss.
		setCancelable(false);
		setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				setCoinPopupYN();
			}
		});
		
		mCoinDesc.setText(mContext.getString(R.string.dialog_msg_consume_coin, mCoin));
		
		if(mSaleTypeOwn){
			mTitle.setText(mContext.getString(R.string.dialog_title_consume_coin));
			mDesc.setText(mContext.getString(R.string.dialog_msg_consume_desc));
		}
		else{
			mTitle.setText(mContext.getString(R.string.dialog_title_consume_coin_comics));
			mDesc.setText(mContext.getString(R.string.dialog_msg_consume_desc_comics));
		}
	}
	
	/**
	 * onClickAgree and onClickClose run just before dismiss. onCheckNoMore runs on every checkbox
	 * change.
	 */
	public interface IListenerConsumeCoin{
		void onClickAgree();
		void onCheckNoMore(boolean status);
		void onClickClose();
	}
}
