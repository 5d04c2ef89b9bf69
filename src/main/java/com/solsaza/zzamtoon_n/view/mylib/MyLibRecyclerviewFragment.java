/*
 * Shows one tab of the user's library as a three-column grid and lets the user select and delete
 * entries. When the view is created, the tab type is read from the arguments and requestMyLib
 * fetches the list; on success, setMyLibDataList either shows the no-data label or attaches a new
 * MyLibAdapter. The edit menu item works in two steps: the first press turns on edit mode, and
 * later presses select every item. Selection lives in two shared structures, a position-keyed
 * SparseBooleanArray used to draw the checkboxes and a list of toon indexes sent to the delete
 * call; initiateEditMode empties the list and leaves edit mode.
 */
package com.solsaza.zzamtoon_n.view.mylib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zzamtoon_n.AppController;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.common.Util;
import com.solsaza.zzamtoon_n.network.ApiService;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.ResBase;
import com.solsaza.zzamtoon_n.network.vo.MyLib;
import com.solsaza.zzamtoon_n.network.vo.ResMyLib;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.common.RoundedCornerTransformation;
import com.solsaza.zzamtoon_n.view.episode.EpisodeComicsActivity;
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLibRecyclerviewFragment extends BaseFragment {

    /**
     * Argument key for the tab type; the code branches on "C" and "B".
     */
    public static final String EXTRA_TAB = "extra_tab";

    @BindView(R.id.recyclerview) RecyclerView mRecyclerViewMylib;
    @BindView(R.id.txt_no_data) TextView mTxtNoData;
    @BindView(R.id.layout_bottom_delete) LinearLayout mLayoutDeleteBottom;
    @BindView(R.id.btn_delete) Button mBtnDelete;
    @BindView(R.id.txt_count_selected) TextView mSelectedCount;

    /**
     * Column count of the grid, used for both tab types.
     */
    private static int SPAN_COUNT = 3;
    private Context mContext;
    private ArrayList<MyLib> mLibArrayList;
    private MyLibAdapter mMyLibAdapter;
    private String mToonType;
    /**
     * When true, cells show the edit overlay and taps toggle selection instead of opening
     * episodes.
     */
    private boolean mEditMode = false;
    /**
     * Action view of the edit menu item, found after the menu is laid out; its text switches
     * between the delete and select-all labels.
     */
    private View mMenuEdit;
    /**
     * mEditDelete and mEditAll are the two menu modes: in the first, the next edit press enters
     * edit mode; in the second, it selects every item.
     */
    private int mEditDelete = 0;
    private int mEditAll = 1;
    private int mCurrentMenuMode = mEditDelete;

    /**
     * Selection flags keyed by adapter position, rebuilt with every new adapter and read when a
     * cell is bound in edit mode.
     */
    private SparseBooleanArray mSparseArrayIsSelected;
    /**
     * Toon indexes of the selected items in selection order; this list is sent to the delete
     * request, and its size is shown in the count label.
     */
    public ArrayList<Integer> mSelectedItemList = new ArrayList<>();

    /**
     * Stores the tab type in the arguments, where onCreateView reads it back.
     */
    public static final MyLibRecyclerviewFragment newInstance(String tab) {
        MyLibRecyclerviewFragment fragment = new MyLibRecyclerviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TAB, tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();

        // Required so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A freshly inflated view starts outside edit mode, matching its hidden delete bar.
        mEditMode = false;

        View view = inflater.inflate(R.layout.fragment_recyclerview_mylib, container, false);
        ButterKnife.bind(this, view);
        // A missing tab value becomes the empty string, which matches neither "C" nor "B".
        mToonType = getArguments().getString(EXTRA_TAB, "");
        LogUtil.d("onCreateView :: " + mToonType);
        initView();
        // The list is fetched on every view creation, so coming back to the fragment reloads it.
        requestMyLib(mToonType);
        return view;
    }

    /**
     * Gives the recycler a grid of SPAN_COUNT columns before any adapter is attached.
     */
    private void initView() {
        if (mToonType.equals("C"))
            mRecyclerViewMylib.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        else
            mRecyclerViewMylib.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
    }

    /**
     * Fetches the library list for the given tab type and hands it to setMyLibDataList. Without
     * both a user id and a secret, the request is skipped, no progress is shown and the screen
     * stays as it is.
     */
    private void requestMyLib(String type) {
        LogUtil.e("requestMyLib :: type :: " + type);
        LogUtil.e("requestMyLib :: user id :: " + AppController.getInstance().getUserIdx());

        String user_id = AppController.getInstance().getUserIdx();
        String user_secret = AppController.getInstance().getUserSecret();
        if (TextUtils.isEmpty(user_id) || TextUtils.isEmpty(user_secret)) return;
        showProgress();
        ApiService apiService = RetrofitBuilderSolsaza.getInstance(mContext).getApiService();
        Call<ResMyLib> respoUserLoginCall = apiService.requestMyLib(type);
        respoUserLoginCall.enqueue(new Callback<ResMyLib>() {
            @Override
            public void onResponse(Call<ResMyLib> call, Response<ResMyLib> response) {
                // Result code "0" means success. Any other code, or a null body, shows the server
                // message or the generic network error in a dialog; the progress indicator is
                // hidden on both paths.
                if (response.body() != null && response.body().getResultCode().equals("0")) {
                    // The whole list is replaced, so a fetch after a delete rebuilds the adapter
                    // from fresh data.
                    mLibArrayList = response.body().getData().getToon_list();
                    setMyLibDataList();
                } else {
                    String msg = response.body() != null ? response.body().getResultMsg() : mContext.getString(R.string.pop_msg_err_network);
                    LogUtil.e("### requestMyLib :: ERR :: " + msg);
                    showDialog(2, msg, new IListenerDialog() {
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
            public void onFailure(Call<ResMyLib> call, Throwable t) {
                // Transport failure: shows the same dialog with the generic network message and
                // hides the progress indicator, as onResponse does.
                LogUtil.e("### requestMyLib :: onFailure :: " + t.getMessage());
                showDialog(2,
                        mContext.getString(R.string.pop_msg_err_network),
                        new IListenerDialog() {
                            @Override
                            public void onClickedOk() {
                            }

                            @Override
                            public void onClickedCancel() {
                            }
                        });
                hideProgress();
            }
        });
    }

    /**
     * A null or empty list shows the no-data label and hides the grid. Otherwise a new adapter is
     * attached, and its constructor resets every position flag to unselected.
     */
    private void setMyLibDataList() {
        if (mLibArrayList == null || mLibArrayList.size() < 1) {
            mTxtNoData.setVisibility(View.VISIBLE);
            mRecyclerViewMylib.setVisibility(View.GONE);
        } else {
            mTxtNoData.setVisibility(View.GONE);
            mRecyclerViewMylib.setVisibility(View.VISIBLE);
            mMyLibAdapter = new MyLibAdapter();
            mRecyclerViewMylib.setAdapter(mMyLibAdapter);
        }
    }

    /**
     * Sends the selected toon indexes as a JSON array; for example, selecting 12 and then 40 sends
     * [12,40]. Nothing is sent when the selection is empty. On success, edit mode is reset and the
     * list is fetched again. This request shows no progress indicator.
     */
    @OnClick(R.id.btn_delete)
    public void requestDelete() {
        LogUtil.i("onClickDeleted :: size :: " + mSelectedItemList.size());
        if (mSelectedItemList.size() < 1) return;
        ApiService apiService = RetrofitBuilderSolsaza.getInstance(mContext).getApiService();
        JSONArray list = new JSONArray(mSelectedItemList);
        Call<ResBase> resBaseCall = apiService.requestDeleteMyLib(list);
        resBaseCall.enqueue(new Callback<ResBase>() {
            @Override
            public void onResponse(Call<ResBase> call, Response<ResBase> response) {
                if (response.body() != null && response.body().getResultCode().equals("0")) {
                    initiateEditMode();
                    requestMyLib(mToonType);
                } else {
                    String msg = response.body() != null ? response.body().getResultMsg() : mContext.getString(R.string.pop_msg_err_network);
                    LogUtil.e("requestDelete :: ERR :: " + msg);
                    showDialog(2, msg, new IListenerDialog() {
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
                showDialog(2,
                        mContext.getString(R.string.pop_msg_err_network),
                        new IListenerDialog() {
                            @Override
                            public void onClickedOk() {
                            }

                            @Override
                            public void onClickedCancel() {
                            }
                        });
                // The stack trace and message are logged only when a throwable is present.
                if (t != null) {
                    t.printStackTrace();
                    LogUtil.e("requestDelete :: onFailure :: ERR :: " + t.getMessage());
                }
            }
        });

    }

    /**
     * A click on txt_delete leaves edit mode and drops the selection without deleting anything.
     */
    @OnClick(R.id.txt_delete)
    public void initMode() {
        initiateEditMode();
    }

    /**
     * Adapter over mLibArrayList that also receives selection events from its holders and keeps
     * mSelectedItemList, mSparseArrayIsSelected and the count label in step with one another.
     */
    private class MyLibAdapter extends RecyclerView.Adapter<MyLibGridHolder> implements ISelectedListener {

        public MyLibAdapter() {
            // Seeds one false flag per item so that positions 0 to size-1 exist; changeDeleteMode
            // and changeAllSelectedMode loop over this size.
            mSparseArrayIsSelected = new SparseBooleanArray(mLibArrayList.size());
            for(int i=0; i < mLibArrayList.size() ; i++)
                mSparseArrayIsSelected.put(i, false);
        }

        @Override
        public MyLibGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = null;
            // Tab "C" uses the square row layout, and tab "B" uses the comics row layout.
            if (mToonType.equals("C")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mylibrary_grid_row, parent, false);
            } else if (mToonType.equals("B")){
                view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mylibrary_comics_grid_row, parent, false);
            }
            return new MyLibGridHolder(view, this);
        }

        @Override
        public void onBindViewHolder(MyLibGridHolder holder, int position) {
            holder.setLibItem(mLibArrayList.get(position));
        }

        @Override
        public int getItemCount() {
            return mLibArrayList.size();
        }

        /**
         * Checks the cell, appends its toon index and flags its position as selected; the count
         * label shows the new list size, for example 3 after the third pick.
         */
        @Override
        public void onSelect(MyLibGridHolder holder) {
            LogUtil.i("## onSelect :: " + holder.getAdapterPosition() + holder.getLibItem().getTitle());

            holder.setSelected(true);

            mSelectedItemList.add(holder.getLibItem().getToon_idx());

            LogUtil.e("## onSelect :: selected COUNT :: " + mSelectedItemList.size() + "개 선택됨");
            mSelectedCount.setText(getString(R.string.mylib_count_selected, mSelectedItemList.size()));
            mSparseArrayIsSelected.put(holder.getAdapterPosition(), true);
        }

        /**
         * Searches the list linearly for the first entry equal to this item's toon index. If one
         * is found, it is removed, the cell is unchecked, the position flag is cleared and every
         * cell is rebound; an item that is not in the list changes nothing.
         */
        @Override
        public void onDeselect(MyLibGridHolder holder) {
            LogUtil.i("## onDeselect :: " + holder.getAdapterPosition() + holder.getLibItem().getTitle());

            int index = -1;
            int idx = holder.getLibItem().getToon_idx();
            for (int i = 0; i < mSelectedItemList.size(); i++) {
                if (idx == mSelectedItemList.get(i)) {
                    index = i;
                    break;
                }
            }
            if (index > -1) {
                // With an int argument, remove deletes by position, which is why the position is
                // searched first instead of passing the toon index itself.
                mSelectedItemList.remove(index);
                holder.setSelected(false);
                LogUtil.e("## onDeselect :: selected COUNT :: " + mSelectedItemList.size() + "개 선택됨");
                mSelectedCount.setText(getString(R.string.mylib_count_selected, mSelectedItemList.size()));
                mSparseArrayIsSelected.put(holder.getAdapterPosition(), false);

                notifyDataSetChanged();
            }
        }
    }

    /**
     * Grid cell holder that binds one MyLib entry into its views and sends taps either to the
     * selection listener or to an episode screen.
     */
    public class MyLibGridHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.layout_root_holder) LinearLayout mHolderRoot;
        @BindView(R.id.img_thumb) ImageView mImgThumb;
        @BindView(R.id.txt_banner_update) TextView mTxtUpdateBanner;
        @BindView(R.id.txt_title) TextView mTxtTitle;
        @BindView(R.id.txt_genre) TextView mTxtGenre;
        @BindView(R.id.layout_edit) RelativeLayout mEditLayout;
        @BindView(R.id.checkbox_edit) ImageView mCheckbox;

        private MyLib mMyLib;
        private ISelectedListener mSelectedListener;
        /**
         * Local copy of the checked state, read on each tap to choose between onSelect and
         * onDeselect.
         */
        private boolean mIsSelected = false;

        public MyLibGridHolder(View itemView,  ISelectedListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole cell takes clicks; onClick decides what a tap means.
            itemView.setOnClickListener(this);
            this.mSelectedListener = listener;
        }

        public MyLib getLibItem() {
            return mMyLib;
        }

        /**
         * Loads the thumbnail with rounded corners and a placeholder chosen by tab, and shows the
         * update banner only when update_yn is "Y". In edit mode, the checkbox is restored from
         * the flag stored for this position; outside edit mode, the overlay is hidden and the
         * checked state is left untouched.
         */
        public void setLibItem(MyLib item) {
            mMyLib = item;

            Glide.with(mContext)
                    .load(mMyLib.getImg_path())
                    .transform(new RoundedCornerTransformation(
                            mContext, getResources().getDimensionPixelSize(R.dimen.square_thumb_midium_radius_5),
                            getResources().getDimensionPixelSize(R.dimen.radius_margin_0)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(mToonType.equals("C") ? R.drawable.img_placeholder_square : R.drawable.img_placeholder_comics)
                    .into(mImgThumb);

            if (mMyLib.getUpdate_yn().equals("Y")) mTxtUpdateBanner.setVisibility(View.VISIBLE);
            else mTxtUpdateBanner.setVisibility(View.GONE);
            mTxtTitle.setText(mMyLib.getTitle());
            mTxtGenre.setText(mMyLib.getGenre());
            if (mEditMode) {
                mEditLayout.setVisibility(View.VISIBLE);
                // Every rebind after notifyDataSetChanged passes through here, which is how
                // select-all and mode changes reach the visible cells.
                setSelected(mSparseArrayIsSelected.get(getAdapterPosition()));
            }
            else mEditLayout.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            // In edit mode, a tap toggles selection through the adapter. Otherwise it opens the
            // episode screen for tab "C" or "B" with the toon index and title; for any other tab
            // type, the tap does nothing.
            if (mEditMode) {
                if (mSelectedListener != null) {
                    if (mIsSelected) mSelectedListener.onDeselect(this);
                    else mSelectedListener.onSelect(this);
                }
            } else {
                Intent intent = null;
                if (mToonType.equals("C")) {
                    intent = new Intent(getActivity(), EpisodeWebtoonActivity.class);
                } else if (mToonType.equals("B")) {
                    intent = new Intent(getActivity(), EpisodeComicsActivity.class);
                }
                if (intent != null) {
                    intent.putExtra("extra_toon_idx", mMyLib.getToon_idx());
                    intent.putExtra("extra_toon_title", mMyLib.getTitle());
                    startActivity(intent);
                }
            }
        }

        /**
         * Updates only this cell's look and its local flag; the listener updates the shared
         * selection structures.
         */
        public void setSelected(boolean isSelected) {
            mCheckbox.setSelected(isSelected);
            this.mIsSelected = isSelected;
        }
    }

    /**
     * Selection callbacks from a holder to the adapter; the holder picks one by its current
     * checked state.
     */
    public interface ISelectedListener {
        public void onSelect(MyLibGridHolder holder);
        public void onDeselect(MyLibGridHolder holder);
    }

    /**
     * Each visibility change, in either direction, resets edit mode and the selection, so
     * switching tabs drops a half-finished edit.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("setUserVisibleHint :: isVisibleToUser :: " + isVisibleToUser + " :: type :: " + mToonType + " :: adpater :: " + mMyLibAdapter);
        initiateEditMode();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        LogUtil.i("############### onCreateOptionsMenu ###############");
        // Clears the menu first so that only the mylib_menu items are shown.
        menu.clear();
        inflater.inflate(R.menu.mylib_menu, menu);

        // The edit item's view exists only after the menu is laid out, so it is looked up in a
        // posted runnable and cached; later menu rebuilds reuse the cached view.
        if (mMenuEdit == null) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mMenuEdit = getActivity().findViewById(R.id.action_edit);
                    ((TextView)mMenuEdit).setTextColor(Util.getColor(mContext, R.color.colorPrimary));
                }
            });

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.d("onOptionsItemSelected :: item.getItemId() :: " + item.getItemId());
        if (item.getItemId() == R.id.action_edit) {
            LogUtil.d("onOptionsItemSelected :: ACTION_DELETE");

            // With nothing loaded, the edit press is consumed and ignored.
            if (mLibArrayList == null || mLibArrayList.size() <= 0) return true;;

            // First press: the label changes to select-all and edit mode starts. Later presses in
            // mEditAll select every item until initiateEditMode sets the mode back to mEditDelete.
            if (mCurrentMenuMode == mEditDelete ) {
                mCurrentMenuMode = mEditAll;
                ((TextView)mMenuEdit).setText(getString(R.string.mylib_select_all));

                changeDeleteMode();
            } else {
                changeAllSelectedMode();
            }
        } else if (item.getItemId() == android.R.id.home) {
            LogUtil.d("onOptionsItemSelected :: home");
            initiateEditMode();
        }
        return true;
    }


    /**
     * Enters edit mode: shows the delete bar with a count of 0, clears every position flag and
     * rebinds the cells so that each one shows an unchecked overlay.
     */
    private void changeDeleteMode() {
        LogUtil.i("deleteMyLibItem");
        // 편집모드로 변경
        this.mEditMode = true;
        mLayoutDeleteBottom.setVisibility(View.VISIBLE);
        // 항목 update => 체크 해제된 리스트로 갱신 됨
        mSelectedCount.setText(getString(R.string.mylib_count_selected, 0));

        if (mSparseArrayIsSelected != null) {
            for(int i = 0; i < mSparseArrayIsSelected.size() ; i++)
                mSparseArrayIsSelected.put(i, false);
        }
        if (mMyLibAdapter != null) mMyLibAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds mSelectedItemList from scratch so that no toon index appears twice, flags every
     * position and rebinds the cells. With 5 items, the list becomes their 5 toon indexes in list
     * order and the label shows 5.
     */
    private void changeAllSelectedMode() {
        // 모두 선택하기
        // 일단 선택항목 초기화
        mSelectedItemList.clear();
        for (int i = 0; i < mSparseArrayIsSelected.size(); i++) {
            mSparseArrayIsSelected.put(i, true);
            mSelectedItemList.add(mLibArrayList.get(i).getToon_idx());
        }
        mMyLibAdapter.notifyDataSetChanged();
        mSelectedCount.setText(getString(R.string.mylib_count_selected, mSelectedItemList.size()));
    }

    /**
     * Empties the selection list and restores the delete label and menu mode. If edit mode was on,
     * it also hides the delete bar and rebinds the cells so the overlays disappear. Position flags
     * are left as they are; changeDeleteMode clears them the next time edit mode is entered.
     */
    private void initiateEditMode() {
        // 편집 모드 초기화
        this.mSelectedItemList.clear();
        if (mMenuEdit != null) ((TextView) mMenuEdit).setText(R.string.mylib_delete);
        mCurrentMenuMode = mEditDelete ;
        if (mEditMode) {
            // 편집모드 초기화
            mEditMode = false;
            mLayoutDeleteBottom.setVisibility(View.GONE);

            if (mMyLibAdapter != null) mMyLibAdapter.notifyDataSetChanged();
        }
    }
}
