/*
 * Backs the episode list screen. Row 0 is a header describing the title, and every later row is
 * one episode; the toon type code picks the header and row layouts. Both sort orders are kept as
 * separate lists in mHashMapOrder, keyed by order code, and mCurrentOrderType picks the one that
 * binding reads. mEpisodeList gives the item count and the episode found on a tap. Each episode
 * tap and the header's continue button go through openViewerCheck, which applies the login, free,
 * ownership, coin and confirmation gates before openViewer starts the viewer. When opened from the
 * free section, the adapter also finds the last free episode index and whether the continue target
 * is in the list.
 */
package com.solsaza.zzamtoon_n.view.episode;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zzamtoon_n.AppController;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.external.episode.EpisodeActivity;
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity;
import com.solsaza.zzamtoon_n.network.vo.DataEpisode;
import com.solsaza.zzamtoon_n.network.vo.Episode;
import com.solsaza.zzamtoon_n.network.vo.User;
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity;
import com.solsaza.zzamtoon_n.view.common.RoundedCornerTransformation;
import com.solsaza.zzamtoon_n.view.dialog.DialogConsumeCoin;
import com.solsaza.zzamtoon_n.view.dialog.DialogFreeChargeNoti;
import com.solsaza.zzamtoon_n.view.dialog.DialogNoCoinAlert;
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Every step from an adapter position to a list index subtracts one for the header, both in
 * onBindViewHolder and in the row click listeners.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType: position 0 gets TYPE_HEADER and every other
     * position gets TYPE_ITEM.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Toon type codes compared with getToon_type(). Only WEBTOON is tested, so any other code, not
     * just COMICS, gets the comics layouts.
     */
    private static final String WEBTOON = "C";
    private static final String COMICS = "B";

    private Context mContext;
    private User mUserInfo;
    
    /**
     * Server data for this title; the header fields and the relay (continue) episode values are
     * read from it on every header bind and tap.
     */
    private DataEpisode mEpisodeData;
    /**
     * Gives the item count and is read by the row tap listeners. The constructor assigns the list
     * returned by getEpisode directly, without making a copy of its own.
     */
    private ArrayList<Episode> mEpisodeList;

    /**
     * Episode lists per order code, "A" or "D". onBindViewHolder reads rows from the entry for
     * mCurrentOrderType, so that entry and mEpisodeList must hold the same episodes in the same
     * order.
     */
    private HashMap<String, ArrayList<Episode>> mHashMapOrder = new HashMap<>(2);

    private EpisodeActivity.ICallbackEpisode mCallback;

    /**
     * Order code now shown; changeOrder turns "D" into "A" and any other value into "D".
     */
    private String mCurrentOrderType;

    private String mToonType;

    /**
     * Only "Y" shows the free preview layout in the webtoon header and sets extra_show_preview;
     * reload replaces it with "A" to turn both off.
     */
    private String mIsFreeWebtoon;

    /**
     * True when the first episode's sale_type is "O"; it is passed to the coin confirmation dialog
     * and to the viewer as extra_sale_type.
     */
    private boolean mSaleTypeOwn;

    private String mNextCoin;

    /**
     * art_idx of the last episode, in list order, whose next_art_idx is "0" and regular_yn is "Y".
     * It stays empty when none match or when not in free mode, and it is sent to the viewer.
     */
    private String mFreeLastIdx = "";
    /**
     * Whether the header's continue target is in mEpisodeList. It is only recomputed in free mode,
     * so otherwise it keeps its default of true.
     */
    private boolean mEnableRelay = true;

    /**
     * Set when the screen was entered from the free section; tapping the free preview layout
     * clears it, and the viewer then gets false.
     */
    private boolean mFromFree;

    /**
     * Needs a non-empty episode list whose first entry has a non-null sale_type, because both are
     * read through get(0) here. Only the server's current order is stored in mHashMapOrder;
     * changeOrder builds the opposite order the first time it is needed.
     */
    public EpisodeAdapter(Context context,
                          User userInfo,
                          DataEpisode episodeData,
                          String isButtonDisplay,
                          boolean fromFree,
                          EpisodeActivity.ICallbackEpisode loginCallback) {
        this.mContext = context;
        this.mUserInfo = userInfo;
        this.mCallback = loginCallback;
        this.mEpisodeData = episodeData;

        LogUtil.e("EpisodeAdapter :: isButtonDisplay :: " + isButtonDisplay);

        this.mIsFreeWebtoon = isButtonDisplay;
        this.mFromFree = fromFree;

        mEpisodeList = this.mEpisodeData.getEpisode();

        mSaleTypeOwn = mEpisodeList.get(0).sale_type.equals("O");

        //무료보기 화
        if(mFromFree){
            // The loop does not stop at a match, so when several episodes qualify the last one
            // wins; matches at indexes 2 and 5 leave mFreeLastIdx as the art_idx at index 5.
            for(int i = 0 ; i < mEpisodeList.size() ; i++){
                Episode episode = mEpisodeList.get(i);

                if("0".equals(episode.next_art_idx) && episode.regular_yn.equals("Y")){
                    mFreeLastIdx = episode.art_idx;
                }
            }

            LogUtil.d("mFreeLastIdx :: " + mFreeLastIdx);

            //넘어가기 가능한지 확인
            mEnableRelay = isRelayEnable();
        }

        mCurrentOrderType = mEpisodeData.getOrder();

        // The map gets its own list, so clearing or refilling mEpisodeList later does not change
        // this stored order.
        ArrayList<Episode> original = new ArrayList<>();
        original.addAll(this.mEpisodeData.getEpisode());

        LogUtil.d("### EpisodeAdapter :: Original ::  mCurrentOrderType :: " + mCurrentOrderType + " / idx 0 :::: " + original.get(0).ep_text);

        mHashMapOrder.put(mCurrentOrderType, original);

        // mToonType is not set again anywhere else, so every holder this adapter creates uses the
        // layouts for this code.
        mToonType = episodeData.getToon_type();
    }

    /**
     * Scans mEpisodeList for an episode whose art_idx, parsed as an int, equals the relay art
     * index, and returns true at the first match. For relay 15 and art_idx values "17", "16", "15"
     * it returns true at i = 2. A non-numeric art_idx throws NumberFormatException, and an empty
     * list gives false.
     */
    private boolean isRelayEnable(){
        int relayArtIdx = mEpisodeData.getRelay_art_idx();

        LogUtil.e("isRelayEnable :: relayArtIdx :: " + relayArtIdx);

        for(int i = 0 ; i < mEpisodeList.size() ; i++){
            if(relayArtIdx == Integer.parseInt(mEpisodeList.get(i).art_idx)){
                LogUtil.e("isRelayEnable :: TRUE :: relayArtIdx :: " + relayArtIdx + " / i :: " + i + " / art Idx :: " + mEpisodeList.get(i).art_idx);
                return true;
            }
        }

        LogUtil.e("isRelayEnable :: return FALSE :: ");

        return false;
    }

    /**
     * Points mEpisodeList at the given list and rebinds every episode row from position 1, so the
     * header is not rebound; the count getItemCount() - 1 equals the new list's size. Binding
     * reads from the map, so the matching mHashMapOrder entry must hold this same order.
     */
    public void updateList(ArrayList<Episode> episodeList) {
        this.mEpisodeList = episodeList;

        notifyItemRangeChanged(1, getItemCount() - 1);
    }

    /**
     * Replaces the user and episode data after a server reload and rebuilds both order lists from
     * the new episodes. originOrder is the order the server sorted getEpisode() in. With only "A"
     * and "D" as codes, every branch stores the unreversed copy under originOrder.
     */
    public void updateEpisodeList(User userInfo, DataEpisode episodeData, String originOrder) {

        LogUtil.d("## updateEpisodeList :: mCurrentOrderType :: " + mCurrentOrderType + " / episodeData.episode.size() :: " + episodeData.getEpisode().size());

        this.mUserInfo = userInfo;
        this.mEpisodeData = episodeData;

        //무료보기 화
        if(mFromFree){
            // This scan reads mEpisodeList, which still holds the episodes from before this call;
            // the new episodes are copied into it only further down.
            for(int i = 0 ; i < mEpisodeList.size() ; i++){
                Episode episode = mEpisodeList.get(i);

                if("0".equals(episode.next_art_idx) && episode.regular_yn.equals("Y")){
                    mFreeLastIdx = episode.art_idx;
                }
            }

            LogUtil.d("mFreeLastIdx :: " + mFreeLastIdx);

            //넘어가기 가능한지 확인
            mEnableRelay = isRelayEnable();
        }

        ArrayList<Episode> newList = new ArrayList<>();
        ArrayList<Episode> reverseList = new ArrayList<>();

        newList.addAll(this.mEpisodeData.getEpisode());
        reverseList.addAll(this.mEpisodeData.getEpisode());

        // reverseList holds the same episodes in the opposite order and is stored under whichever
        // code the server did not sort by.
        Collections.reverse(reverseList);

        LogUtil.d("## updateEpisodeList :: newList.size() :: " + newList.size());
        LogUtil.d("## updateEpisodeList :: reverseList.size() :: " + reverseList.size());

        //서버에서 내려온 정렬순서와 현재 보고 있는 정렬 순서가 같으면 서버에서 정렬 해서 준 리스트를 뿌려줌
        if (mCurrentOrderType.equals(originOrder)) {

            // The current order matches the server's, so the current code keeps the server list
            // unchanged and the other code gets the reversed copy.
            if(mCurrentOrderType.equals("A")){
                mHashMapOrder.put("A", newList);
                mHashMapOrder.put("D", reverseList);
            } else {
                mHashMapOrder.put("D", newList);
                mHashMapOrder.put("A", reverseList);
            }
        } else {
            // The orders differ, so the current code gets the reversed list; for current "D" and
            // server "A" this gives D = reversed and A = server list.
            if(mCurrentOrderType.equals("A")){
                mHashMapOrder.put("A", reverseList);
                mHashMapOrder.put("D", newList);
            } else {
                mHashMapOrder.put("D", reverseList);
                mHashMapOrder.put("A", newList);
            }
        }

        // Clearing and refilling keeps mEpisodeList as the same object. newList and reverseList
        // are new lists, so this clear cannot empty a map entry. A null mEpisodeList would still
        // fail at addAll below.
        if (mEpisodeList != null) {
            mEpisodeList.clear();
        }

        mEpisodeList.addAll(mHashMapOrder.get(mCurrentOrderType));

        // notifyDataSetChanged rebinds the header too, so the relay text and the free preview
        // layout follow the new data.
        notifyDataSetChanged();
    }

    /**
     * Switches between the two order codes and shows the matching list, building it the first time
     * by reversing the list on screen. For example, starting at "D" with map {D: [3, 2, 1]}, the
     * code becomes "A"; there is no A entry yet, so [1, 2, 3] is stored under A and updateList
     * shows it. Later switches reuse the stored lists without reversing again.
     */
    private void changeOrder() {
        LogUtil.d("changeOrder");

        // The log line reads index 0 of every stored list, so an empty stored list throws
        // IndexOutOfBoundsException here.
        for (Map.Entry mapEntry : mHashMapOrder.entrySet()) {
            LogUtil.i("key :: " + mapEntry.getKey() + " / idx 0 value :: " + ((ArrayList<Episode>)mapEntry.getValue()).get(0).ep_text);
        }

        if(mCurrentOrderType.equals("D")){
            mCurrentOrderType = "A";
        } else {
            mCurrentOrderType = "D";
        }

        LogUtil.d("###### mCurrentOrderType :: " + mCurrentOrderType);

        if(!mHashMapOrder.containsKey(mCurrentOrderType)) {
            ArrayList<Episode> mReverse = new ArrayList<>();
            mReverse.addAll(mEpisodeList);

            Collections.reverse(mReverse);

            mHashMapOrder.put(mCurrentOrderType, mReverse);
        }

        updateList(mHashMapOrder.get(mCurrentOrderType));
    }

    //보유 코인이 부족 합니다.
    private void showDialogNoCoin() {
        LogUtil.d("showDialogNoCoin");
    }

    /**
     * Removes every occurrence of the str_coin resource text from coin and parses the rest as an
     * int, so "5" followed by that text gives 5. Any other leftover characters, or nothing left at
     * all, throw NumberFormatException.
     */
    private int getIntcoin(String coin){
        return Integer.parseInt(coin.replace(mContext.getString(R.string.str_coin), ""));
    }

    //무료 충전 안내
    private void showFreeChargeNoti(){
        DialogFreeChargeNoti freeCharge = new DialogFreeChargeNoti(mContext, new DialogFreeChargeNoti.IListenerFreeCharge() {
            @Override
            public void onClickFreeCharge(int idx) {
                LogUtil.d("showFreeChargeNoti :: idx :: " + idx);
                Intent free = new Intent(mContext, FreeCoinActivity.class);
                free.putExtra("free_charge_idx", idx);
                mContext.startActivity(free);
            }

            @Override
            public void onClickClose() {

            }
        });

        freeCharge.show();
    }

    /**
     * Decides whether a tapped episode may open, and how. The gates run in order. A missing user
     * idx or secret blocks only paid episodes and asks mCallback to log in. Unlimited users and
     * owned, zero-coin or free episodes open at once. A balance below the price shows the no-coin
     * dialog. Otherwise the viewer opens, behind a confirmation dialog when the app setting asks
     * for one. Example: with balance 3 and price 5 on an episode that is neither owned nor free,
     * the no-coin dialog appears and the viewer stays closed.
     */
    private void openViewerCheck(final String toonIndx, final String artIdx, final String episode, final String title, boolean freeYN, String coin, String ownerYN) {

        LogUtil.e("openViewerCheck :: freeYN :: " + freeYN);

        final String userIdx = AppController.getInstance().getUserIdx();
        String userSecret = AppController.getInstance().getUserSecret();

        //로그인 안한 상태
        if ((TextUtils.isEmpty(userIdx) || TextUtils.isEmpty(userSecret)) && !freeYN) {
            if (mCallback != null) {
                mCallback.handleLogin();
            }
            return;
        }

        // mUserInfo is read even for free episodes, so it must be non-null whenever this method
        // gets past the login gate.
        int userCoin = mUserInfo.coin;
        boolean userUnLimited = mUserInfo.fixed_yn.equals("Y");
        int episodeCoin = getIntcoin(coin);
        boolean own = ownerYN.equals("Y");

        LogUtil.e("openViewerCheck :: user coin :: " + userCoin + " / coin :: " + episodeCoin);

        //무료회원이거나 이미 소장한것은 그냥 넘어감
        if (userUnLimited || own || episodeCoin == 0 || freeYN) {
            openViewer(toonIndx, artIdx, episode, title);
            return;
        }

        //보유 코인이 부족한 경우
        if (userCoin < episodeCoin) {
            // Closing this dialog offers the free charge notice when the app turns it on, and
            // charging starts the purchase screen; neither path opens the viewer.
            DialogNoCoinAlert dialog = new DialogNoCoinAlert(mContext, new DialogNoCoinAlert.IListenerNoCoin() {
                @Override
                public void onClickClose() {

                    //무료결제 켜져있으면 팝업 띄우기
                    if(AppController.getInstance().getFreeChargeShow()){
                        showFreeChargeNoti();
                    }
                }

                @Override
                public void onClickCharge() {
                    Intent inapp = new Intent(mContext, PurchaseHybridActivity.class);
                    mContext.startActivity(inapp);
                }
            });
            dialog.show();
            return;
        }

        //팝업 표시 체크
        boolean isPopup = AppController.getInstance().getConfirmConsumePopup();

        //코인 차감 팝업 표시 여부
        if(isPopup){
            // The viewer opens only on agree. Closing leaves the user on the list, and the no-more
            // checkbox callback ignores its value.
            DialogConsumeCoin dialog = new DialogConsumeCoin(mContext, coin, mSaleTypeOwn, new DialogConsumeCoin.IListenerConsumeCoin() {
                @Override
                public void onClickAgree() {
                    openViewer(toonIndx, artIdx, episode, title);
                }

                @Override
                public void onClickClose() {

                }

                @Override
                public void onCheckNoMore(boolean isCheck) {
                }
            });
            dialog.show();
        }else{
            openViewer(toonIndx, artIdx, episode, title);
        }
    }

    /**
     * Starts WebviewViewerActivity with the episode identifiers and the free-mode state; both
     * viewer type branches pick the same activity.
     */
    private void openViewer(String toonIndx, String artIdx, String episode, String title) {
        Intent viewer = null;

        if(AppController.getInstance().getViewerType().equals("viewer_webview")){
            viewer = new Intent(mContext, WebviewViewerActivity.class);
        } else {
            viewer = new Intent(mContext, WebviewViewerActivity.class);
        }

        viewer.putExtra("extra_toon_idx", toonIndx);
        viewer.putExtra("extra_art_idx", artIdx);
        viewer.putExtra("extra_episode", episode);
        viewer.putExtra("extra_episode_title", title);
        viewer.putExtra("extra_from_Free", mFromFree);
        // extra_show_preview is true only when mIsFreeWebtoon is "Y", and extra_free_last_idx may
        // be an empty string.
        viewer.putExtra("extra_show_preview", mIsFreeWebtoon.equals("Y"));
        viewer.putExtra("extra_free_last_idx", mFreeLastIdx);
        viewer.putExtra("extra_sale_type", mSaleTypeOwn);
        mContext.startActivity(viewer);
    }

    /**
     * Turns the free preview off by setting mIsFreeWebtoon to "A", asks the activity callback to
     * reload, and rebinds only the header so its free preview layout hides at once.
     */
    private void reload() {
        LogUtil.d("EpisodeAdapter :: reload");

        mIsFreeWebtoon = "A";

        if (mCallback != null) {
            mCallback.reload();
        }

        notifyItemChanged(0);
    }

    /**
     * Builds a header or row holder for the toon type. Row click listeners are attached here once
     * per holder, so they look up the episode when tapped instead of holding one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        if (viewType == TYPE_HEADER) {
            if(mToonType.equals(WEBTOON)){
                View v = LayoutInflater.from(mContext).inflate(R.layout.layout_header_webtoon, parent, false);
                holder = new WebtoonHeaderViewHolder(v);
            } else {
                View v = LayoutInflater.from(mContext).inflate(R.layout.layout_header_comics, parent, false);
                holder = new ComicsHeaderViewHolder(v);
            }
        } else if (viewType == TYPE_ITEM) {
            if(mToonType.equals(WEBTOON)){
                View v = LayoutInflater.from(mContext).inflate(R.layout.activity_episode_row, parent, false);
                final EpisodeViewHolder EpisodeHolder = new EpisodeViewHolder(v);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Subtracts one for the header to index mEpisodeList; this matches the
                        // bound row as long as mEpisodeList and the current map entry hold the
                        // same order.
                        final int position = EpisodeHolder.getAdapterPosition() - 1;
                        LogUtil.d("EpisodeAdpater :: onClick :: " + mEpisodeList.get(position).title);

                        Episode episode = mEpisodeList.get(position);

                        boolean freeYN = false;

                        //free_yn 는 무료 인데, lock_yn은 Y면 상태가 잘못된 경우. 그냥 유료 처리
                        if(episode.free_yn.equals("Y") && episode.lock_yn.equals("N")){
                            freeYN = true;
                        }

                        // The coin count is passed as its decimal text so that getIntcoin can
                        // parse it back.
                        openViewerCheck(String.valueOf(episode.toon_idx), episode.art_idx, episode.ep, episode.title, freeYN, String.valueOf(episode.coin), episode.own_yn);
                    }
                });

                holder = EpisodeHolder;
            } else {
                View v = LayoutInflater.from(mContext).inflate(R.layout.activity_episode_comics_row, parent, false);
                final ComicsEpisodeViewHolder EpisodeHolder = new ComicsEpisodeViewHolder(v);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same lookup as the webtoon row: adapter position minus one for the
                        // header.
                        final int position = EpisodeHolder.getAdapterPosition() - 1;
                        LogUtil.d("EpisodeAdpater :: onClick :: " + mEpisodeList.get(position).title);

                        Episode episode = mEpisodeList.get(position);

                        boolean freeYN = false;

                        //free_yn 는 무료 인데, lock_yn은 Y면 상태가 잘못된 경우. 그냥 유료 처리
                        if(episode.free_yn.equals("Y") && episode.lock_yn.equals("N")){
                            freeYN = true;
                        }

                        openViewerCheck(String.valueOf(episode.toon_idx), episode.art_idx, episode.ep, episode.title, freeYN, String.valueOf(episode.coin), episode.own_yn);
                    }
                });

                holder = EpisodeHolder;
            }
        } else {
            // getItemViewType only returns the two known codes, so only an unexpected view type
            // reaches this line.
            throw new RuntimeException("No Match for " + viewType);
        }

        return holder;
    }

    /**
     * Binds by holder class, not by position. Each header bind sets every click listener again,
     * and rows read their episode from the current order's map entry.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof WebtoonHeaderViewHolder) {

            final WebtoonHeaderViewHolder WebtoonHeader = (WebtoonHeaderViewHolder) holder;

            // DiskCacheStrategy.ALL has Glide keep both the original and the transformed image on
            // disk, and the placeholder shows until the load finishes.
            Glide.with(mContext)
                    .load(mEpisodeData.getImg_path())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_placeholder_main_top)
                    .into(WebtoonHeader.mImageEpisode);

            WebtoonHeader.mTitle.setText(mEpisodeData.getTitle());
            WebtoonHeader.mDesc.setText(mEpisodeData.getSummary());
            WebtoonHeader.mGenre.setText(mEpisodeData.getGenre());
            WebtoonHeader.mWriter.setText(mEpisodeData.getAuthor());
            WebtoonHeader.mTxtComicsDay.setText(mEpisodeData.getDay_text());

            //무료보기에서 이어보기가 불가능하면 안내 문구 표시
            if(mFromFree && !mEnableRelay){
                WebtoonHeader.mBtnViewFirst.setText(mContext.getString(R.string.msg_free_disable_next));
            } else {
                WebtoonHeader.mBtnViewFirst.setText(mEpisodeData.getRelay_text());
            }

            // Only the webtoon header has the free preview layout; tapping it leaves free mode and
            // calls reload, which hides the layout again.
            if (mIsFreeWebtoon.equals("Y")) {
                WebtoonHeader.mLayoutFreePreview.setVisibility(View.VISIBLE);

                WebtoonHeader.mLayoutFreePreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("mLayoutFreePreview :: onClick ");

                        // Clearing mFromFree first means the header rebind from reload no longer
                        // shows the free-disabled text, and mEnableRelay no longer blocks the
                        // continue button.
                        mFromFree = false;

                        reload();
                    }
                });
            } else {
                WebtoonHeader.mLayoutFreePreview.setVisibility(View.GONE);
            }

            WebtoonHeader.mBtnViewFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e("### WebtoonHeaderViewHolder :: onClick :: relay_ep :: " + mEpisodeData.getRelay_ep());
                    LogUtil.e("### WebtoonHeaderViewHolder :: onClick :: relay_art_idx :: " + mEpisodeData.getRelay_art_idx());
                    LogUtil.e("### WebtoonHeaderViewHolder :: onClick :: toon_idx :: " + mEpisodeData.getToon_idx());
                    LogUtil.e("### WebtoonHeaderViewHolder :: onClick :: toon title :: " + mEpisodeData.getTitle());

                    //이어 보기 연재가 없거나, 무료보기에서 이어보기가 불가능한 경우
                    if (mEpisodeData.getRelay_art_idx() < 1 || (mFromFree && !mEnableRelay) ) {
                        return;
                    }

                    // freeYN comes from the relay data, not from a list row, so a relay episode
                    // marked free skips the coin checks.
                    boolean freeYN = false;

                    if(mEpisodeData.getRelay_free().equals("Y")){
                        freeYN = true;
                    }

                    // Defaults used when the relay episode is not in the loaded list: not owned,
                    // with the price text given here, which openViewerCheck parses through
                    // getIntcoin.
                    String nextCoin = "0코인";
                    String ownYN = "N";

                    LogUtil.e("relay_art_idx :: " + mEpisodeData.getRelay_art_idx());
                    // Stops at the first episode whose numeric art_idx equals the relay index and
                    // takes its coin and ownership; a non-numeric art_idx earlier in the list
                    // throws first.
                    for(int i = 0 ; i < mEpisodeList.size() ; i++){
                        LogUtil.e("art_idx :: i ::: " + i + " / art_idx :: " + mEpisodeList.get(i).art_idx);
                        if(mEpisodeData.getRelay_art_idx() ==  Integer.parseInt(mEpisodeList.get(i).art_idx)){
                            nextCoin = String.valueOf(mEpisodeList.get(i).coin);
                            ownYN = mEpisodeList.get(i).own_yn;
                            LogUtil.d("mNextCoin  :::: " + nextCoin);
                            break;
                        }
                    }

                    openViewerCheck(
                            String.valueOf(mEpisodeData.getToon_idx()),
                            String.valueOf(mEpisodeData.getRelay_art_idx()),
                            mEpisodeData.getRelay_ep(),
                            mEpisodeData.getTitle(),
                            freeYN,
                            nextCoin,
                            ownYN);
                }
            });

            // The sort button switches the order through changeOrder, which rebinds every episode
            // row.
            WebtoonHeader.mBtnChangeSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeOrder();
                }
            });

        } else if (holder instanceof ComicsHeaderViewHolder) {

            // Same as the webtoon header, except that there is no free preview layout, the
            // thumbnail gets rounded corners, and free mode never blocks the continue button.
            final ComicsHeaderViewHolder ComicsHeader = (ComicsHeaderViewHolder) holder;

            Glide.with(mContext)
                    .load(mEpisodeData.getImg_path())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCornerTransformation(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.square_thumb_midium_radius_5), mContext.getResources().getDimensionPixelSize(R.dimen.radius_margin_0)))
                    .placeholder(R.drawable.img_placeholder_comics)
                    .into(ComicsHeader.mImgComicsThumb);

            ComicsHeader.mTitle.setText(mEpisodeData.getTitle());
            ComicsHeader.mDesc.setText(mEpisodeData.getSummary());
            ComicsHeader.mGenre.setText(mEpisodeData.getGenre());
            ComicsHeader.mWriter.setText(mEpisodeData.getAuthor());
            ComicsHeader.mTxtComicsDay.setText(mEpisodeData.getDay_text());
            ComicsHeader.mBtnViewFirst.setText(mEpisodeData.getRelay_text());

            ComicsHeader.mBtnViewFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e("### ComicsHeaderViewHolder :: onClick :: relay_ep :: " + mEpisodeData.getRelay_ep());
                    LogUtil.e("### ComicsHeaderViewHolder :: onClick :: relay_art_idx :: " + mEpisodeData.getRelay_art_idx());
                    LogUtil.e("### ComicsHeaderViewHolder :: onClick :: toon_idx :: " + mEpisodeData.getToon_idx());
                    LogUtil.e("### ComicsHeaderViewHolder :: onClick :: toon title :: " + mEpisodeData.getTitle());

                    // 이어 보기 연재가 없음
                    if (mEpisodeData.getRelay_art_idx() < 1) {
                        return;
                    }

                    boolean freeYN = false;

                    if(mEpisodeData.getRelay_free().equals("Y")){
                        freeYN = true;
                    }

                    String mNextCoin = "0코인";
                    String ownYN = "N";

                    // This loop has no break, unlike the webtoon header's, so if several entries
                    // share the relay art_idx the last one's coin and ownership are used.
                    for(int i = 0 ; i < mEpisodeList.size() ; i++){
                        if(mEpisodeData.getRelay_art_idx() ==  Integer.parseInt(mEpisodeList.get(i).art_idx)){
                            mNextCoin = String.valueOf(mEpisodeList.get(i).coin);
                            ownYN = mEpisodeList.get(i).own_yn;
                            LogUtil.d("mNextCoin  :::: " + mNextCoin);
                        }
                    }

                    openViewerCheck(
                            String.valueOf(mEpisodeData.getToon_idx()),
                            String.valueOf(mEpisodeData.getRelay_art_idx()),
                            mEpisodeData.getRelay_ep(),
                            mEpisodeData.getTitle(),
                            freeYN,
                            mNextCoin,
                            ownYN);
                }
            });

            ComicsHeader.mBtnChangeSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("ComicsHeaderViewHolder :: onClick :: Change Order");
                    changeOrder();
                }
            });

        } else if (holder instanceof EpisodeViewHolder) {

            final EpisodeViewHolder itemViewHolder = (EpisodeViewHolder) holder;

            // Rows come from the current order's map entry, at position minus one for the header.
            ArrayList<Episode> episodeList = mHashMapOrder.get(mCurrentOrderType);

            final Episode episode = episodeList.get(position - 1);

            Glide.with(mContext)
                    .load(episode.ep_img_path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCornerTransformation(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.square_thumb_small_radius_2), mContext.getResources().getDimensionPixelSize(R.dimen.radius_margin_0)))
                    .placeholder(R.drawable.img_placeholder_episode)
                    .into(itemViewHolder.mImgEpisodeThumb);

            // art_type "2" shows the movie overlay and always hides the lock overlay, whatever
            // lock_yn says.
            if ("2".equals(episode.art_type)) {
                itemViewHolder.mLayoutMovie.setVisibility(View.VISIBLE);
                itemViewHolder.mLayoutLockScreen.setVisibility(View.GONE);
            } else {
                itemViewHolder.mLayoutMovie.setVisibility(View.GONE);

                // fixed_yn "Y" hides the lock overlay even when lock_yn is "Y"; the lock text is
                // set only when the overlay is shown.
                if (episode.fixed_yn.equals("Y")) {
                    itemViewHolder.mLayoutLockScreen.setVisibility(View.GONE);
                } else if (episode.lock_yn.equals("Y")) {
                    itemViewHolder.mLayoutLockScreen.setVisibility(View.VISIBLE);
                    itemViewHolder.mTxtLock.setText(episode.lock_text);
                } else {
                    itemViewHolder.mLayoutLockScreen.setVisibility(View.GONE);
                }
            }


            itemViewHolder.mTxtEpisodeTitle.setText(episode.ep_text);
            itemViewHolder.mTxtEpisodeDesc.setText(episode.title);

            // Price label priority: fixed text first, then owned (paid or rental wording by
            // sale_type), then free, then the coin count. An owned episode whose sale_type is
            // neither "O" nor "L" keeps whatever text the reused view last held.
            if (episode.fixed_yn.equals("Y")) {
                itemViewHolder.mTxtEpisodeCoin.setVisibility(View.GONE);
                itemViewHolder.mTxtEpisodeCoinFree.setVisibility(View.VISIBLE);
                itemViewHolder.mTxtEpisodeCoinFree.setText(episode.fixed_text);
            } else if (episode.own_yn.equals("Y")) {
                itemViewHolder.mTxtEpisodeCoin.setVisibility(View.GONE);
                itemViewHolder.mTxtEpisodeCoinFree.setVisibility(View.VISIBLE);

                if(episode.sale_type.equals("O")){
                    itemViewHolder.mTxtEpisodeCoinFree.setText(mContext.getString(R.string.episode_coin_paid_already));
                } else if(episode.sale_type.equals("L")){
                    itemViewHolder.mTxtEpisodeCoinFree.setText(mContext.getString(R.string.episode_coin_rental));
                }
            } else if(episode.free_yn.equals("Y")){
                itemViewHolder.mTxtEpisodeCoinFree.setVisibility(View.VISIBLE);
                itemViewHolder.mTxtEpisodeCoin.setVisibility(View.GONE);
                itemViewHolder.mTxtEpisodeCoinFree.setText(mContext.getString(R.string.episode_coin_free));
            } else {
                itemViewHolder.mTxtEpisodeCoinFree.setVisibility(View.GONE);
                itemViewHolder.mTxtEpisodeCoin.setVisibility(View.VISIBLE);
                itemViewHolder.mTxtEpisodeCoin.setText(String.valueOf(episode.coin));
            }
        } else if (holder instanceof ComicsEpisodeViewHolder) {

            // Comics rows set only the title, the description and the price label; this branch
            // leaves the thumbnail and the lock and movie overlays unchanged.
            final ComicsEpisodeViewHolder itemViewHolder = (ComicsEpisodeViewHolder) holder;

            ArrayList<Episode> episodeList = mHashMapOrder.get(mCurrentOrderType);

            Episode episode = episodeList.get(position - 1);

            itemViewHolder.mTxtEpisodeTitle.setText(episode.ep_text);
            itemViewHolder.mTxtEpisodeDesc.setText(episode.title);

            // Same label priority as the webtoon rows: fixed, owned, free, then the coin count.
            if (episode.fixed_yn.equals("Y")) {
                itemViewHolder.mTxtEpisodeCoin.setVisibility(View.GONE);
                itemViewHolder.mTxtEpisodeCoinFree.setVisibility(View.VISIBLE);
                itemViewHolder.mTxtEpisodeCoinFree.setText(episode.fixed_text);
            } else if (episode.own_yn.equals("Y")) {
                itemViewHolder.mTxtEpisodeCoin.setVisibility(View.GONE);
                itemViewHolder.mTxtEpisodeCoinFree.setVisibility(View.VISIBLE);
                if(episode.sale_type.equals("O")){
                    itemViewHolder.mTxtEpisodeCoinFree.setText(mContext.getString(R.string.episode_coin_paid_already));
                } else if(episode.sale_type.equals("L")){
                    itemViewHolder.mTxtEpisodeCoinFree.setText(mContext.getString(R.string.episode_coin_rental));
                }
            } else if(episode.free_yn.equals("Y")){
                itemViewHolder.mTxtEpisodeCoinFree.setVisibility(View.VISIBLE);
                itemViewHolder.mTxtEpisodeCoin.setVisibility(View.GONE);
                itemViewHolder.mTxtEpisodeCoinFree.setText(mContext.getString(R.string.episode_coin_free));
            } else {
                itemViewHolder.mTxtEpisodeCoinFree.setVisibility(View.GONE);
                itemViewHolder.mTxtEpisodeCoin.setVisibility(View.VISIBLE);
                itemViewHolder.mTxtEpisodeCoin.setText(String.valueOf(episode.coin));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header, so an empty list still shows the header alone.
        return mEpisodeList.size() + 1;
    }

    /**
     * Header holder for webtoon titles. ButterKnife.bind in the constructor fills the annotated
     * fields from the header view, so every listed id must exist in that layout.
     */
    public class WebtoonHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_episode)
        ImageView mImageEpisode;
        @BindView(R.id.txt_title)
        TextView mTitle;
        @BindView(R.id.txt_writer)
        TextView mWriter;
        @BindView(R.id.txt_genre)
        TextView mGenre;
        @BindView(R.id.txt_desc)
        TextView mDesc;
        @BindView(R.id.btn_view_first)
        Button mBtnViewFirst;
        @BindView(R.id.btn_charge_free)
        Button mBtnChargeFree;
        @BindView(R.id.txt_toon_day)
        TextView mTxtComicsDay;
        @BindView(R.id.btn_change_order)
        Button mBtnChangeSort;
        @BindView(R.id.layout_free_preview)
        LinearLayout mLayoutFreePreview;

        public WebtoonHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row holder for webtoon episodes; onBindViewHolder sets the thumbnail, both overlays and all
     * the labels through these fields.
     */
    public class EpisodeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_episode_thumb)
        ImageView mImgEpisodeThumb;
        @BindView(R.id.lock_screen)
        FrameLayout mLayoutLockScreen;
        @BindView(R.id.lock_movie)
        FrameLayout mLayoutMovie;

        @BindView(R.id.txt_lock)
        TextView mTxtLock;
        @BindView(R.id.txt_episode_title)
        TextView mTxtEpisodeTitle;
        @BindView(R.id.txt_episode_desc)
        TextView mTxtEpisodeDesc;
        @BindView(R.id.txt_episode_coin)
        TextView mTxtEpisodeCoin;
        @BindView(R.id.txt_episode_free)
        TextView mTxtEpisodeCoinFree;

        public EpisodeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row holder for comics episodes. It binds the same ids as EpisodeViewHolder, so the comics
     * row layout must contain all eight, even though binding updates only the text views.
     */
    public class ComicsEpisodeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_episode_thumb)
        ImageView mImgEpisodeThumb;
        @BindView(R.id.lock_screen)
        FrameLayout mLayoutLockScreen;
        @BindView(R.id.lock_movie)
        FrameLayout mLayoutMovie;
        @BindView(R.id.txt_lock)
        TextView mTxtLock;
        @BindView(R.id.txt_episode_title)
        TextView mTxtEpisodeTitle;
        @BindView(R.id.txt_episode_desc)
        TextView mTxtEpisodeDesc;
        @BindView(R.id.txt_episode_coin)
        TextView mTxtEpisodeCoin;
        @BindView(R.id.txt_episode_free)
        TextView mTxtEpisodeCoinFree;

        public ComicsEpisodeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header holder for comics titles; it has no free preview layout, and its thumbnail id differs
     * from the webtoon header's.
     */
    public class ComicsHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView mTitle;
        @BindView(R.id.img_comics)
        ImageView mImgComicsThumb;
        @BindView(R.id.txt_writer)
        TextView mWriter;
        @BindView(R.id.txt_genre)
        TextView mGenre;
        @BindView(R.id.txt_desc)
        TextView mDesc;
        @BindView(R.id.btn_view_first)
        Button mBtnViewFirst;
        @BindView(R.id.btn_charge_free)
        Button mBtnChargeFree;
        @BindView(R.id.txt_toon_day)
        TextView mTxtComicsDay;
        @BindView(R.id.btn_change_order)
        Button mBtnChangeSort;

        public ComicsHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
