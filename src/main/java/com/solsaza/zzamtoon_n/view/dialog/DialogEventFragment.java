/*
 * One page of the event pager: it shows a Popup's image and, when tapped, opens a destination
 * chosen by the popup's move code, then reports that code and asks the host to close. newInstance
 * puts the Popup into the arguments and stores the listener in a static field, so every page uses
 * the listener from the most recent newInstance call. onCreateView binds the image view and reads
 * the Popup back before initView loads the image and sets the tap handler.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.common.Util;
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity;
import com.solsaza.zzamtoon_n.network.vo.Popup;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity;
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity;
import com.solsaza.zzamtoon_n.view.setting.CustomerCenterActivity;

public class DialogEventFragment extends BaseFragment {
    private static final String EXTRA_DIALOG_INFO =   "extra_dialog_info";

    private Popup mPopup                = null;
    /**
     * This field is static, so it is shared by all instances, and each newInstance call replaces
     * it.
     */
    private static IListenerDialogClose mCloseListener;

    @BindView(R.id.img_event) ImageView mImageView;

    public static DialogEventFragment newInstance(Popup popup, IListenerDialogClose close){
        mCloseListener  = close;


        DialogEventFragment fragment = new DialogEventFragment();

        Bundle bundle = new Bundle();
        // The Popup travels as a Parcelable in the arguments, so a recreated fragment still has
        // it. The listener is not in the bundle and lives only in the static field.
        bundle.putParcelable(EXTRA_DIALOG_INFO, popup);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_event, container, false);

        ButterKnife.bind(this, rootView);

        // This must be read before initView, which dereferences mPopup for both the image and the
        // tap handler.
        mPopup              = getArguments().getParcelable(EXTRA_DIALOG_INFO);

        initView();

        return rootView;
    }

    private void initView(){
        // With DiskCacheStrategy.ALL, Glide keeps both the original and the transformed image on
        // disk, so reopening the popup avoids another download.
        Glide.with(this)
                .load(mPopup.getImg_path())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImageView);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.d("Event Dialog :: onClick :: ref_idx :: " + mPopup.getRef_idx() + " / move :: " + mPopup.getMove());

                LogUtil.d("Event Dialog :: onClick :: mCloseListener :: "  + String.valueOf(mCloseListener));

                // move type "0" means no navigation
                if(!String.valueOf(mPopup.getMove()).equals("0")){

                    // Code "1" opens the episode screen and passes ref_idx as extra_toon_idx.
                    if(String.valueOf(mPopup.getMove()).equals("1")){
                        Intent intent = new Intent(getActivity(), EpisodeWebtoonActivity.class);
                        intent.putExtra("extra_toon_idx", mPopup.getRef_idx());
                        startActivity(intent);
                    }

                    else if(String.valueOf(mPopup.getMove()).equals("2")){
                        // The URL is two string resources joined and followed by ref_idx, and it
                        // is opened by any app that handles ACTION_VIEW.
                        String url = getString(R.string.event_api_url) + getString(R.string.web_event) + mPopup.getRef_idx();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }

                    else if(String.valueOf(mPopup.getMove()).equals("3")){
                        Intent intent = new Intent(getActivity(), PurchaseHybridActivity.class);
                        startActivity(intent);
                    }

                    else if(String.valueOf(mPopup.getMove()).equals("4")){
                        Intent intent = new Intent(getActivity(), FreeCoinActivity.class);
                        startActivity(intent);
                    }

                    else if(String.valueOf(mPopup.getMove()).equals("5")){
                        // Code "5" uses the popup's own URL as expanded by Util.getFullUrl, and
                        // nothing opens if the result is empty.
                        String url = Util.getFullUrl(mPopup.getUrl());

                        if(!TextUtils.isEmpty(url)){
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }
                    }

                    else if(String.valueOf(mPopup.getMove()).equals("6")){
                        Intent intent = new Intent(getActivity(), CustomerCenterActivity.class);
                        startActivity(intent);
                    }

                    else if(String.valueOf(mPopup.getMove()).equals("7")){

                    }

                    else if(String.valueOf(mPopup.getMove()).equals("8")){

                    }

                    else if(String.valueOf(mPopup.getMove()).equals("9")){

                    }

                    else if(String.valueOf(mPopup.getMove()).equals("10")){

                    }
                }

                // Whatever the code, including "0" and codes with no branch, the listener receives
                // movePage and then close, in that order. In DialogEvent, close dismisses the
                // whole dialog.
                if(mCloseListener != null){
                    mCloseListener.movePage(mPopup.getMove());
                }

                if(mCloseListener != null){
                    mCloseListener.close();
                }
            }
        });
    }

    /**
     * Implemented per page by DialogEvent's adapter: close ends the dialog, and movePage forwards
     * the move code to the host.
     */
    public interface IListenerDialogClose{
        void close();
        void movePage(String moveType);
    }
}
