/*
 * Shows the webtoons of one day in a three-column grid. newInstance stores the day string in the
 * arguments. Each time the view is created, the day is read back and an asynchronous
 * weekly-webtoon request is enqueued through Retrofit. setToonList turns a successful response
 * into a GridLayoutAdapter, while error codes, failures and empty lists swap the grid for the
 * no-data text. Tapping an item opens EpisodeWebtoonActivity for that webtoon.
 */
package com.solsaza.zzamtoon_n.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.network.ApiService;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.ResToonData;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SectionFragment extends BaseFragment {
    /**
     * Argument key for the day string. onCreateView reads it back from the arguments, so an
     * instance must be created through newInstance or carry this argument.
     */
    public static final String EXTRA_DAY = "extra_day";
    private static final int SPAN_COUNT = 3;

    private Context mContext;
    private String mDay;
    private GridLayoutAdapter mGridAdapter;
    private GridLayoutManager mGridLayoutManager;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerview;
    @BindView(R.id.txt_no_data) TextView mTxtNoData;

    public static SectionFragment newInstance(String day){
        SectionFragment fragment = new SectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DAY, day);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached for the callbacks below, which use it for strings, the error dialog and starting
        // the episode screen.
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);

        mDay = getArguments().getString(EXTRA_DAY);
        LogUtil.d("onCreateView :: mDay :: " + mDay );
        // Runs on every view creation, so coming back to this fragment after its view was
        // destroyed fetches the list again.
        requestWeeklyWebtoon(mDay);

        return view;
    }

    private void requestWeeklyWebtoon(String day){
        ApiService service = RetrofitBuilderSolsaza.getInstance(getContext()).getApiService();
        Call<ResToonData> weekly = service.requestWeeklyWebtoon(day);
        // enqueue runs the call in the background, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so they can change views directly.
        weekly.enqueue(new Callback<ResToonData>() {
            @Override
            public void onResponse(Call<ResToonData> call, Response<ResToonData> response) {
                LogUtil.d("requestWeeklyWebtoon :: onResponse ");
                // Only result code "0" counts as success. A null response body shows the no-data
                // state.
                if(response.body() != null && response.body().getResultCode().equals("0")){
                    mTxtNoData.setVisibility(View.GONE);
                    mRecyclerview.setVisibility(View.VISIBLE);
                    ArrayList<ResWebtoon> toon = response.body().getData();
                    setToonList(toon);
                }else{
                    // Logs the server's result message when there is a body, otherwise the HTTP
                    // status code.
                    LogUtil.e("### requestWeeklyWebtoon :: ERR :: "+(response.body() != null ? response.body().getResultMsg() : response.code()));
                    mTxtNoData.setVisibility(View.VISIBLE);
                    mRecyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResToonData> call, Throwable t) {
                // On a network failure, the no-data text is shown along with an error dialog whose
                // buttons take no action.
                mTxtNoData.setVisibility(View.VISIBLE);
                mRecyclerview.setVisibility(View.GONE);

                showDialog(2, mContext.getString(R.string.pop_msg_err_network), new IListenerDialog() {
                    @Override
                    public void onClickedOk() {
                    }

                    @Override
                    public void onClickedCancel() {
                    }
                });

                if(t != null) {
                    t.printStackTrace();
                    LogUtil.e("requestWeeklyWebtoon :: onFailure :: ERR :: "+t.getMessage());
                }
            }
        });
    }

    private void setToonList(ArrayList<ResWebtoon> weekly){
        boolean isNew;
        // Day "N" marks the new-webtoon list, which is passed to the adapter as isNew.
        if(mDay.equals("N"))
            isNew = true;
        else
            isNew = false;

        mGridAdapter = new GridLayoutAdapter(getContext(), weekly, isNew, new GridLayoutAdapter.IListenerItemClicked() {
            @Override
            public void onItemClicked(int toonIdx, String toonTitle) {
                Intent episode = new Intent(mContext, EpisodeWebtoonActivity.class);
                // The extras carry the clicked webtoon's index and title to the episode screen.
                episode.putExtra("extra_toon_idx", toonIdx);
                episode.putExtra("extra_toon_title", toonTitle);
                mContext.startActivity(episode);
            }
        });
        mGridLayoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 spans the full row
                return mGridAdapter.getItemViewType(position) == 0 ? SPAN_COUNT : 1;
            }
        });
        mRecyclerview.setLayoutManager(mGridLayoutManager);
        // The adapter is attached only for a non-empty list; a null or empty list leaves the grid
        // hidden behind the no-data text.
        if(weekly == null || weekly.size() < 1){
            mTxtNoData.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
        }else {
            mTxtNoData.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
            mRecyclerview.setAdapter(mGridAdapter);
        }
    }
}
