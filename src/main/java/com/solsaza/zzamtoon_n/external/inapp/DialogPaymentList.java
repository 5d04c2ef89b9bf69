/*
 * Shows a full-width dialog that lists payment means and passes the tapped one to an
 * IListenerSelected before closing itself. Every constructor runs initView, which removes the
 * title, sizes the window, inflates the layout and binds its views with Butter Knife. If a payment
 * info string was given, initView also fills the coin texts from it. Rows appear only after
 * setList attaches an adapter over the caller's list.
 */
package com.solsaza.zzamtoon_n.external.inapp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.network.vo.PaymentMeans;

import java.util.ArrayList;

public class DialogPaymentList extends Dialog {

  public interface IListenerSelected {
    void onSelected(PaymentMeans paymentMeans);
  }

  /**
   * Butter Knife fills mIcon and txtName from the row view in the constructor; a missing id or a
   * view of another type throws there.
   */
  public class PaymentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon_thumb)
    ImageView mIcon;

    @BindView(R.id.txt_payment_name)
    TextView txtName;

    public PaymentHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  private class PaymentListAdapter extends RecyclerView.Adapter<PaymentHolder> {

    private ArrayList<PaymentMeans> mPaymentMeans;

    public PaymentListAdapter(ArrayList<PaymentMeans> paymentMeans) {
      mPaymentMeans = paymentMeans;
    }

    @Override
    public PaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because the RecyclerView adds the row itself; the layout params
      // still come from parent.
      final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_payment_list_row, parent, false);

      final PaymentHolder holder = new PaymentHolder(view);

      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The position is read at click time rather than captured at creation, since a holder is
          // reused for other rows as the list scrolls.
          int pos = holder.getAdapterPosition();
          LogUtil.d("PaymentListAdapter :: onClick :: " + pos);

          if(mListener != null){
            // mPaymentMeans is the same list object passed to setList, not a copy.
            mListener.onSelected(mPaymentMeans.get(pos));
          }

          // The dialog closes whether or not a listener was given.
          DialogPaymentList.this.dismiss();
        }
      });

      return holder;
    }

    @Override
    public void onBindViewHolder(PaymentHolder holder, int position) {
      String sTitle = "";
      String sIconPath = "";
      PaymentMeans item = mPaymentMeans.get(position);

      // When the pay type equals the payment_google string resource, the row shows that string and
      // a bundled drawable; otherwise it shows the item's own title and icon path.
      if( item.getPay_type().equals(mContext.getResources().getString(R.string.payment_google)) ){
        sTitle = mContext.getResources().getString(R.string.payment_google);
        holder.txtName.setText(sTitle);
        holder.mIcon.setImageResource(R.drawable.img_purchase_google);
      } else {
        sTitle = item.getTitle();
        holder.txtName.setText(sTitle);
        sIconPath = item.getIcon_path();
        // DiskCacheStrategy.ALL keeps both the downloaded image and its resized form in Glide's
        // disk cache.
        Glide.with(mContext).load(sIconPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mIcon);
      }

      holder.txtName.setText(sTitle);
    }

    @Override
    public int getItemCount() {
      return mPaymentMeans.size();
    }
  }

  @BindView(R.id.txt_coin)
  TextView mTxtCoin;

  @BindView(R.id.txt_coin_desc)
  TextView mTxtCoinDesc;

  @BindView(R.id.recyclerview_payment_list)
  RecyclerView mRecyclerView;

  private Context mContext;
  private String mPaymentInfo;
  private IListenerSelected mListener;



  /**
   * Only this constructor sets mPaymentInfo; the other two reach initView with it null, and the
   * coin texts are then left as the layout defines them.
   */
  public DialogPaymentList(Context context, String sPaymentInfo, IListenerSelected listener) {
      super(context);
      mPaymentInfo = sPaymentInfo;
      mListener = listener;
      initView(context);
  }

  public DialogPaymentList(Context context, int themeResId) {
    super(context, themeResId);
    initView(context);
  }

  public DialogPaymentList(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    initView(context);
  }

  private void initView(Context context) {
    mContext = context;

    // title bar 제거 : dialog의 크기를 내부의 레이아웃이 감쌀 수 있도록 수정
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    // Window 설정
    WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
    // copyFrom keeps the window's current attributes, so only the size changes: full screen width,
    // with height following the content.
    lpWindow.copyFrom(getWindow().getAttributes());
    lpWindow.width = WindowManager.LayoutParams.MATCH_PARENT;
    lpWindow.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().setAttributes(lpWindow);

    View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_payment_list, null);
    setContentView(v);
    ButterKnife.bind(this,v);

    // For a payment info of "A/B", the coin line is dialog_payment_coin formatted with A, and the
    // description check below runs on B.
    if (mPaymentInfo != null) {
      mTxtCoin.setText(mContext.getString(R.string.dialog_payment_coin, mPaymentInfo.split("/")[0]));

      String sCoinDesc = mPaymentInfo.split("/")[1];

      LogUtil.e("desc :: " + sCoinDesc);

      // indexOf below zero means the description lacks the dialog_payment_coin_desc_no text, so it
      // is shown; any occurrence hides it.
      if( sCoinDesc.indexOf(mContext.getString(R.string.dialog_payment_coin_desc_no)) < 0 ){
        mTxtCoinDesc.setVisibility(View.VISIBLE);
        mTxtCoinDesc.setText(mContext.getString(R.string.dialog_payment_coin_desc, sCoinDesc));
      } else {
        mTxtCoinDesc.setVisibility(View.GONE);
      }
    }


    // Only the layout manager is set here; the adapter comes later from setList.
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
  }

  public void setList(ArrayList<PaymentMeans> list) {
      // Each call swaps in a new adapter, replacing any earlier list.
      mRecyclerView.setAdapter(new PaymentListAdapter(list));
  }

  /**
   * Wired to the close image by DialogPaymentList_ViewBinding.
   */
  @OnClick(R.id.img_close)
  public void onClickClose() {
    dismiss();
  }
}
