/*
 * Full-screen activity that loads the current user's reward history from the server and lists it
 * through ResultAdapter. onCreate reads the member id and the user ids from the "adInfo"
 * preferences and the design settings from the "design" preferences, then builds the select2.do
 * query URL and passes it to resultMethod. resultMethod runs the HTTP GET on an IO thread. Back on
 * the main thread it parses the JSON "list" into EventData objects and installs the adapter, the
 * layout manager and, for flat cards, a divider. A failed request only shows a toast and leaves
 * the list unset.
 */
package com.zalnomex.ohccharge;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class ResultDialog extends AppCompatActivity {

    /**
     * Set to the most recently created instance in onCreate so other code can reach it statically.
     */
    public static ResultDialog resultDialog;
    String mId;
    SharedPreferences pref;
    RecyclerView resultrecyclerview;
    private Toolbar result_toolbar;
    private ResultAdapter resultadapter;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    DesignData designData;
    String andId; //Android ID
    /**
     * User id sent instead of the Android ID when the design does not enable the Android ID.
     */
    String etc2;
    /**
     * Handle for the running fetch; it is disposed after a successful result.
     */
    Disposable backgroundTask;
    ImageView backImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.result_dialog);

        resultDialog = this;
        pref = getSharedPreferences("adInfo",MODE_PRIVATE);
        mId = pref.getString("mId","");
        andId = pref.getString("andId",""); //Android ID
        etc2 = pref.getString("etc2","");

        Gson gson = new Gson();
        String json = getSharedPreferences("design", 0).getString("design", "");
        // The design must be parsed before the URL is built, because andIdUsed decides which user
        // id is sent.
        designData = gson.fromJson(json, DesignData.class);

        String parameter = HttpConnection.base(getApplicationContext()) + "charge/api/select2.do?mId="+mId;

        // andIdUsed is compared as the string "true". With it, uId is the Android ID saved by
        // UserPhoneInfo.getAndId; otherwise uId is the stored etc2 value, e.g.
        // "...select2.do?mId=m1&uId=abc".
        if(designData.andIdUsed.equals("true")){
            parameter += "&uId="+andId;
        } else {
            parameter += "&uId="+etc2;
        }

        resultMethod(parameter);

    }

    private void resultMethod(String parameter) {
        final String url = parameter;

        // Runs on the IO scheduler; the raw response is wrapped in a map under "result" so the
        // subscriber reads it by that key.
        Callable<HashMap<String, String>> task = () -> {
            HashMap<String, String> map = new HashMap<>();
            HttpConnection connection = new HttpConnection();
            String serverResponse = connection.get(url, null);
            map.put("result", serverResponse);

            return map;
        };

        // subscribeOn moves the network call off the main thread, and observeOn brings the result
        // back to it, because the subscriber touches views.
        backgroundTask = Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {

            @SuppressWarnings( "unchecked" )
            @Override
            public void accept(HashMap<String, String> value) throws Exception {

                Gson mGson = new Gson();
                String result = value.get("result");
                // Gson parsing into a raw LinkedHashMap yields plain maps, lists and Double
                // numbers; the response must be a JSON object holding a "list" array.
                LinkedHashMap<String, ArrayList> responseMap = mGson.fromJson(result+"", LinkedHashMap.class);
                ArrayList responseList = responseMap.get("list");

                HashMap<Object, Object> tempHash = new HashMap<Object, Object>();
                ArrayList<EventData> resultdata = new ArrayList();

                // An empty list shows a toast but still falls through, installing an adapter with
                // no rows.
                if(responseList.size() == 0) {
                    Toast.makeText(ResultDialog.this, "적립 받으신 이벤트가 없습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    for(int i = 0; i < responseList.size(); i++) {
                        Map<String, Object> temp = mGson.fromJson(mGson.toJson(responseList.get(i)), LinkedHashMap.class);
                        Map<String, Object> topMap = (Map) responseList.get(i);

                        String eId = "" + topMap.get("eId"); //이벤트 아이디
                        String title = "" + topMap.get("title"); //이벤트 이름
                        String img1 = "" + topMap.get("img1"); //이벤트 이미지 주소
                        String rewardPrice = "" + topMap.get("rewardPrice"); //이벤트 참여포인트
                        // Gson reads numbers as Double, so a reward of 1500 arrives as "1500.0";
                        // taking the text before the first dot yields "1500".
                        String joinReward = rewardPrice.substring(0, rewardPrice.indexOf(".") ); //이벤트 참여포인트
                        String usedate = "" + topMap.get("usedate"); //이벤트 적립 날짜

                        // Only the title, image address, trimmed reward, event id, date and row
                        // index are filled; the other arguments are empty strings.
                        resultdata.add(new EventData(
                                title
                                , ""
                                , img1
                                , ""
                                , joinReward
                                , ""
                                , ""
                                , ""
                                , eId
                                , ""
                                , ""
                                , ""
                                , usedate
                                , i));
                    }
                }
                // The view lookup and adapter setup happen only after the response, so the list
                // stays empty until the request finishes.
                resultrecyclerview = (RecyclerView) findViewById(R.id.resultrecyclerview);
                // The adapter gets the application context and a Glide manager tied to it, so
                // image loads are not scoped to this activity's lifecycle.
                resultadapter = new ResultAdapter( resultdata,designData, getApplication(), Glide.with(getApplicationContext()));
                resultrecyclerview.setAdapter(resultadapter);

                // This manager is used only to read its orientation, vertical by default, for the
                // divider.
                linearLayoutManager = new LinearLayoutManager(resultrecyclerview.getContext());

                // Cards with zero elevation cast no shadow, so a gray line drawable is added
                // between rows to separate them.
                if(Float.parseFloat(designData.cardElevation) == 0){
                    dividerItemDecoration = new DividerItemDecoration(resultrecyclerview.getContext(), linearLayoutManager.getOrientation());
                    Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.line_gray);
                    dividerItemDecoration.setDrawable(drawable);
                    resultrecyclerview.addItemDecoration(dividerItemDecoration);
                }
                resultrecyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                // The Single has delivered its only value, so the subscription is released here.
                backgroundTask.dispose();
            }
        }, throwable -> Toast.makeText(ResultDialog.this, "적립 내역을 불러오지 못했습니다.", Toast.LENGTH_SHORT).show());
    }



}
