/*
 * Shows a tabbed list of reward events loaded from a server and filtered for the current user.
 * onAttach keeps the host activity, onCreate blocks touches on its window, onCreateView finds the
 * tab bar, pager and progress view, and onViewCreated passes the arguments to init. init saves the
 * ids to preferences, clears the stored event lists and starts resultMethod, whose callback calls
 * listMethod on a request error as well as on success. listMethod parses the offers and the
 * design, drops events the user already joined, and groups the rest into up to four tab lists. It
 * stores those lists and the design as JSON in preferences, then builds the tabs and pager adapter
 * and lifts the touch block.
 */
package com.zalnomex.ohccharge;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.disposables.Disposable;

/**
 * The fields carry state between init and the two main-thread callbacks: listUrl and resultList
 * are set by init and resultMethod and read by listMethod.
 */
public class OhcChargeFragment extends Fragment {

    Activity activity;

    Context context;

    String view_type = "";
    /**
     * An empty age or gender turns off the matching filter in listMethod, so every event passes on
     * that attribute.
     */
    String age = "", gender = "";

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ContentsPagerAdapter pagerAdapter;

    /**
     * Holds the observer of whichever request started last: resultMethod sets it, then listMethod
     * replaces it, and listMethod's callback disposes it when done.
     */
    io.reactivex.disposables.Disposable backgroundTask;

    /**
     * The first five lists group the parsed events by ad type, and first to fourth are the
     * contents of up to four tabs; all are rebuilt from scratch on each list response.
     */
    ArrayList<EventData> cpaList, cpeList, snsList, cpsList, allList, first, second, third, fourth;

    /**
     * yetDesignData is the design saved by an earlier load (null on the first run); designData is
     * the one built from the current response.
     */
    DesignData yetDesignData, designData;

    String tabInfo = "";

    /**
     * Events the user has already joined; it stays null if the joined-events request fails or
     * returns an empty body.
     */
    ArrayList<EventData> resultList;

    String listUrl;

    /**
     * The progress view is hidden only after a list response has been parsed, stored and shown.
     */
    LinearLayout progress;

    /**
     * eventPref holds the serialized event lists and designPref the serialized design, both
     * written at the end of listMethod.
     */
    SharedPreferences eventPref;
    SharedPreferences designPref;

    SharedPreferences pref;

    /**
     * Fetches the offer list from url, builds the tab lists and sets up the tab bar and pager on
     * the main thread. It must run after resultList is set, which holds because only
     * resultMethod's callback calls it.
     */
    private void listMethod(String url){
        // The response is returned inside a map, because Single.fromCallable treats a null return
        // as an error; this way a null body reaches onResult as the string "null".
        HashMap<String, String> jsonMap = new HashMap<>();

        Callable<HashMap<String, String>> callable = () -> {
            jsonMap.put("result", new HttpConnection().get(url, null));
            return jsonMap;
        };
        // The HTTP call runs on an io thread and onResult runs on the main thread, so the views
        // can be touched directly in the callback.
        io.reactivex.Single request = io.reactivex.Single.fromCallable(callable).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        io.reactivex.functions.Consumer<HashMap<String, String>> onResult = result -> {
            if( result != null ){
                Gson gson = new Gson();

                String eventList = "" + result.get("result");

                // A missing body shows as "null" after the string concatenation above, so both
                // cases are treated as a failed load.
                if(eventList.equals("null") || eventList.equals("")){
                    showMessage("네트워크 오류가 발생하여 이벤트를 불러오지 못했습니다.");
                    try{
                        // The try guards against activity being null (it is cleared in onDetach or
                        // never set if the host is not an Activity); any exception is swallowed.
                        if(activity.getWindow()!=null){
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    }catch (Exception e){}
                    return;
                }else{

                    if(!eventList.equals("")){
                        // The body must be a JSON object with blackCount set to a number; a
                        // missing or non-numeric value throws on the next line.
                        LinkedHashMap<String, Object> map = gson.fromJson(eventList, LinkedHashMap.class);

                        // Gson's untyped parsing stores every JSON number as a Double, so 2
                        // arrives as 2.0, becomes the string "2.0", and is truncated back to 2.
                        int blackListCnt = (int) Double.parseDouble(map.get("blackCount")+"");

                        if(map.get("list")==null) {
                            // 요청 실패
                            showMessage("네트워크 오류가 발생하여 이벤트를 불러오지 못했습니다.");
                            try{
                                if(activity.getWindow()!=null){
                                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                }
                            }catch (Exception e){}
                            return;
                        }else{
                            ArrayList<Object> array = (ArrayList<Object>) map.get("list");

                            // An empty list means no events are available, which shows its own
                            // message instead of building any tabs.
                            if(array.size()==0){
                                //Event가 없다는 것을 알리는 메시지
                                showMessage("진행 가능한 이벤트가 없습니다.");
                                try{
                                    if(activity.getWindow()!=null){
                                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                }catch (Exception e){}
                                return;
                            }else{
                                // sdkDesign must be a JSON object; each value below is read with
                                // "" + get, so an absent key becomes the literal string "null".
                                Map<Object, Object> d_data = (Map<Object, Object>) map.get("sdkDesign");

                                String btn_color  = "" + d_data.get("btncolor");
                                String btn_text_color  = "" + d_data.get("btntextcolor");
                                String tab_color  = "" + d_data.get("tabcolor");
                                String price_color  = "" + d_data.get("pricecolor");
                                String banner_type  = "" + d_data.get("bannertype");

                                // The custom banner type is set only for the "user" banner type:
                                // it defaults to "basic" and takes the earlier saved design's
                                // value when that is not empty.
                                String custom_banner_type = "";
                                if(banner_type.equals("user")) {
                                    custom_banner_type = "basic";
                                    if(yetDesignData != null){
                                        if(!yetDesignData.customBannerType.equals("")){
                                            custom_banner_type = yetDesignData.customBannerType;
                                        }
                                    }
                                }
                                String card_radius  = "" + d_data.get("cardviewradius");
                                String card_color  = "" + d_data.get("cardviewcolor");
                                String card_elevation  = "" + d_data.get("cardelevation");
                                String recycler_color  = "" + d_data.get("recyclerviewcolor");
                                String name_color  = "" + d_data.get("eventnamecolor");
                                String header_color  = "" + d_data.get("titlebarcolor");
                                String title_text_color  = "" + d_data.get("titlebartextcolor");
                                String title_text  = "" + d_data.get("titlebartext");
                                String point_word  = "" + d_data.get("pointword");
                                // A point word longer than two characters goes on its own line, so
                                // "coins" becomes "\ncoins" while "P" stays as is.
                                if(point_word.length()>2){
                                    point_word = "\n" + d_data.get("pointword");
                                }
                                // Kept in the field as well, since it is parsed again below to
                                // decide which ad types go into each tab.
                                tabInfo  = "" + d_data.get("tabinfo");

                                String showAndId = "" + d_data.get("andid_used");
                                String resultbtnShow = "" + d_data.get("resultbtn_used");

                                String topBannerTxt = "" + d_data.get("topbannertxt");  // 상단 1줄 설명문
                                String pointView = "" + d_data.get("point_view");  // 리스트아이템 포인트뷰 위치
                                String totalPointBtn = "" + d_data.get("totalPoint");
                                String floating_btn_color = "" + d_data.get("floating_btncolor");
                                Map<String, String> selectAdidMap = new HashMap<>();

                                cpaList = new ArrayList<EventData>();
                                cpeList = new ArrayList<EventData>();
                                snsList = new ArrayList<EventData>();
                                cpsList = new ArrayList<EventData>();
                                allList = new ArrayList<EventData>();

                                designData = new DesignData(btn_color, btn_text_color, tab_color, price_color, banner_type, custom_banner_type, card_color, card_radius, recycler_color, name_color, header_color, title_text_color, title_text, card_elevation, tabInfo, showAndId, point_word, resultbtnShow, topBannerTxt, pointView, totalPointBtn, floating_btn_color);

                                for(int i=0;i<array.size();i++){
                                    // Each element is written back to JSON and parsed into its own
                                    // map; numbers in it arrive as Double, which the start_age and
                                    // end_age casts below depend on.
                                    Map<Object, Object> data = gson.fromJson(gson.toJson(array.get(i)), LinkedHashMap.class);
                                    String os_type = data.get("os_type")+"";
                                    // Entries with os_type "i" are skipped, but the loop index
                                    // still advances, so the index stored in each EventData is its
                                    // position in the raw array.
                                    if(os_type.equals("i")){
                                        continue;
                                    }

                                    String eId		= "" + data.get("eId");
                                    String title	= "" + data.get("title");
                                    String explain	= "" + data.get("explain");
                                    if(explain.equals("null")){
                                        explain = "";
                                    }
                                    String img		= "" + data.get("img");
                                    String img2		= "" + data.get("img2");
                                    String ads_type	= "" + data.get("ads_type");
                                    String ads_type_name	= "" + data.get("ads_type_name");
                                    String price	= "" + data.get("price");
                                    // The unit is appended to the price string, e.g. price "500"
                                    // with point word "P" becomes "500 P".
                                    price = "" + price +" "+point_word;
                                    String advr_link_url	= "" + data.get("advr_link_url");
                                    String participation	= "" + data.get("participation");
                                    String ads_package = "" + data.get("ads_package");

                                    String limit_sex = "" + data.get("limit_sex");
                                    // Both ages must be present JSON numbers; a missing value is
                                    // null and fails when it is unboxed to double.
                                    double start_age = ((double) data.get("start_age"));
                                    double end_age  = ((double) data.get("end_age"));

                                    //사용자의 정보와 일치하는지
                                    //즉, 일치하면 리스트에 추가, 일치하지 않으면 리스트에 추가X
                                    boolean sexCheck = true, ageCheck = true;

                                    if(!gender.equals("")){
                                        //사용자의 성별을 알 수 있다면,
                                        String user_sex = "";
                                        // Gender maps to the server's codes, "1" for M or male and
                                        // "2" for F or female; any other value leaves user_sex
                                        // empty, so only events with limit_sex "0" pass.
                                        if(gender.equals("M") || gender.equals("male")){
                                            user_sex = "1";
                                        }else if(gender.equals("F") || gender.equals("female")) {
                                            user_sex = "2";
                                        }

                                        // limit_sex "0" means no restriction; for example, gender
                                        // "female" against limit_sex "1" sets sexCheck to false.
                                        if(limit_sex.equals("0") || user_sex.equals(limit_sex)){
                                            //성별 제한이 없거나, 사용자의 성별과 같다면
                                        }else{
                                            //사용자의 성별과 성별반영 제한이 다름
                                            sexCheck = false;
                                        }
                                    }

                                    if(!age.equals("")){
                                        //사용자의 나이를 알 수 있다면,
                                        int user_age = Integer.parseInt(age);
                                        // A zero bound on either end means no age limit; otherwise
                                        // both ends are inclusive, so age 25 passes 20 to 30 and
                                        // age 31 fails.
                                        if(start_age == 0 || end_age == 0) {
                                            //나이 제한이 없음.
                                        }else{
                                            if(start_age <= user_age && user_age <= end_age){
                                                //나이 제한 범위에 포함됨.
                                            }else{
                                                ageCheck = false;
                                            }
                                        }
                                    }

                                    if(sexCheck && ageCheck){
                                        // CPI and CPE share cpeList, CPA goes to cpaList and CPS
                                        // to cpsList; any other type, including an unknown one,
                                        // lands in snsList.
                                        if (ads_type.equals("CPI")){
                                            cpeList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                        }else if (ads_type.equals("CPE")){
                                            cpeList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                        }else if (ads_type.equals("CPA")){
                                            cpaList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                        }else if (ads_type.equals("CPA")){
                                            cpaList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                        }else if (ads_type.equals("CPS")){
                                            cpsList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                        }else{
                                            snsList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                        }
                                        // Every event that passes goes into allList as well, as a
                                        // separate EventData object; for example, one CPA, one CPI
                                        // and one SNS event give three lists of one and an allList
                                        // of three.
                                        allList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                    }
                                }

                                // resultList is filled by resultMethod's own request, which
                                // completes before this one starts. If it is still null or empty,
                                // no event is filtered out. Entries are matched only by eId.
                                if(resultList != null && resultList.size()>= 1){
                                    // Each joined event is checked against all five lists, since
                                    // the same event appears both in its type list and in allList.
                                    for (int j=0;j<resultList.size();j++){

                                        for(int i=0;i<cpeList.size();i++ ){
                                            if(cpeList.get(i).eId.equals(resultList.get(j).eId)){
                                                cpeList.remove(i);
                                            }
                                        }

                                        for(int i=0;i<cpaList.size();i++ ){
                                            if(cpaList.get(i).eId.equals(resultList.get(j).eId)){
                                                cpaList.remove(i);
                                            }
                                        }

                                        for(int i=0;i<snsList.size();i++ ){
                                            if(snsList.get(i).eId.equals(resultList.get(j).eId)){
                                                snsList.remove(i);
                                            }
                                        }

                                        for(int i=0;i<cpsList.size();i++ ){
                                            if(cpsList.get(i).eId.equals(resultList.get(j).eId)){
                                                cpsList.remove(i);
                                            }
                                        }

                                        for(int i=0;i<allList.size();i++ ){
                                            if(allList.get(i).eId.equals(resultList.get(j).eId)){
                                                allList.remove(i);
                                            }
                                        }

                                    }
                                }
                                Gson gson1 = new Gson();

                                // The TypeToken records the generic element type, so the lists are
                                // serialized as arrays of EventData rather than as raw objects.
                                final Type type = new com.google.gson.reflect.TypeToken<ArrayList<EventData>>() {
                                }.getType();

                                first = new ArrayList<EventData>();
                                second = new ArrayList<EventData>();
                                third = new ArrayList<EventData>();
                                fourth = new ArrayList<EventData>();

                                // With no tab info the four tab lists stay empty and only allList
                                // carries events.
                                if (!tabInfo.equals("")) {

                                    // tabInfo is JSON holding tabNameN and tabTypeN pairs; the
                                    // loop count is half the key count, so six keys give three
                                    // tabs, and only the first four tab types are read.
                                    LinkedHashMap<String, Object> map_result = gson.fromJson(tabInfo, LinkedHashMap.class);

                                    String tab1 = "";
                                    String tab2 = "";
                                    String tab3 = "";
                                    String tab4 = "";

                                    for (int i = 1; i <= (map_result.size() / 2); i++) {

                                        if (i == 1) {
                                            tab1 = "" + map_result.get("tabType" + i);
                                        } else if (i == 2) {
                                            tab2 = "" + map_result.get("tabType" + i);
                                        } else if (i == 3) {
                                            tab3 = "" + map_result.get("tabType" + i);
                                        } else if (i == 4) {
                                            tab4 = "" + map_result.get("tabType" + i);
                                        }

                                    }


                                    // Each tab type is a comma list split without trimming, so
                                    // "CPA,SNS" gives cpaList then snsList, while " SNS" or an
                                    // empty tab string matches nothing and leaves that tab empty.
                                    String[] tab1_split = tab1.split(",");
                                    String[] tab2_split = tab2.split(",");
                                    String[] tab3_split = tab3.split(",");
                                    String[] tab4_split = tab4.split(",");

                                    for (int j = 0; j < tab1_split.length; j++) {

                                        // Same mapping as the grouping above: CPI and CPE both add
                                        // cpeList, and ALL adds every kept event.
                                        if (tab1_split[j].equals("CPI")) {

                                            first.addAll(cpeList);

                                        } else if (tab1_split[j].equals("CPE")) {

                                            first.addAll(cpeList);

                                        } else if (tab1_split[j].equals("SNS")) {

                                            first.addAll(snsList);

                                        } else if (tab1_split[j].equals("CPA")) {

                                            first.addAll(cpaList);

                                        } else if (tab1_split[j].equals("CPS")) {

                                            first.addAll(cpsList);

                                        } else if (tab1_split[j].equals("ALL")) {

                                            first.addAll(allList);

                                        }

                                    }


                                    for (int j = 0; j < tab2_split.length; j++) {

                                        if (tab2_split[j].equals("CPI")) {

                                            second.addAll(cpeList);

                                        } else if (tab2_split[j].equals("CPE")) {

                                            second.addAll(cpeList);

                                        } else if (tab2_split[j].equals("SNS")) {

                                            second.addAll(snsList);

                                        } else if (tab2_split[j].equals("CPA")) {

                                            second.addAll(cpaList);

                                        } else if (tab2_split[j].equals("CPS")) {

                                            second.addAll(cpsList);

                                        } else if (tab2_split[j].equals("ALL")) {

                                            second.addAll(allList);

                                        }

                                    }


                                    for (int j = 0; j < tab3_split.length; j++) {

                                        if (tab3_split[j].equals("CPI")) {

                                            third.addAll(cpeList);

                                        } else if (tab3_split[j].equals("CPE")) {

                                            third.addAll(cpeList);

                                        } else if (tab3_split[j].equals("SNS")) {

                                            third.addAll(snsList);

                                        } else if (tab3_split[j].equals("CPA")) {

                                            third.addAll(cpaList);

                                        } else if (tab3_split[j].equals("CPS")) {

                                            third.addAll(cpsList);

                                        } else if (tab3_split[j].equals("ALL")) {

                                            third.addAll(allList);

                                        }

                                    }

                                    for (int j = 0; j < tab4_split.length; j++) {

                                        if (tab4_split[j].equals("CPI")) {

                                            fourth.addAll(cpeList);

                                        } else if (tab4_split[j].equals("CPE")) {

                                            fourth.addAll(cpeList);

                                        } else if (tab4_split[j].equals("SNS")) {

                                            fourth.addAll(snsList);

                                        } else if (tab4_split[j].equals("CPA")) {

                                            fourth.addAll(cpaList);

                                        } else if (tab4_split[j].equals("CPS")) {

                                            fourth.addAll(cpsList);

                                        } else if (tab4_split[j].equals("ALL")) {

                                            fourth.addAll(allList);

                                        }

                                    }
                                }

                                // The lists and design are stored as JSON under fixed keys in the
                                // "eventList" and "design" preference files, where readers of
                                // those files find them by those keys.
                                String listData = gson1.toJson(allList, type);
                                String allData1 = gson1.toJson(first, type);
                                String allData2 = gson1.toJson(second, type);
                                String allData3 = gson1.toJson(third, type);
                                String allData4 = gson1.toJson(fourth, type);
                                String designString = gson1.toJson(designData, DesignData.class);

                                SharedPreferences.Editor editor = eventPref.edit();
                                editor.putString("allList", listData);
                                editor.putString("firstList", allData1);
                                editor.putString("secondList", allData2);
                                editor.putString("thirdList", allData3);
                                editor.putString("fourthList", allData4);

                                SharedPreferences.Editor editor2 = designPref.edit();
                                editor2.putString("design", designString);

                                // apply writes to disk in the background, but the new values are
                                // already in memory for any reader of these preferences.
                                editor.apply();
                                editor2.apply();

                                progress.setVisibility(View.GONE);
                                try{
                                    if(activity.getWindow()!=null){
                                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                }catch (Exception e){}

                                if(allList.equals("") && allData1.equals("") && allData2.equals("") && allData3.equals("") && allData4.equals("")) {
                                    showMessage("이벤트내역을 불러오는데 실패하였습니다. 다시 참여 부탁드립니다.");
                                }else{
                                    // The design is parsed back from its JSON string, and its
                                    // tabColor and tabInfo drive the tab bar.
                                    if(!designString.equals("")){
                                        DesignData designData = gson.fromJson(designString, DesignData.class);

                                        // tabColor must be a color Color.parseColor accepts, such
                                        // as "#RRGGBB", or this line throws; unselected tab text
                                        // uses a fixed grey.
                                        mTabLayout.setTabTextColors(Color.parseColor("#94a7b6"),
                                                Color.parseColor(designData.tabColor));
                                        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor(designData.tabColor));

                                        String tabInfo = designData.tabInfo;

                                        if(!tabInfo.equals("")){

                                            LinkedHashMap<String, Object> map_result = gson.fromJson(tabInfo, LinkedHashMap.class);

                                            int tab_cnt = 0;

                                            // One tab is added per name/type pair, named by
                                            // tabNameN; addTab selects only the first tab added,
                                            // and tab_cnt ends as the number of tabs, which is
                                            // also the adapter's page count.
                                            for(int i = 1; i<=(map_result.size()/2); i++){
                                                String tab_name = "tabName" + i;

                                                if (!tab_name.equals("")) {

                                                    TabLayout.Tab tabTitle = mTabLayout.newTab();
                                                    tabTitle.setText("" + map_result.get(tab_name));
                                                    mTabLayout.addTab(tabTitle, mTabLayout.getTabCount() == 0);

                                                    tab_cnt = i;
                                                }
                                            }

                                            // The adapter is built only while the fragment is
                                            // attached to an activity; it receives blackListCnt
                                            // along with the page count.
                                            if(getActivity() != null) {
                                                pagerAdapter = new ContentsPagerAdapter(
                                                        getActivity().getSupportFragmentManager(), tab_cnt, getContext(), blackListCnt);
                                            }


                                            // A single tab gets no tab bar, and without tab info
                                            // the pager gets one page and the tab bar is hidden
                                            // too.
                                            if(tab_cnt == 1){
                                                mTabLayout.setVisibility(View.GONE);
                                            }
                                        }else{
                                            if(getActivity() != null) {
                                                pagerAdapter = new ContentsPagerAdapter(
                                                        getActivity().getSupportFragmentManager(), 1, getContext(), blackListCnt);
                                            }
                                            mTabLayout.setVisibility(View.GONE);
                                        }

                                        // Any blacklist count above zero hides the tab bar
                                        // whatever the tab count.
                                        if(blackListCnt > 0) {
                                            mTabLayout.setVisibility(View.GONE);
                                        }

                                        mViewPager.setAdapter(pagerAdapter);
                                    }else{
                                        showMessage("데이터를 불러오는데 실패하였습니다. 다시 참여 부탁드립니다.");
                                    }
                                }


                                // Keeps the pager and tab bar in step both ways: swiping selects
                                // the matching tab and tapping a tab moves the pager.
                                mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
                                mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        mViewPager.setCurrentItem(tab.getPosition());
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {
                                    }
                                });
                            }
                        }
                    }
                }
            }else{
                showMessage("네트워크 오류가 발생하여 이벤트를 불러오지 못했습니다.");
            }

            // backgroundTask is this request's observer here: it is assigned right after
            // subscribe, and the result is posted to the main thread later.
            backgroundTask.dispose();
        };
        // Request errors show the network-error message.
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onResult, throwable -> showMessage("네트워크 오류가 발생하여 이벤트를 불러오지 못했습니다."));
        request.subscribe(observer);
        backgroundTask = observer;
    }

    /**
     * Fetches the events the user has already joined, keeps them in resultList, then starts the
     * offer-list request with listUrl.
     */
    private void resultMethod(String url) {
        HashMap<String, String> jsonMap = new HashMap<>();

        Callable<HashMap<String, String>> callable = () -> {
            jsonMap.put("result", new HttpConnection().get(url, null));
            return jsonMap;
        };
        io.reactivex.Single request = io.reactivex.Single.fromCallable(callable).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        io.reactivex.functions.Consumer<HashMap<String, String>> onResult = data -> {
            Gson gson = new Gson();

            String responseJson = "" + data.get("result");

            // An empty or missing body leaves resultList as it was.
            if (!responseJson.equals("") && !responseJson.equals("null")) {
                // The body must be a JSON object with a list array; each element is read as a map
                // of fields.
                LinkedHashMap<String, Object> map = gson.fromJson(responseJson, LinkedHashMap.class);
                ArrayList<Object> array = (ArrayList<Object>) map.get("list");
                Map<String, String> res_data = new HashMap<>();


                // resultList is replaced only when a body arrives, so an empty response keeps
                // whatever list was there before.
                resultList = new ArrayList<EventData>();

                for (int i = 0; i < array.size(); i++) {

                    Map<Object, Object> result_result = gson.fromJson(gson.toJson(array.get(i)), LinkedHashMap.class);

                    // Gson's untyped parsing stores nested JSON objects as maps, which is why this
                    // cast works.
                    Map<Object, Object> data1 = (Map<Object, Object>) array.get(i);
                    String eId = "" + data1.get("eId");
                    String title = "" + data1.get("title");
                    String explain = "" + data1.get("explain");
                    String img = "" + data1.get("img");
                    String ads_type = "" + data1.get("ads_type");
                    String price = "" + data1.get("price");
                    String advr_link_url = "" + data1.get("advr_link_url");
                    String participation = "" + data1.get("participation");
                    String ads_package = "" + data1.get("ads_package");

                    resultList.add(new EventData(title, explain, img, "", price, "", ads_type, "", eId, advr_link_url, participation, ads_package, "", i));
                }
            }
            listMethod(listUrl);
        };
        // A failed request still goes on to the offer list; resultList is then left as it was, and
        // no event is filtered out.
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onResult, throwable -> listMethod(listUrl));
        request.subscribe(observer);
        backgroundTask = observer;
    }

    /**
     * Stores the user details, saves ids to the "adInfo" preferences, clears the stored event
     * lists, loads the previously saved design, and starts the two requests.
     */
    public void init(Context context, String mId, String uId, String etc3, String age, String gender, String view_type) {
        this.context = context;
        this.view_type = view_type;
        this.age = age;
        this.gender = gender;

        UserPhoneInfo userPhoneInfo = new UserPhoneInfo(this.context);

        pref = this.context.getSharedPreferences("adInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // An empty mId shows the required-id message and leaves the preferences unwritten, but the
        // requests below are still built and started.
        if(mId.equals("")){
            showMessage("ohc_mId 또는 ohc_uId값은 필수로 전달주셔야 합니다.");
        }else{
            editor.putString("mId", mId);
            editor.putString("etc2", uId);
            editor.putString("etc3", etc3);
            editor.putString("viewType", view_type);
            // commit writes synchronously, so the values are saved before init goes on.
            editor.commit();
        }

        userPhoneInfo.getAdid(this.context);
        userPhoneInfo.getAndId();

        // This local pref shadows the field; clearing "eventList" removes the lists from an
        // earlier load until listMethod writes new ones.
        SharedPreferences pref = this.context.getSharedPreferences("eventList", Context.MODE_PRIVATE);
        SharedPreferences.Editor removeAllList = pref.edit();
        removeAllList.clear();
        removeAllList.commit();
        Gson gson = new Gson();
        designPref = this.context.getSharedPreferences("design", Context.MODE_PRIVATE);
        // Gson returns null for the empty default string, so yetDesignData is null when no design
        // has been saved yet.
        yetDesignData = gson.fromJson(designPref.getString("design", ""), DesignData.class);

        DbHelper dbHelper = new DbHelper(this.context);

        dbHelper.deleteDate("cpi_event", 3);
        dbHelper.deleteDate("error_event", 1);
        dbHelper.deleteDate("cpi_result", 1);
        dbHelper.deleteDate("inquiry_event", 30);

        SharedPreferences sharedPreferences = this.context.getSharedPreferences("adInfo", Context.MODE_PRIVATE);
        // ADID and andId come from the adInfo preferences; if either is missing, the string "null"
        // is sent in its place.
        String adId = sharedPreferences.getString("ADID", "null");
        String andId = sharedPreferences.getString("andId", "null");

        // Joined-events request; its callback goes on to the offer-list request built below.
        String urlAddress = HttpConnection.base(context) + "charge/api/selectAdidJoininfo.do?mId=" + mId + "&uId=" + uId + "&andId=" + andId + "&adId=" + adId;
        resultMethod(urlAddress);

        urlAddress = HttpConnection.base(context) + "charge/banner/offerList.do?mId=" + mId + "&adId=" + adId;

        // The earlier saved design decides which id is sent as uId: andIdUsed "true" sends andId,
        // and otherwise or on a first run the caller's uId is sent.
        if(yetDesignData != null){
            if(yetDesignData.andIdUsed.equals("true")){
                urlAddress = urlAddress + "&uId=" + andId;
            }else{
                urlAddress = urlAddress + "&uId=" + uId;
            }
        }else{
            urlAddress = urlAddress + "&uId=" + uId;
        }

        // The list request starts only after the joined-events request completes (its answer
        // arrives on the main thread after init returns), so the filtering in listMethod sees
        // the joined events.
        listUrl = urlAddress;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // activity is set only when the host context is an Activity; the window-flag calls
        // elsewhere sit in try blocks for the cases where it is null.
        if (context instanceof Activity){
            activity = (Activity) context; }
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments bundle must be set here, since it is read without a null check.
        Bundle data = getArguments();

        String mId = data.getString("mId");
        String uId = data.getString("etc2");
        String etc3 = data.getString("etc3");
        String age = data.getString("age");
        String gender = data.getString("gender");

        eventPref = requireContext().getSharedPreferences("eventList", Context.MODE_PRIVATE);
        designPref = requireContext().getSharedPreferences("design", Context.MODE_PRIVATE);

        // When getConnectivityStatus returns 3, a toast is shown and the window is not blocked;
        // otherwise touches stay blocked until listMethod clears the flag.
        if(NetworkStatus.getConnectivityStatus(getContext()) == 3){
            Toast.makeText(getContext(), "인터넷 상태가 원활하지 않습니다. 확인 후 다시 접속해 주세요.", Toast.LENGTH_SHORT).show();
            return;
        }else{
            try{
                if(activity.getWindow()!=null){
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }catch (Exception e){}
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle data = getArguments();

        // Missing arguments default to empty strings, so init never receives null ids; without a
        // bundle init is not called at all.
        if(data != null){
            String mId = data.getString("mId", "");
            String uId = data.getString("etc2", "");
            String etc3 = data.getString("etc3", "");
            String age = data.getString("age", "");
            String gender = data.getString("gender", "");
            String viewType = data.getString("viewType", "");

            init(requireContext(), mId, uId, etc3, age, gender, viewType);
        }
    }

    /**
     * pagerAdapter exists only after a list response has been handled, so this must not be called
     * before that.
     */
    public void refresh() {
        pagerAdapter.notifyDataSetChanged();
    }

    public void showMessage(String msg) {
        // Callbacks can arrive after the fragment is detached and context has been cleared, so no
        // dialog is built unless the fragment is still added.
        if(!isAdded()){
            return;
        }

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(msg);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        // The button does nothing itself; AlertDialog closes the dialog when a button is pressed.
        alertDialog.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.create().show();
    }

    /**
     * Points at the instance whose view was created most recently; it is reassigned on each
     * onCreateView.
     */
    public static OhcChargeFragment ohcChargeFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ohc_activity, container, false);
        // context is refreshed here because onDetach sets it to null and showMessage builds its
        // dialog from it.
        context = getContext();

        mTabLayout = (TabLayout) view.findViewById(R.id.layout_tab);
        mViewPager = (ViewPager) view.findViewById(R.id.pager_content);
        progress = view.findViewById(R.id.base_progressBar);

        ohcChargeFragment = this;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        // Clearing these stops the fragment from holding the activity after detach.
        activity = null;
        context = null;

        super.onDetach();
    }

}
