/*
 * Shows a list of results fetched from the server for the stored user, or an empty-state text when
 * there are none. onAttach keeps the host Activity. onCreateView reads saved ids and a design JSON
 * from shared preferences, builds the request URL and calls resultMethod. resultMethod runs the
 * HTTP request on an IO thread, then on the main thread parses the JSON into EventData rows and
 * installs the adapter. onDetach disposes the pending request so its result is not applied after
 * detach.
 */
package com.zalnomex.ohccharge.fabFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;



import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalnomex.ohccharge.DesignData;
import com.zalnomex.ohccharge.EventData;
import com.zalnomex.ohccharge.HttpConnection;
import com.zalnomex.ohccharge.R;
import com.zalnomex.ohccharge.ResultAdapter;
import com.zalnomex.ohccharge.ResultDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;








public class FirstFabFragment extends Fragment {
    SharedPreferences pref;
    String mId;
    String andId;
    DesignData designData;

    private DividerItemDecoration dividerItemDecoration;
    TextView zeroText;
    private ResultAdapter resultadapter;

    RecyclerView resultrecyclerview;

    private LinearLayoutManager linearLayoutManager;
    public static ResultDialog resultDialog;
    Context context;
    Activity activity;
    /**
     * Holds the current request's observer so onDetach or the success handler can dispose it.
     */
    Disposable backgroundTask;
    String etc2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onAttach(Context context) {
        // Only an Activity context is kept; the adapter, Glide and the divider drawable all use
        // this reference later.
        if (context instanceof Activity)
            this.activity = (Activity) context;
        super.onAttach(context);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.result_dialog, container, false);

        pref = requireActivity().getSharedPreferences("adInfo", Context.MODE_PRIVATE);
        mId = pref.getString("mId", "");
        andId = pref.getString("andId", "");
        etc2 = pref.getString("etc2", "");
        String design = requireActivity().getSharedPreferences("design", Context.MODE_PRIVATE).getString("design", "");
        // designData must parse to a non-null object, since andIdUsed and cardElevation are read
        // from it below.
        designData = new Gson().fromJson(design, DesignData.class);

        resultrecyclerview = view.findViewById(R.id.resultrecyclerview);
        zeroText = view.findViewById(R.id.zero_text);
        String resultURL = HttpConnection.base(requireContext()) + "charge/api/select2.do?mId=" + mId;
        // uId comes from andId only when andIdUsed is exactly "true", else from etc2; e.g. mId
        // "m1", andId "a9" gives base + "charge/api/select2.do?mId=m1&uId=a9".
        if (designData.andIdUsed.equals("true")) {
            resultURL = new StringBuilder(resultURL).append("&uId=").append(andId).toString();
        } else {
            resultURL = new StringBuilder(resultURL).append("&uId=").append(etc2).toString();

        }

        resultMethod(resultURL);

        return view;
    }
    @Override
    public void onDetach() {
        if (backgroundTask != null) {
            // Disposing stops delivery of a pending result, so the consumer does not touch views
            // or the cleared activity.
            backgroundTask.dispose();
        }
        this.activity = null;
        this.context = null;
        super.onDetach();
    }

    private void resultMethod(String resultURL) {
        HashMap<String, String> keys = new HashMap<>();
        // Runs on the IO scheduler; the raw response text is carried to the consumer under the
        // "result" key.
        Callable<HashMap<String, String>> calls = () -> {
            String response = new HttpConnection().get(resultURL, null);
            keys.put("result", response);
            return keys;
        };
        // Work on the IO thread, result delivered on the main thread so the consumer may update
        // views.
        Single observable = Single.fromCallable(calls)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        Consumer<HashMap<String, String>> next = hashMap -> {
            Gson gson = new Gson();
            String result = hashMap.get("result");
            LinkedHashMap background = gson.fromJson("" + result, LinkedHashMap.class);

            // The response must be a JSON object whose "list" key holds an array; Gson turns each
            // element into a Map.
            ArrayList list = (ArrayList) background.get("list");
            HashMap<String, String> listMap = new HashMap<>();
            ArrayList<EventData> eventData2 = new ArrayList<>();
            if (list.size() == 0) {
                zeroText.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    LinkedHashMap listmap = gson.fromJson(gson.toJson(list.get(i)), LinkedHashMap.class);
                    Map emp = (Map) list.get(i);
                    // Appending an Object writes its string form, so a missing key becomes the
                    // text "null".
                    String eId = new StringBuilder("").append(emp.get("eId")).toString();
                    String title = new StringBuilder("").append(emp.get("title")).toString();
                    String img1 = new StringBuilder("").append(emp.get("img1")).toString();

                    String reward = new StringBuilder("").append(emp.get("rewardPrice")).toString();
                    // Gson reads JSON numbers into a Map as Double, so 1500 becomes "1500.0" and
                    // the cut at the dot leaves "1500"; the text must contain a dot.
                    reward = reward.substring(0, reward.indexOf("."));

                    String Usedate = new StringBuilder("").append(emp.get("usedate")).toString();

                    eventData2.add(new EventData(title, "", img1, "", reward, "", "", "",
                            eId, "", "", "", Usedate, i));
                }
            }
            // The adapter is set even for an empty list, so the view shows no rows alongside the
            // zero text.
            resultadapter = new ResultAdapter(eventData2, designData, activity, com.bumptech.glide.Glide.with(activity));
            resultrecyclerview.setAdapter(resultadapter);

            linearLayoutManager = new LinearLayoutManager(resultrecyclerview.getContext());

            // Without card elevation, rows are separated by a divider line
            if (Float.parseFloat(designData.cardElevation) == 0) {
                // cardElevation is parsed as a float, so "0" and "0.0" both select the divider.
                dividerItemDecoration = new DividerItemDecoration(resultrecyclerview.getContext(), linearLayoutManager.getOrientation());
                dividerItemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.line_gray));
                resultrecyclerview.addItemDecoration(dividerItemDecoration);
            }

            // A fresh vertical layout manager; the one above only supplies the divider
            // orientation.
            resultrecyclerview.setLayoutManager(new LinearLayoutManager(activity));
            // A Single emits once, so the subscription is released after the rows are shown.
            backgroundTask.dispose();
        };
        // A failed request shows the same zero text as an empty list.
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(next, error -> zeroText.setVisibility(View.VISIBLE));
        observable.subscribe(observer);
        // Stored after subscribing so onDetach and the success handler can dispose it.
        backgroundTask = observer;
    }
}
