/*
 * Shows the user's favorite titles for one tab type, webtoon or comics, as a three-column grid and
 * lets the user pick items to delete. onCreateView reads the tab type from the arguments, sets up
 * the grid and fetches the list through Retrofit; a successful response fills mLibArrayList and
 * attaches a new FavoriteAdapter. The edit menu item works in two steps: the first press enters
 * edit mode and relabels the item to select-all, and each later press selects every item.
 * Selection state is kept in the fragment and shared with the adapter and holders:
 * mSparseArrayIsSelected by position and mSelectedItemList by toon_idx, which the delete button
 * sends to the server before the list is reloaded.
 */
package com.solsaza.zzamtoon_n.view.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.common.Util;
import com.solsaza.zzamtoon_n.network.ApiService;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.ResBase;
import com.solsaza.zzamtoon_n.network.vo.ResFavorite;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.common.RoundedCornerTransformation;
import com.solsaza.zzamtoon_n.view.episode.EpisodeComicsActivity;
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 마이 라이브러리 - 웹툰/코믹스 ( 그리드 형태 )
 */
public class FavoriteRecyclerviewFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the tab type; onCreateView reads it back with an
     * empty-string default.
     */
    public static final String EXTRA_TAB = "extra_tab";

    /**
     * Tab type codes are sent as-is to requestFavorite and also pick the row layout, the
     * placeholder image and the episode screen.
     */
    public static final String TAB_COMICS = "B";
    public static final String TAB_WEBTOON = "C";

    /**
     * Column count of the grid, used for both tab types.
     */
    private static int SPAN_COUNT = 3;

    private Context mContext;

    private String mToonType;

    /**
     * Last list returned by the server, null until the first successful response; adapter
     * positions, the selection array and changeAllSelectedMode all index into it.
     */
    private ArrayList<ResFavorite.Favorite> mLibArrayList;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerViewMylib;

    @BindView(R.id.layout_bottom_delete)
    LinearLayout mLayoutDeleteBottom;

    @BindView(R.id.txt_count_selected)
    TextView mSelectedCount;

    @BindView(R.id.btn_delete)
    Button mBtnDelete;

    @BindView(R.id.txt_no_data)
    TextView mTxtNoData;

    private FavoriteAdapter mFavoriteAdapter;
    private RequestManager mRequestManager;

    /**
     * When true, holders show the checkbox overlay and a tap selects the item instead of opening
     * the episode screen.
     */
    private boolean mEditMode = false;
    /**
     * Action view of the edit menu item, looked up in a posted task from onCreateOptionsMenu, so
     * it can still be null just after the menu is created.
     */
    private View mMenuEdit;
    /**
     * mEditDelete and mEditAll are the two states of the edit menu item; mCurrentMenuMode starts
     * at mEditDelete, meaning the next press enters edit mode.
     */
    private int mEditDelete = 0;
    private int mEditAll = 1;
    private int mCurrentMenuMode = mEditDelete;

    /**
     * Selected flag keyed by adapter position, created all false by the FavoriteAdapter
     * constructor; holders read it when rebinding in edit mode.
     */
    private SparseBooleanArray mSparseArrayIsSelected;
    /**
     * toon_idx values of the chosen items in the order they were picked; its size drives the
     * selected-count text and it is the payload of requestDelete.
     */
    public ArrayList<Integer> mSelectedItemList = new ArrayList<>();

    /**
     * The tab type goes into the arguments bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static final FavoriteRecyclerviewFragment newInstance(String tabType) {
        FavoriteRecyclerviewFragment fragment = new FavoriteRecyclerviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TAB, tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached because the network callbacks, the adapter and the holders all use it.
        mContext = getContext();
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        // One Glide request manager tied to this fragment's lifecycle and shared by every holder's
        // thumbnail load.
        mRequestManager = Glide.with(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A newly created view always starts outside edit mode, even if this fragment instance was
        // in edit mode before.
        mEditMode = false;

        View view = inflater.inflate(R.layout.fragment_recyclerview_mylib, container, false);

        // Binding has to come before initView and the request, because both use the bound views.
        ButterKnife.bind(this, view);

        mToonType = getArguments().getString(EXTRA_TAB, "");
        LogUtil.d("onCreateView :: " + mToonType);

        initView();
        // The list is fetched on every view creation, so coming back to this tab reloads it.
        requestFavorite(mToonType);

        return view;
    }

    private void initView() {
        if (mToonType.equals(TAB_WEBTOON)) {
            mRecyclerViewMylib.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        } else {
            mRecyclerViewMylib.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        }

    }

    /**
     * Loads the favorites for toonType asynchronously and keeps the progress indicator up until a
     * response or failure arrives. Only result code "0" replaces mLibArrayList and rebuilds the
     * grid; a null body, which Retrofit gives for an unsuccessful HTTP status, and any other
     * result code each show an error dialog.
     */
    private void requestFavorite( String toonType ) {
        showProgress();

        ApiService apiService = RetrofitBuilderSolsaza.getInstance(mContext).getApiService();

        Call<ResFavorite> call = apiService.requestFavorite(toonType);
        call.enqueue(new Callback<ResFavorite>() {
            @Override
            public void onResponse(Call<ResFavorite> call, Response<ResFavorite> response) {
                if (response.body() == null) {
                    LogUtil.e("### requestMyLib :: ERR :: " + response.code());
                    // Hidden here because the return skips the hideProgress at the end of
                    // onResponse.
                    hideProgress();
                    showDialog(2, mContext.getString(R.string.pop_msg_err_network), null);
                    return;
                }

                if (response.body().getResultCode().equals("0")) {
                    mLibArrayList = response.body().data;

                    setMyLibDataList();

                } else {
                    LogUtil.e("### requestMyLib :: ERR :: " + response.body().getResultMsg());
                    showDialog(2, response.body().getResultMsg(), new IListenerDialog() {
                        @Override
                        public void onClickedOk() {
                        }

                        @Override
                        public void onClickedCancel() {

                        }
                    });
                }

                hideProgress();
            }

            @Override
            public void onFailure(Call<ResFavorite> call, Throwable t) {
                LogUtil.e("### requestMyLib :: onFailure :: " + t.getMessage());
                hideProgress();

                showDialog(2, mContext.getString(R.string.pop_msg_err_network), new IListenerDialog() {
                    @Override
                    public void onClickedOk() {
                    }

                    @Override
                    public void onClickedCancel() {

                    }
                });
            }
        });
    }

    /**
     * Shows the no-data text when the list is null or empty. Otherwise it builds a new adapter,
     * whose constructor resets every selection flag to false.
     */
    private void setMyLibDataList() {

        if (mLibArrayList == null || mLibArrayList.size() < 1) {
            mTxtNoData.setVisibility(View.VISIBLE);
            mRecyclerViewMylib.setVisibility(View.GONE);
        } else {
            mTxtNoData.setVisibility(View.GONE);
            mRecyclerViewMylib.setVisibility(View.VISIBLE);

            // 즐겨찾기 목록을 보여주는 RecyclerView에 Adapter 설정
            mFavoriteAdapter = new FavoriteAdapter();
            // A new adapter is created on every load, so mSparseArrayIsSelected is always sized to
            // the current list.
            mRecyclerViewMylib.setAdapter(mFavoriteAdapter);
        }
    }

    /**
     * Does nothing when nothing is selected. On result code "0" it leaves edit mode and reloads
     * the list; on any other code it shows the server message and keeps the current selection.
     */
    @OnClick(R.id.btn_delete)
    public void requestDelete() {

        LogUtil.i("onClickDeleted :: size :: " + mSelectedItemList.size());

        if (mSelectedItemList.size() < 1) {
            return;
        }

        ApiService apiService = RetrofitBuilderSolsaza.getInstance(mContext).getApiService();

        // Built from the Integer list; for example, picking toon_idx 12 and then 40 sends [12,40].
        JSONArray jsonArrParams = new JSONArray(mSelectedItemList);

        Call<ResBase> call = apiService.requestDeleteFavorite(jsonArrParams);
        call.enqueue(new Callback<ResBase>() {
            @Override
            public void onResponse(Call<ResBase> call, Response<ResBase> response) {
                if (response.body() == null) {
                    LogUtil.e("requestDelete :: ERR :: " + response.code());
                    showDialog(2, mContext.getString(R.string.pop_msg_err_network), null);
                    return;
                }

                if (response.body().getResultCode().equals("0")) {

                    // 편집모드 종료
                    initiateEditMode();

                    // The reload runs after edit mode is left, so the new adapter starts with an
                    // empty selection.
                    requestFavorite(mToonType);

                } else {
                    LogUtil.e("requestDelete :: ERR :: " + response.body().getResultMsg());
                    showDialog(2, response.body().getResultMsg(), new IListenerDialog() {
                        @Override
                        public void onClickedOk() {
                        }

                        @Override
                        public void onClickedCancel() {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ResBase> call, Throwable t) {
                showDialog(2, mContext.getString(R.string.pop_msg_err_network), new IListenerDialog() {
                    @Override
                    public void onClickedOk() {
                    }

                    @Override
                    public void onClickedCancel() {

                    }
                });

                if (t != null) {
                    t.printStackTrace();
                    LogUtil.e("requestDelete :: onFailure :: ERR :: " + t.getMessage());
                }
            }
        });
    }

    /**
     * The cancel button in the bottom bar leaves edit mode and drops the selection without
     * deleting anything.
     */
    @OnClick(R.id.btn_cancel)
    public void initMode() {
        initiateEditMode();
    }

    /**
     * Enters edit mode: shows the bottom bar with a count of 0, sets every selection flag back to
     * false and rebinds all rows so the holders show their checkbox overlay.
     */
    private void changeDeleteMode() {
        LogUtil.i("deleteMyLibItem");
        mEditMode = true;

        // 편집 중 상태를 나타냄
        mLayoutDeleteBottom.setVisibility(View.VISIBLE);
        mSelectedCount.setText(getString(R.string.mylib_count_selected, 0));

        if (mSparseArrayIsSelected != null) {
            // 현재 선택된 내용 초기화
            for (int i = 0; i < mSparseArrayIsSelected.size(); i++) {
                mSparseArrayIsSelected.put(i, false);
            }
        }

        if (mFavoriteAdapter != null) {
            mFavoriteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks every position selected and rebuilds mSelectedItemList; for example, three items with
     * toon_idx 5, 8 and 9 give [5, 8, 9] and a count of 3. It depends on the selection array
     * holding one key per list position, as the adapter constructor sets up.
     */
    private void changeAllSelectedMode() {
        // Cleared first so that items already picked one by one are not added a second time, and
        // pressing select-all again adds no duplicates.
        mSelectedItemList.clear();

        for (int i = 0; i < mSparseArrayIsSelected.size(); i++) {
            // 전체 항목 선택
            mSparseArrayIsSelected.put(i, true);
            mSelectedItemList.add(mLibArrayList.get(i).toon_idx);
        }

        mFavoriteAdapter.notifyDataSetChanged();

        mSelectedCount.setText(getString(R.string.mylib_count_selected, mSelectedItemList.size()));
    }

    /**
     * Returns to the non-edit state: empties the selection list and restores the menu label and
     * mode, so the next press enters edit mode again. The bottom bar and rows change only if edit
     * mode was on; the per-position flags stay as they are until changeDeleteMode resets them.
     */
    private void initiateEditMode() {
        mSelectedItemList.clear();

        if( mMenuEdit != null )
            ((TextView)mMenuEdit).setText(R.string.mylib_delete );
        mCurrentMenuMode = mEditDelete;

        if( mEditMode == true ) {
            mEditMode = false;

            // 편집 중 상태 표시를 숨김
            mLayoutDeleteBottom.setVisibility(View.GONE);

            if (mFavoriteAdapter != null) {
                mFavoriteAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each change of the visibility hint, whether shown or hidden, resets edit mode and the
     * selection. Before the view exists mEditMode is false, so only the list and the menu mode are
     * reset.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtil.d("setUserVisibleHint :: isVisibleToUser :: " + isVisibleToUser + " :: type :: " + mToonType + " :: adpater :: " + mFavoriteAdapter);

        initiateEditMode();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        LogUtil.i("############### onCreateOptionsMenu ###############");
        // Cleared first so this menu replaces any items already in it.
        menu.clear();
        inflater.inflate(R.menu.mylib_menu, menu);

        // The lookup and text colour are posted to run after this callback returns, and only while
        // mMenuEdit is still null, so they happen once per fragment instance.
        if( mMenuEdit == null ) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Found through the activity and cast to TextView, so the edit item's action
                    // view has to be a TextView.
                    mMenuEdit = getActivity().findViewById(R.id.action_edit);
                    (( TextView )mMenuEdit).setTextColor(Util.getColor(mContext, R.color.colorPrimary));
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.d("onOptionsItemSelected :: item.getItemId() :: " + item.getItemId());
        if (item.getItemId() == R.id.action_edit) {
            LogUtil.d("onOptionsItemSelected :: ACTION_DELETE");

            // Ignored while the list is not loaded or is empty. The first press (mEditDelete)
            // switches to mEditAll and enters edit mode; each later press selects all items until
            // initiateEditMode resets the mode.
            if (mLibArrayList != null && mLibArrayList.size() > 0) {
                if( mCurrentMenuMode == mEditDelete ) {
                    mCurrentMenuMode = mEditAll;
                    ((TextView)mMenuEdit).setText(getString(R.string.mylib_select_all) );

                    changeDeleteMode();

                } else {
                    changeAllSelectedMode();
                }

            }
        } else if (item.getItemId() == android.R.id.home) {
            LogUtil.d("onOptionsItemSelected :: home");
            // The home button also leaves edit mode.
            initiateEditMode();
        }
        // true is returned for every item, including ones not handled here, so each press counts
        // as consumed.
        return true;
    }

    /**
     * Grid adapter over mLibArrayList that also handles taps in edit mode. It keeps three
     * selection records in step: the holder's checkbox, mSparseArrayIsSelected and
     * mSelectedItemList.
     */
    private class FavoriteAdapter extends RecyclerView.Adapter<FavoriteGridHolder> implements ISelectedListener {

        public FavoriteAdapter() {
            // Sized to the list with every position set to false, so a rebuilt adapter starts with
            // nothing selected.
            mSparseArrayIsSelected = new SparseBooleanArray( mLibArrayList.size() );

            for( int i = 0; i < mLibArrayList.size(); i++ ) {
                mSparseArrayIsSelected.put(i, false);
            }
        }

        @Override
        public FavoriteGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;

            // Webtoon and comics rows use different layouts.
            if (mToonType.equals(TAB_WEBTOON)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mylibrary_grid_row, parent, false);
            } else if (mToonType.equals(TAB_COMICS)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mylibrary_comics_grid_row, parent, false);
            }

            return new FavoriteGridHolder(view, this);
        }

        @Override
        public void onBindViewHolder( FavoriteGridHolder holder, int position) {
            // Binding also restores the row's checkbox from mSparseArrayIsSelected while in edit
            // mode.
            holder.setLibItem(mLibArrayList.get(position));
        }

        @Override
        public int getItemCount() {
            return mLibArrayList.size();
        }

        @Override
        public void onSelect(FavoriteGridHolder holder) {
            LogUtil.i("## onSelect :: " + holder.getAdapterPosition() + holder.getLibItem().title);

            holder.setSelected(true);
            mSelectedItemList.add(holder.getLibItem().toon_idx);

            LogUtil.e("## onSelect :: selected COUNT :: " + mSelectedItemList.size() + "개 선택됨");

            mSelectedCount.setText(getString(R.string.mylib_count_selected, mSelectedItemList.size()));

            mSparseArrayIsSelected.put(holder.getAdapterPosition(), true);
        }

        @Override
        public void onDeselect(FavoriteGridHolder holder) {
            LogUtil.i("## onDeselect :: " + holder.getAdapterPosition() + holder.getLibItem().title);

            int toonIdx = holder.getLibItem().toon_idx;
            int removePosition = -1;

            // 삭제할 객체를 선정
            for( int i = 0; i < mSelectedItemList.size(); i++ ) {
                // toonIdx is an int, so the Integer is unboxed and the two are compared by value.
                if( toonIdx == mSelectedItemList.get(i) ) {
                    removePosition = i;
                    break;
                }
            }

            // 객체를 삭제하고 adapter를 갱신함
            if( removePosition > -1 ) {
                // removePosition is an int, so this calls remove by index rather than
                // remove(Object).
                mSelectedItemList.remove(removePosition);
                holder.setSelected(false);

                LogUtil.e("## onDeselect :: selected COUNT :: " + mSelectedItemList.size() + "개 선택됨");

                mSelectedCount.setText(getString(R.string.mylib_count_selected, mSelectedItemList.size()));

                mSparseArrayIsSelected.put(holder.getAdapterPosition(), false);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * One grid cell. It reads the fragment's mEditMode, selection array, Glide manager and tab
     * type, so it is an inner class tied to a live fragment.
     */
    public class FavoriteGridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ResFavorite.Favorite mFavorite;

        @BindView(R.id.layout_root_holder)
        LinearLayout mHolderRoot;

        @BindView(R.id.img_thumb)
        ImageView mImgThumb;

        @BindView(R.id.txt_banner_update)
        TextView mTxtUpdateBanner;

        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.txt_genre)
        TextView mTxtGenre;
        @BindView(R.id.layout_edit)
        RelativeLayout mEditLayout;
        @BindView(R.id.checkbox_edit)
        ImageView mCheckbox;

        /**
         * Mirrors the checkbox state; onClick uses it to choose between onSelect and onDeselect.
         */
        private boolean mIsSelected = false;
        private ISelectedListener mSelectedListener;

        public FavoriteGridHolder( View itemView, ISelectedListener listener) {
            super(itemView);

            // Fills the @BindView fields through this holder's binding class.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            mSelectedListener = listener;
        }

        public ResFavorite.Favorite getLibItem() {
            return mFavorite;
        }

        /**
         * Loads the thumbnail with rounded corners and full disk caching, and shows the update
         * banner only when update_yn is "Y". In edit mode it shows the overlay with the stored
         * selection for this position.
         */
        public void setLibItem(ResFavorite.Favorite lib) {
            this.mFavorite = lib;

            mRequestManager.load(mFavorite.img_path)
                    .transform(new RoundedCornerTransformation(mContext, getResources().getDimensionPixelSize(R.dimen.square_thumb_midium_radius_5), getResources().getDimensionPixelSize(R.dimen.radius_margin_0)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(mToonType.equals(TAB_WEBTOON) ? R.drawable.img_placeholder_square : R.drawable.img_placeholder_comics)
                    .into(mImgThumb);

            if( mFavorite.update_yn.equals("Y") ) {
                mTxtUpdateBanner.setVisibility(View.VISIBLE);
            } else {
                mTxtUpdateBanner.setVisibility(View.GONE);
            }

            mTxtTitle.setText(mFavorite.title);
            mTxtGenre.setText(mFavorite.genre);

            if( mEditMode ) {
                mEditLayout.setVisibility( View.VISIBLE);
                setSelected(mSparseArrayIsSelected.get(getAdapterPosition()));

            } else {
                mEditLayout.setVisibility( View.GONE);
            }
        }

        /**
         * In edit mode a tap toggles the selection through the listener and never opens a screen.
         * Otherwise it opens the episode activity for the tab type, passing the item's toon_idx
         * and title as extras.
         */
        @Override
        public void onClick(View v) {

            if( mEditMode ) {
                if( mSelectedListener != null ) {

                    if( mIsSelected ) {
                        mSelectedListener.onDeselect(this);
                    } else {
                        mSelectedListener.onSelect(this);
                    }
                }

                return;
            }

            Intent intent = null;

            if ( mToonType.equals(TAB_WEBTOON) ){
                intent = new Intent(getActivity(), EpisodeWebtoonActivity.class);

            } else if (mToonType.equals(TAB_COMICS)) {
                intent = new Intent( getActivity(), EpisodeComicsActivity.class );
            }

            if( intent != null ) {
                intent.putExtra("extra_toon_idx", mFavorite.toon_idx );
                intent.putExtra("extra_toon_title", mFavorite.title );
                startActivity(intent);
            }
        }

        /**
         * Changes only the checkbox and the local flag; the callers keep the fragment's lists in
         * step.
         */
        public void setSelected(boolean selected) {
            mCheckbox.setSelected(selected);
            mIsSelected = selected;
        }
    }

    /**
     * Implemented by FavoriteAdapter; holders call it when a tap in edit mode selects or deselects
     * them.
     */
    public interface ISelectedListener {
        public void onSelect(FavoriteGridHolder holder);
        public void onDeselect(FavoriteGridHolder holder);
    }

}
