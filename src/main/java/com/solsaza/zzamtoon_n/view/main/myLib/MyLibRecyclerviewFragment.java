/*
 * Shows the user's saved library for one toon type as a three-column grid, and lets the user
 * choose entries and delete them on the server. The type comes from the fragment arguments.
 * onCreateView binds the views, sets up the grid and fetches the list, and a successful response
 * builds a new MyLibAdapter. The edit menu item first switches into delete mode and, pressed
 * again, selects every entry. The delete button sends the chosen toon_idx values and reloads the
 * list on success. Selection lives in two fragment-level structures kept in step:
 * mSelectedItemList holds toon_idx values and mSparseArrayIsSelected holds flags keyed by adapter
 * position.
 */
package com.solsaza.zzamtoon_n.view.main.mylib;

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

    public static final String EXTRA_TAB = "extra_tab";
    /**
     * Number of grid columns, used for every toon type.
     */
    private static int SPAN_COUNT = 3;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerViewMylib;

    @BindView(R.id.txt_no_data)
    TextView mTxtNoData;

    @BindView(R.id.layout_bottom_delete)
    LinearLayout mLayoutDeleteBottom;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;

    @BindView(R.id.txt_count_selected)
    TextView mSelectedCount;

    public static final MyLibRecyclerviewFragment newInstance(String tab) {
        MyLibRecyclerviewFragment f = new MyLibRecyclerviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TAB, tab);
        f.setArguments(bundle);
        return f;
    }

    private Context mContext;

    private ArrayList<ResMyLib.MyLib> mLibArrayList;
    private String mToonType;

    private MyLibAdapter mMyLibAdapter;

    private boolean mEditMode = false;

    // edit mode
    private View mMenuEdit;
    /**
     * Menu modes. mEditDelete means the next edit-item press enters delete mode, and mEditAll
     * means it selects every entry. mCurrentMenuMode starts in mEditDelete and initiateEditMode
     * puts it back.
     */
    private int mEditDelete = 0;
    private int mEditAll = 1;
    private int mCurrentMenuMode = mEditDelete;
    /**
     * toon_idx values of the chosen entries, in the order they were chosen; this is what
     * requestDelete sends.
     */
    public ArrayList<Integer> mSelectedItemList = new ArrayList<>();
    /**
     * Per-position selected flags, read when rows are rebound in edit mode. They are recreated
     * with every new adapter, so a reload drops earlier choices.
     */
    private SparseBooleanArray mSparseArrayIsSelected;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated view starts outside edit mode.
        mEditMode = false;

        View v = inflater.inflate(R.layout.fragment_recyclerview_mylib, container, false);

        // Binding must come before initView and requestMyLib, which use the bound views.
        ButterKnife.bind(this, v);

        // A missing tab argument falls back to an empty type, which is still sent in the request.
        mToonType = getArguments().getString(EXTRA_TAB, "");

        LogUtil.d("onCreateView :: " + mToonType);

        initView();

        requestMyLib(mToonType);

        return v;
    }

    private void initView() {
        if (mToonType.equals("C")) {
            mRecyclerViewMylib.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        } else {
            mRecyclerViewMylib.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        }
    }

    private void requestMyLib(String type) {

        LogUtil.e("requestMyLib :: type :: " + type);

        LogUtil.e("requestMyLib :: user id :: " + AppController.getInstance().getUserIdx());

        String userId = AppController.getInstance().getUserIdx();
        String userSecret = AppController.getInstance().getUserSecret();

        // Without both a stored user id and a secret, nothing is requested and no progress
        // indicator is shown.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userSecret)) {
            showProgress();

            ApiService service = RetrofitBuilderSolsaza.getInstance(mContext).getApiService();

            Call<ResMyLib> mylib = service.requestMyLib(type);

            mylib.enqueue(new Callback<ResMyLib>() {
                @Override
                public void onResponse(Call<ResMyLib> call, Response<ResMyLib> response) {
                    // A response without a body only hides the progress indicator and shows no
                    // dialog.
                    if (response.body() == null) {
                        hideProgress();
                        return;
                    }
                    // Result code "0" means success. Any other code shows the server's message in
                    // a dialog and leaves the current list as it is.
                    if (response.body().resultCode.equals("0")) {

                        mLibArrayList = response.body().data;

                        setMyLibDataList();

                    } else {
                        LogUtil.e("### requestMyLib :: ERR :: " + response.body().resultMsg);
                        showDialog(2, response.body().resultMsg, new IListenerDialog() {
                            @Override
                            public void onClickedCancel() {

                            }

                            @Override
                            public void onClickedOk() {

                            }
                        });
                    }

                    hideProgress();
                }

                @Override
                public void onFailure(Call<ResMyLib> call, Throwable t) {
                    LogUtil.e("### requestMyLib :: onFailure :: " + t.getMessage());
                    showDialog(2, mContext.getString(R.string.pop_msg_err_network), new IListenerDialog() {
                        @Override
                        public void onClickedCancel() {

                        }

                        @Override
                        public void onClickedOk() {

                        }
                    });
                    hideProgress();
                }
            });
        }
    }

    private void setMyLibDataList() {

        // A null or empty list shows the no-data text instead of the grid.
        if (mLibArrayList == null || mLibArrayList.size() < 1) {
            mTxtNoData.setVisibility(View.VISIBLE);
            mRecyclerViewMylib.setVisibility(View.GONE);
        } else {
            mTxtNoData.setVisibility(View.GONE);
            mRecyclerViewMylib.setVisibility(View.VISIBLE);

            // A fresh adapter is built on every successful load, which also resets every
            // per-position selection flag to false.
            mMyLibAdapter = new MyLibAdapter();
            mRecyclerViewMylib.setAdapter(mMyLibAdapter);
        }
    }

    @OnClick(R.id.btn_delete)
    public void requestDelete() {
        LogUtil.i("onClickDeleted :: size :: " + mSelectedItemList.size());

        // Nothing is sent when no entry is chosen, and unlike requestMyLib no progress indicator
        // is shown.
        if (mSelectedItemList.size() >= 1) {
            ApiService service = RetrofitBuilderSolsaza.getInstance(mContext).getApiService();

            // For example, choosing toons 12 and 30 sends the array [12,30].
            JSONArray array = new JSONArray(mSelectedItemList);

            Call<ResBase> delete = service.requestDeleteMyLib(array);

            delete.enqueue(new Callback<ResBase>() {
                @Override
                public void onResponse(Call<ResBase> call, Response<ResBase> response) {
                    if (response.body() == null) {
                        showDialog(2, mContext.getString(R.string.pop_msg_err_network), null);
                        return;
                    }
                    if (response.body().resultCode.equals("0")) {
                        // 삭제 성공
                        initiateEditMode();

                        // Edit mode is left first, which clears the selection, and then the list
                        // is fetched again so deleted entries drop out of the grid.
                        requestMyLib(mToonType);

                    } else {
                        LogUtil.e("requestDelete :: ERR :: " + response.body().resultMsg);
                        showDialog(2, response.body().resultMsg, new IListenerDialog() {
                            @Override
                            public void onClickedCancel() {

                            }

                            @Override
                            public void onClickedOk() {

                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<ResBase> call, Throwable t) {
                    showDialog(2, mContext.getString(R.string.pop_msg_err_network), new IListenerDialog() {
                        @Override
                        public void onClickedCancel() {

                        }

                        @Override
                        public void onClickedOk() {

                        }
                    });

                    if (t != null) {
                        t.printStackTrace();
                        LogUtil.e("requestDelete :: onFailure :: ERR :: " + t.getMessage());
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_cancel)
    public void initMode() {
        // The cancel button leaves edit mode without deleting anything.
        initiateEditMode();
    }

    /**
     * Lets a row holder report edit-mode taps to the adapter, which keeps the selection
     * bookkeeping.
     */
    public interface ISelectedListener {
        void onSelect(MyLibGridHolder holder);

        void onDeselect(MyLibGridHolder holder);
    }

    private class MyLibAdapter extends RecyclerView.Adapter<MyLibGridHolder> implements ISelectedListener {

        public MyLibAdapter() {

            // Flags are keyed by position from 0 to size-1 and all start false. For example, 4
            // entries give keys 0 to 3.
            mSparseArrayIsSelected = new SparseBooleanArray(mLibArrayList.size());

            for (int i = 0; i < mLibArrayList.size(); i++) {
                mSparseArrayIsSelected.put(i, false);
            }
        }

        @Override
        public MyLibGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = null;

            // Type C rows use the webtoon row layout and type B rows use the comics row layout.
            if (mToonType.equals("C")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mylibrary_grid_row, parent, false);
            } else if (mToonType.equals("B")) {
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

        @Override
        public void onSelect(MyLibGridHolder holder) {
            LogUtil.i("## onSelect :: " + holder.getAdapterPosition() + holder.getLibItem().title);

            holder.setSelected(true);

            // The toon_idx is kept for the server, while the position flag below lets a rebound
            // row show its checkbox.
            mSelectedItemList.add(holder.getLibItem().toon_idx);

            LogUtil.e("## onSelect :: selected COUNT :: " + mSelectedItemList.size() + "개 선택됨");

            mSelectedCount.setText(getString(R.string.mylib_count_selected, mSelectedItemList.size()));

            mSparseArrayIsSelected.put(holder.getAdapterPosition(), true);
        }

        @Override
        public void onDeselect(MyLibGridHolder holder) {
            LogUtil.i("## onDeselect :: " + holder.getAdapterPosition() + holder.getLibItem().title);

            int toonIdx = holder.getLibItem().toon_idx;

            // Finds the first index of this toon_idx. For example, list [12, 7, 30] and toon 7
            // give idx 1.
            int idx = -1;
            for (int i = 0; i < mSelectedItemList.size(); i++) {
                if (toonIdx == mSelectedItemList.get(i)) {
                    idx = i;
                    break;
                }
            }

            // Nothing changes when the toon is not in the list. Because idx is a primitive int,
            // remove takes it as an index, not as an equal Integer to remove.
            if (idx > -1) {
                mSelectedItemList.remove(idx);

                holder.setSelected(false);

                LogUtil.e("## onDeselect :: selected COUNT :: " + mSelectedItemList.size() + "개 선택됨");

                mSelectedCount.setText(getString(R.string.mylib_count_selected, mSelectedItemList.size()));

                mSparseArrayIsSelected.put(holder.getAdapterPosition(), false);

                // Rebinding all rows reapplies each checkbox from the position flags.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Grid row holding one library entry. A tap either toggles the selection in edit mode or opens
     * the entry's episode screen.
     */
    public class MyLibGridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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

        private ResMyLib.MyLib mMyLib;

        /**
         * Mirrors the checkbox state so that onClick knows whether a tap selects or deselects.
         */
        private boolean mIsSelected = false;

        private ISelectedListener mSelectedListener;

        public MyLibGridHolder(View itemView, ISelectedListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

            mSelectedListener = listener;
        }

        public ResMyLib.MyLib getLibItem() {
            return mMyLib;
        }

        public void setLibItem(ResMyLib.MyLib item) {
            this.mMyLib = item;

            // The thumbnail is loaded with rounded corners and cached on disk, and the placeholder
            // image follows the toon type.
            Glide.with(mContext)
                    .load(mMyLib.img_path)
                    .transform(new RoundedCornerTransformation(mContext, getResources().getDimensionPixelSize(R.dimen.square_thumb_midium_radius_5), getResources().getDimensionPixelSize(R.dimen.radius_margin_0)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(mToonType.equals("C") ? R.drawable.img_placeholder_square : R.drawable.img_placeholder_comics)
                    .into(mImgThumb);

            // The update banner shows only when update_yn is exactly "Y".
            if (mMyLib.update_yn.equals("Y")) {
                mTxtUpdateBanner.setVisibility(View.VISIBLE);
            } else {
                mTxtUpdateBanner.setVisibility(View.GONE);
            }

            mTxtTitle.setText(mMyLib.title);
            mTxtGenre.setText(mMyLib.genre);

            if (mEditMode) {
                mEditLayout.setVisibility(View.VISIBLE);
                // Restores this position's flag, so a recycled row shows this entry's choice and
                // not the choice of the entry it held before.
                setSelected(mSparseArrayIsSelected.get(getAdapterPosition()));
            } else {
                mEditLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {

            if (mEditMode) {
                // 삭제처리

                if (mSelectedListener != null) {
                    // mIsSelected decides the direction, so repeated taps alternate between
                    // onSelect and onDeselect.
                    if (mIsSelected) {
                        mSelectedListener.onDeselect(this);
                    } else {
                        mSelectedListener.onSelect(this);
                    }
                }
            } else {

                Intent i = null;

                // Only types C and B open a screen, and the toon index and title travel as extras.
                if (mToonType.equals("C")) {
                    i = new Intent(getActivity(), EpisodeWebtoonActivity.class);
                } else if (mToonType.equals("B")) {
                    i = new Intent(getActivity(), EpisodeComicsActivity.class);
                }

                if (i != null) {
                    i.putExtra("extra_toon_idx", mMyLib.toon_idx);
                    i.putExtra("extra_toon_title", mMyLib.title);

                    startActivity(i);
                }
            }
        }

        public void setSelected(boolean selected) {
            mCheckbox.setSelected(selected);

            mIsSelected = selected;
        }
    }

    /**
     * Enters edit mode: shows the delete bar, sets the count text to zero, clears every position
     * flag and rebinds the rows so their edit overlays appear.
     */
    private void changeDeleteMode() {
        LogUtil.i("deleteMyLibItem");

        mEditMode = true;

        mLayoutDeleteBottom.setVisibility(View.VISIBLE);

        mSelectedCount.setText(getString(R.string.mylib_count_selected, 0));

        if (mSparseArrayIsSelected != null) {
            for (int i = 0; i < mSparseArrayIsSelected.size(); i++) {
                mSparseArrayIsSelected.put(i, false);
            }
        }

        if (mMyLibAdapter != null) {
            mMyLibAdapter.notifyDataSetChanged();
        }
    }

    private void changeAllSelectedMode() {
        // The list is cleared first so that pressing select-all again adds no duplicates. For
        // example, three entries add the toon_idx of positions 0, 1 and 2 and give a count of 3.
        mSelectedItemList.clear();

        for (int i = 0; i < mSparseArrayIsSelected.size(); i++) {
            mSparseArrayIsSelected.put(i, true);

            mSelectedItemList.add(mLibArrayList.get(i).toon_idx);
        }

        mMyLibAdapter.notifyDataSetChanged();

        mSelectedCount.setText(getString(R.string.mylib_count_selected, mSelectedItemList.size()));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtil.d("setUserVisibleHint :: isVisibleToUser :: " + isVisibleToUser + " :: type :: " + mToonType + " :: adpater :: " + mMyLibAdapter);

        // Any change in tab visibility leaves edit mode, so a tab does not keep a pending
        // selection across switches.
        initiateEditMode();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        LogUtil.i("############### onCreateOptionsMenu ###############");

        // Clearing first keeps this fragment's items from stacking on top of items already in the
        // menu.
        menu.clear();

        inflater.inflate(R.menu.mylib_menu, menu);

        if (mMenuEdit == null) {
            // The edit item's view is looked up only once. The lookup is posted to run after the
            // current message, so the inflated menu's views exist in the activity by then, and the
            // view is then treated as a TextView for its color and label.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mMenuEdit = getActivity().findViewById(R.id.action_edit);

                    TextView menuEdit = (TextView) mMenuEdit;
                    menuEdit.setTextColor(Util.getColor(mContext, R.color.colorPrimary));
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        LogUtil.d("onOptionsItemSelected :: item.getItemId() :: " + item.getItemId());

        if (item.getItemId() == R.id.action_edit) {

            LogUtil.d("onOptionsItemSelected :: ACTION_DELETE");

            // The edit item does nothing while the library is empty or not yet loaded.
            if (mLibArrayList != null && mLibArrayList.size() > 0) {
                // The first press enters delete mode and relabels the item as select-all. Later
                // presses select every entry until initiateEditMode resets the mode.
                if (mCurrentMenuMode == mEditDelete) {
                    mCurrentMenuMode = mEditAll;
                    ((TextView) mMenuEdit).setText(getString(R.string.mylib_select_all));

                    changeDeleteMode();
                } else {
                    changeAllSelectedMode();
                }
            }

        } else if (item.getItemId() == android.R.id.home) {
            LogUtil.d("onOptionsItemSelected :: home");

            initiateEditMode();
        }

        // Every menu item is reported as handled.
        return true;
    }

    /**
     * Always clears the selection and restores the delete label and mode. It hides the bar and
     * rebinds rows only when edit mode was on. It runs on cancel, home, a successful delete and
     * visibility changes.
     */
    private void initiateEditMode() {

        mSelectedItemList.clear();

        if (mMenuEdit != null) {
            ((TextView) mMenuEdit).setText(R.string.mylib_delete);
        }

        mCurrentMenuMode = mEditDelete;

        if (mEditMode) {
            mEditMode = false;

            mLayoutDeleteBottom.setVisibility(View.GONE);

            if (mMyLibAdapter != null) {
                mMyLibAdapter.notifyDataSetChanged();
            }
        }
    }
}
