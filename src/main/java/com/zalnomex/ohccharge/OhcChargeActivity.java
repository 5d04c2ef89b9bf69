/*
 * Loads a list of reward events from a server, filters it for the current user, groups it into up
 * to four tabs and shows those tabs in a pager. onCreate reads the intent extras and calls init.
 * init saves the ids, clears cached lists, builds both request URLs and calls resultMethod. When
 * resultMethod's request finishes, whether it succeeds or fails, it calls listMethod with listUrl.
 * listMethod filters by age, gender and already-joined events, writes the lists and design as JSON
 * to SharedPreferences, then styles the toolbar and builds the tabs. Screen touches stay blocked
 * from onCreate until listMethod clears the flag.
 */
package com.zalnomex.ohccharge;


import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

// 이벤트 목록을 들고 오는 액티비티
public class OhcChargeActivity extends androidx.appcompat.app.AppCompatActivity {

    // 응답으로 받아온 데이터를 담아줌
    ArrayList<EventData> resultList; // 최근참여
    /**
     * URL of the event-list request. init assigns it after starting resultMethod, and it is only
     * read later in resultMethod's callbacks.
     */
    String listUrl;
    /**
     * Contents of tabs one to four, rebuilt on each list response from the per-category lists, as
     * chosen by the tabType entries in tabInfo.
     */
    ArrayList<EventData> first;
    ArrayList<EventData> second;
    ArrayList<EventData> third;
    ArrayList<EventData> fourth;
    /**
     * Events split by ad type: CPI and CPE both go into cpeList, CPA into cpaList, CPS into
     * cpsList, and any other type into snsList.
     */
    ArrayList<EventData> cpaList;
    ArrayList<EventData> cpeList;
    ArrayList<EventData> snsList;
    ArrayList<EventData> cpsList;
    /**
     * Every event that passed the age and gender filters, whatever its type; the ALL tab code
     * copies from it.
     */
    ArrayList<EventData> allList;
    /**
     * An empty age or gender means no filter on that attribute. tabInfo holds the raw tab JSON
     * string from the server's design block.
     */
    String tabInfo = "", view_type = "", age = "", gender = "";
    LinearLayout progress;
    DesignData yetDesignData;//이전에 가지고 있던 DESIGN 데이터 객체
    DesignData designData;//서버로부터 응답받은 DESIGN 데이터 객체
    /**
     * Static handle set in onCreate; listMethod shows its error dialogs through it.
     */
    public static OhcChargeActivity ohcChargeActivity;
    /**
     * eventPref is the "eventList" file, designPref the "design" file, and pref the "adInfo" file
     * that holds ids and ADID/andId.
     */
    SharedPreferences eventPref, designPref, pref;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ContentsPagerAdapter pagerAdapter;
    private TextView toolbar_txt;
    ImageView backImg;
    private Toolbar charge_toolbar;
    private Context context;
    /**
     * Holds whichever subscriber was started last: first the joined-events request, then the list
     * request.
     */
    io.reactivex.disposables.Disposable backgroundTask;

    // 이미 참여한 이벤트 목록을 api를 통해 받아옴 (listMethod에서 목록 제거에 사용)
    private void resultMethod(String url) {
        // Runs an HTTP GET on an RxJava io thread, puts the raw body under "result" and delivers
        // the map on the Android main thread. That handoff means the callback cannot run until the
        // main-thread work in progress (init, onCreate) has returned.
        HashMap<String, String> data = new HashMap<String, String>();
        Callable<HashMap<String, String>> callable = new Callable<HashMap<String, String>>() {
            @Override
            public HashMap<String, String> call() throws Exception {
                HttpConnection conn = new HttpConnection();
                // The body may be null. Appending "" later turns that into the text "null", which
                // the success handler treats like an empty body.
                String result = conn.get(url, null);
                data.put("result", result);
                return data;
            }
        };

        io.reactivex.Single<HashMap<String, String>> single = io.reactivex.Single.fromCallable(callable);
        io.reactivex.Single<HashMap<String, String>> obb = single.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        io.reactivex.functions.Consumer<HashMap<String, String>> onSuccess = new io.reactivex.functions.Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> hashMap) throws Exception {
                Gson gson = new Gson();
                // With an empty or null body, resultList stays null and the code goes straight on
                // to listMethod.
                String str = hashMap.get("result") + "";
                if (!str.equals("null") && !str.equals("")) {
                    // Gson parses into untyped maps. Nested objects become maps, arrays become
                    // lists, and JSON numbers become Double values.
                    LinkedHashMap<String, Object> hashs = (LinkedHashMap<String, Object>) gson.fromJson(str, LinkedHashMap.class);
                    // The response must carry a "list" array of objects, one per already-joined
                    // event.
                    ArrayList<Map<String, String>> lists = (ArrayList<Map<String, String>>) hashs.get("list");
                    Map<String, String> data = new HashMap<String, String>();
                    resultList = new ArrayList<>();
                    for (int i = 0; i < lists.size(); i++) {
                        String json = gson.toJson(lists.get(i));
                        Map<String, Object> item = gson.fromJson(json, LinkedHashMap.class);
                        Map<String, String> subData = lists.get(i);
                        // StringBuilder.append of a null value adds the text "null", so a missing
                        // field becomes the string "null" rather than a null reference.
                        String eId = new StringBuilder("").append(subData.get("eId")).toString(); // 이벤트 ID값
                        String title = new StringBuilder("").append(subData.get("title")).toString(); // 이벤트 제목
                        String explain = new StringBuilder("").append(subData.get("explain")).toString(); // 이벤트 설명
                        String img = new StringBuilder("").append(subData.get("img")).toString(); // 아이콘 이미지
                        String ads_type = new StringBuilder("").append(subData.get("ads_type")).toString(); // 이벤트구분 코드
                        String price = new StringBuilder("").append(subData.get("price")).toString(); // 광고비
                        String advr_link_url = new StringBuilder("").append(subData.get("advr_link_url")).toString(); // 이벤트 링크 url
                        String participation = new StringBuilder("").append(subData.get("participation")).toString();
                        String ads_package = new StringBuilder("").append(subData.get("ads_package")).toString(); // 이벤트 패키지명
                        // Only eId is read back from these entries, to remove joined events in
                        // listMethod. The other fields are kept for the EventData constructor, and
                        // i records the position in the response.
                        resultList.add(new EventData(title, explain, img, "" , price, "", ads_type, "", eId, advr_link_url, participation, ads_package, "", i));
                    }
                }
                // The list request starts only after the joined list is known, so the removal step
                // in listMethod can see resultList.
                listMethod(listUrl);
            }
        };

        // The error handler also starts listMethod, so a failed joined-events request still loads
        // the offers, just with nothing removed.
        io.reactivex.internal.observers.ConsumerSingleObserver subscriber = new io.reactivex.internal.observers.ConsumerSingleObserver<HashMap<String, String>>(onSuccess, throwable -> listMethod(listUrl));
        obb.subscribe(subscriber);
        // Kept so that listMethod's success handler can dispose it; listMethod later replaces it
        // with its own subscriber.
        backgroundTask = subscriber;
    }

    // 이벤트 목록 api 응답값 가공
    private void listMethod(String url) {
        // Same request pattern as resultMethod. The success handler parses the offer list, applies
        // filters, fills the tabs, persists the results and builds the UI.
        HashMap<String, String> data = new HashMap<String, String>();
        Callable<HashMap<String, String>> callable = new Callable<HashMap<String, String>>() {
            @Override
            public HashMap<String, String> call() throws Exception {
                HttpConnection conn = new HttpConnection();
                String result = conn.get(url, null);
                data.put("result", result);
                return data;
            }
        };

        io.reactivex.Single<HashMap<String, String>> single = io.reactivex.Single.fromCallable(callable);
        io.reactivex.Single<HashMap<String, String>> obb = single.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        io.reactivex.functions.Consumer<HashMap<String, String>> onSuccess = new io.reactivex.functions.Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> hashMap) throws Exception {
                // This request starts when the joined-events request from resultMethod completes;
                // resultList is still null if that request failed. Starting it empty means no
                // event is removed as already joined in that case.
                if (resultList == null) {
                    resultList = new ArrayList<>();
                }
                // Each failure branch below shows a dialog whose button closes the activity, and
                // re-enables touch before returning.
                if (hashMap != null) {
                    Gson gson = new  Gson();
                    String str = hashMap.get("result") + "";
                    if (str.equals("null") || str.equals("")) {
                        ohcChargeActivity.showMessage("\ub124\ud2b8\uc6cc\ud06c \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc5ec \uc774\ubca4\ud2b8\ub97c \ubd88\ub7ec\uc624\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.");
                        try {
                            if (getWindow() != null) {
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                        } catch (Exception e) {
                            // none
                        }

                        return;
                    }

                    if (!str.equals("")) {
                        LinkedHashMap<String, Object> hashs = (LinkedHashMap<String, Object>) gson.fromJson(str, LinkedHashMap.class);
                        // blackCount is handed to the pager adapter and, when positive, hides the
                        // tab bar.
                        int blackCount = Integer.parseInt(hashs.get("blackCount") + "");

                        if (hashs.get("list") == null) {
                            ohcChargeActivity.showMessage("\ub124\ud2b8\uc6cc\ud06c \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc5ec \uc774\ubca4\ud2b8\ub97c \ubd88\ub7ec\uc624\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.");
                            try {
                                if (getWindow() != null) {
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                }
                            } catch (Exception e) {
                                // none
                            }

                            return;
                        }

                        ArrayList<Map<String, String>> lists = (ArrayList<Map<String, String>>) hashs.get("list");
                        // An empty list gets its own message, different from the network-failure
                        // one.
                        if (lists.size() == 0) {
                            ohcChargeActivity.showMessage("\uc9c4\ud589 \uac00\ub2a5\ud55c \uc774\ubca4\ud2b8\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.");
                            try {
                                if (getWindow() != null) {
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                }
                            } catch (Exception e) {
                                // none
                            }
                            return;
                        }

                        // The sdkDesign object carries all styling. Each value is turned into a
                        // string, so an absent key gives "null".
                        Map<String, Object> sdkDesign =(Map<String, Object>) hashs.get("sdkDesign");
                        String btnColor = sdkDesign.get("btncolor") + "";
                        String btnTextColor = sdkDesign.get("btntextcolor") + "";
                        String tabColor = sdkDesign.get("tabcolor") + "";
                        String priceColor = sdkDesign.get("pricecolor") + "";
                        String bannerType = sdkDesign.get("bannertype") + "";
                        // customBannerType is set only when bannertype is "user". It reuses the
                        // previously cached design's value if that is non-empty, otherwise
                        // "basic". For every other banner type it stays "".
                        String customBannerType ="";
                        if(bannerType.equals("user")) {
                            if(yetDesignData !=null && !yetDesignData.customBannerType.equals("")){
                                customBannerType = yetDesignData.customBannerType;
                            }else {
                                customBannerType = "basic";
                            }
                        }
                        String cardViewRadius = sdkDesign.get("cardviewradius")+"";
                        String cardViewColor = sdkDesign.get("cardviewcolor")+"";
                        String cardElevation = sdkDesign.get("cardelevation")+"";
                        String recyclerViewColor = sdkDesign.get("recyclerviewcolor")+"";
                        String eventNameColor = sdkDesign.get("eventnamecolor")+"";
                        String titleBarColor= sdkDesign.get("titlebarcolor")+"";
                        String titleBarTextColor = sdkDesign.get("titlebartextcolor")+"";
                        String titleBarText= sdkDesign.get("titlebartext")+"";
                        String pointWord = sdkDesign.get("pointword")+"";
                        // Words longer than two characters get a leading newline so they drop
                        // below the price. For example, price "500" with pointWord "abc" becomes
                        // "500 \nabc", while a two-character word stays on one line as "500 xy".
                        if(pointWord.length()>2){
                            pointWord="\n"+sdkDesign.get("pointword") + "";
                        }
                        // Kept in the field and also stored in DesignData; it is itself a JSON
                        // string, parsed again when the tabs are filled.
                        tabInfo = sdkDesign.get("tabinfo") + "";
                        // andid_used is cached with the design. The next init reads it to decide
                        // whether andId or uId is sent as uId.
                        String andIdUsed = sdkDesign.get("andid_used")+"";
                        String resultBtnUsed = sdkDesign.get("resultbtn_used")+"";
                        String topBannerTxt = sdkDesign.get("topbannertxt")+"";
                        String point_view = sdkDesign.get("point_view")+"";
                        String used_total_point = sdkDesign.get("totalPoint")+"";
                        String floating_btncolor = sdkDesign.get("floating_btncolor")+"";
                        Map<String, String> data = new HashMap<String, String>();
                        // Fresh lists on every response, so nothing from an earlier response is
                        // carried over.
                        cpaList = new ArrayList<>();
                        cpeList = new ArrayList<>();
                        snsList = new ArrayList<>();
                        cpsList = new ArrayList<>();
                        allList = new ArrayList<>();

                        designData= new DesignData(btnColor,btnTextColor,tabColor,priceColor,bannerType,customBannerType,cardViewColor,cardViewRadius,
                                recyclerViewColor,eventNameColor,titleBarColor,titleBarTextColor,titleBarText,cardElevation,tabInfo,andIdUsed,pointWord,resultBtnUsed,topBannerTxt,point_view,used_total_point,floating_btncolor);
                        for (int i = 0; i < lists.size(); i++) {
                            String json = gson.toJson(lists.get(i));
                            Map<String, Object> item = gson.fromJson(json, LinkedHashMap.class);
                            // Items whose os_type is "i" are skipped entirely.
                            if(!(item.get("os_type")+"").equals("i")) {
                                String eId = new StringBuilder("").append(item.get("eId")).toString(); // 이벤트 ID값
                                String title = new StringBuilder("").append(item.get("title")).toString(); // 이벤트 제목
                                String explain = new StringBuilder("").append(item.get("explain")).toString(); // 이벤트 설명
                                // A missing explanation shows as empty text rather than "null".
                                if (explain.equals("null")) explain = "";
                                String img = new StringBuilder("").append(item.get("img")).toString(); // 아이콘 이미지
                                String img2 = new StringBuilder("").append(item.get("img2")).toString();
                                String ads_type = new StringBuilder("").append(item.get("ads_type")).toString(); // 이벤트구분 코드
                                String ads_type_name = new StringBuilder("").append(item.get("ads_type_name")).toString(); // 이벤트구분 이름
                                String price = new StringBuilder("").append(item.get("price")).toString(); // 광고비
                                price = price + " " + pointWord;
                                String advr_link_url = new StringBuilder("").append(item.get("advr_link_url")).toString(); // 이벤트 링크 url
                                String participation = new StringBuilder("").append(item.get("participation")).toString();
                                String ads_package = new StringBuilder("").append(item.get("ads_package")).toString(); // 이벤트 패키지명
                                String itemLimitSex = new StringBuilder("").append(item.get("limit_sex")).toString(); //제한 성별
                                // The casts depend on Gson reading JSON numbers as Double. A zero
                                // in either bound switches the age limit off for that event.
                                double startAge = (double) item.get("start_age"); //제한 시작 나이
                                double endAge = (double) item.get("end_age"); //제한 끝나는 나이

                                // hasGender is 1 when no gender was given, when the item allows
                                // both sexes ("0"), or when the user's code matches. Example:
                                // "female" maps to "2", so an item with limit_sex "1" is dropped.
                                // A gender outside M/male/F/female maps to "" and matches only
                                // "0".
                                int hasGender = 0;
                                if((!gender.equals(""))){
                                    String userLimitSex="";
                                    if((gender.equals("M") ||  gender.equals("male"))){
                                        userLimitSex="1";
                                    }else if((gender.equals("F") || gender.equals("female"))){
                                        userLimitSex="2";
                                    }
                                    if(itemLimitSex.equals("0") || userLimitSex.equals(itemLimitSex)){
                                        hasGender=1;
                                    }
                                }else{
                                    hasGender=1;
                                }

                                // age must be an integer string, or parseInt throws. Bounds are
                                // inclusive: with start 20 and end 30, ages 20 through 30 pass and
                                // 31 is dropped.
                                int hasAge = 0;
                                if(!age.equals("")){
                                    int userAge=Integer.parseInt(age);
                                    if(startAge != 0 && endAge != 0){
                                        if(!((double)userAge < startAge ||  (double)userAge > endAge)){
                                            hasAge = 1;
                                        }
                                    }else{
                                        hasAge=1;
                                    }
                                }else{
                                    hasAge=1;
                                }

                                if(!(hasGender==0 ||hasAge ==0 )) {
                                    // Each passing event is added to one category list and,
                                    // separately, to allList.
                                    if (ads_type.equals("CPI")) {
                                        cpeList.add(new EventData(title, explain, img, img2, price, "\uc801\ub9bd\ud558\uae30", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                    } else if (ads_type.equals("CPE")) {
                                        cpeList.add(new EventData(title, explain, img, img2, price, "\uc801\ub9bd\ud558\uae30", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                    } else if (ads_type.equals("CPA")) {
                                        cpaList.add(new EventData(title, explain, img, img2, price, "\uc801\ub9bd\ud558\uae30", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                    } else if (ads_type.equals("CPA")) {
                                        cpaList.add(new EventData(title, explain, img, img2, price, "\uc801\ub9bd\ud558\uae30", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                    } else if (ads_type.equals("CPS")) {
                                        cpsList.add(new EventData(title, explain, img, img2, price, "\uc801\ub9bd\ud558\uae30", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                    } else {
                                        snsList.add(new EventData(title, explain, img, img2, price, "\uc801\ub9bd\ud558\uae30", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                    }
                                    allList.add(new EventData(title, explain, img, img2, price, "\uc801\ub9bd\ud558\uae30", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                                }
                            }
                        }
                        // Entries whose eId matches a joined event's eId are removed from the
                        // category lists and from allList before the tabs are assembled.
                        if(resultList.size()>=1) {
                            for (int i = 0; i < resultList.size(); i++) {
                                for (int j = 0; j < cpeList.size(); j++) {
                                    if (cpeList.get(j).eId.equals(resultList.get(i).eId)) {
                                        cpeList.remove(j);
                                    }
                                }

                                for (int j = 0; j < cpaList.size(); j++) {
                                    if (cpaList.get(j).eId.equals(resultList.get(i).eId)) {
                                        cpaList.remove(j);
                                    }
                                }

                                for (int j = 0; j < snsList.size(); j++) {
                                    if (snsList.get(j).eId.equals(resultList.get(i).eId)) {
                                        snsList.remove(j);
                                    }
                                }

                                for (int j = 0; j < cpsList.size(); j++) {
                                    if (cpsList.get(j).eId.equals(resultList.get(i).eId)) {
                                        cpsList.remove(j);
                                    }
                                }

                                for (int j = 0; j < allList.size(); j++) {
                                    if (allList.get(j).eId.equals(resultList.get(i).eId)) {
                                        allList.remove(j);
                                    }
                                }
                            }
                        }
                        Gson gs = new Gson();
                        // A TypeToken keeps the generic ArrayList<EventData> type, so Gson
                        // serializes the element fields.
                        Type type = new com.google.gson.reflect.TypeToken<ArrayList<EventData>>() {}.getType();
                        first = new ArrayList<>();
                        second = new ArrayList<>();
                        third = new ArrayList<>();
                        fourth = new ArrayList<>();

                        // tabInfo is expected to hold tabTypeN and tabNameN pairs, so half its key
                        // count is the number of tabs. Example: tabType1, tabName1, tabType2 and
                        // tabName2 give size 4, so i runs 1 to 2. Tabs not reached keep "", which
                        // splits to [""] and matches no code, leaving that tab list empty.
                        if (!tabInfo.equals("")) {
                            LinkedHashMap<String, Object> tabs = (LinkedHashMap<String, Object>) gson.fromJson(tabInfo, LinkedHashMap.class);
                            String tab1 = "";
                            String tab2 = "";
                            String tab3 = "";
                            String tab4 = "";
                            for (int i = 1; i <= tabs.size() / 2; i++) {
                                if (i == 1) {
                                    tab1 = tabs.get("tabType" + i) + "";
                                } else if (i == 2) {
                                    tab2 = tabs.get("tabType" + i) + "";
                                } else if (i == 3) {
                                    tab3 = tabs.get("tabType" + i) + "";
                                } else if (i == 4) {
                                    tab4 = tabs.get("tabType" + i) + "";
                                }
                            }
                            String[] tabs1 = tab1.split(",");
                            String[] tabs2 = tab2.split(",");
                            String[] tabs3 = tab3.split(",");
                            String[] tabs4 = tab4.split(",");

                            // A tab type is a comma-separated list of codes, appended in order.
                            // For example, "CPA,CPS" fills the first tab with cpaList followed by
                            // cpsList. CPI and CPE both copy cpeList, and ALL copies allList.
                            for (int i = 0; i < tabs1.length; i++) {
                                if (tabs1[i].equals("CPI")) {
                                    first.addAll(cpeList);
                                } else if (tabs1[i].equals("CPE")) {
                                    first.addAll(cpeList);
                                } else if (tabs1[i].equals("SNS")) {
                                    first.addAll(snsList);
                                } else if (tabs1[i].equals("CPA")) {
                                    first.addAll(cpaList);
                                } else if (tabs1[i].equals("CPS")) {
                                    first.addAll(cpsList);
                                } else if( tabs1[i].equals("ALL")){
                                    first.addAll(allList);
                                }
                            }

                            for (int i = 0; i < tabs2.length; i++) {
                                if (tabs2[i].equals("CPI")) {
                                    second.addAll(cpeList);
                                } else if (tabs2[i].equals("CPE")) {
                                    second.addAll(cpeList);
                                } else if (tabs2[i].equals("SNS")) {
                                    second.addAll(snsList);
                                } else if (tabs2[i].equals("CPA")) {
                                    second.addAll(cpaList);
                                } else if (tabs2[i].equals("CPS")) {
                                    second.addAll(cpsList);
                                } else if( tabs2[i].equals("ALL")){
                                    second.addAll(allList);
                                }
                            }

                            for (int i = 0; i < tabs3.length; i++) {
                                if (tabs3[i].equals("CPI")) {
                                    third.addAll(cpeList);
                                } else if (tabs3[i].equals("CPE")) {
                                    third.addAll(cpeList);
                                } else if (tabs3[i].equals("SNS")) {
                                    third.addAll(snsList);
                                } else if (tabs3[i].equals("CPA")) {
                                    third.addAll(cpaList);
                                } else if (tabs3[i].equals("CPS")) {
                                    third.addAll(cpsList);
                                } else if( tabs3[i].equals("ALL")){
                                    third.addAll(allList);
                                }
                            }

                            for (int i = 0; i < tabs4.length; i++) {
                                if (tabs4[i].equals("CPI")) {
                                    fourth.addAll(cpeList);
                                } else if (tabs4[i].equals("CPE")) {
                                    fourth.addAll(cpeList);
                                } else if (tabs4[i].equals("SNS")) {
                                    fourth.addAll(snsList);
                                } else if (tabs4[i].equals("CPA")) {
                                    fourth.addAll(cpaList);
                                } else if (tabs4[i].equals("CPS")) {
                                    fourth.addAll(cpsList);
                                } else if( tabs4[i].equals("ALL")){
                                    fourth.addAll(allList);
                                }
                            }
                        }
                        // The local String allList shadows the field, so the list itself must be
                        // reached through OhcChargeActivity.this.allList; the same applies to
                        // designData just below.
                        String allList = gs.toJson(OhcChargeActivity.this.allList, type);
                        String firstList = gs.toJson(first, type);
                        String secondList = gs.toJson(second, type);
                        String thirdList = gs.toJson(third, type);
                        String fourthList = gs.toJson(fourth, type);
                        String designData = gs.toJson(OhcChargeActivity.this.designData, DesignData.class);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background. The pager adapter created below therefore sees the new
                        // values.
                        SharedPreferences.Editor prefEdit1 = eventPref.edit();
                        prefEdit1.putString("allList", allList);
                        prefEdit1.putString("firstList", firstList);
                        prefEdit1.putString("secondList", secondList);
                        prefEdit1.putString("thirdList", thirdList);
                        prefEdit1.putString("fourthList", fourthList);

                        SharedPreferences.Editor prefEdit2 = designPref.edit();
                        prefEdit2.putString("design", designData);

                        prefEdit1.apply();
                        prefEdit2.apply();

                        // Hides the loading view and lifts the touch block that onCreate set.
                        progress.setVisibility(View.GONE);
                        try {
                            if (getWindow() != null) {
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                        } catch (Exception e) {
                            // none
                        }

                        if (!OhcChargeActivity.this.allList.equals("") || !firstList.equals("") || !secondList.equals("")
                                ||!thirdList.equals("") || !fourthList.equals("")) {
                            if (!designData.equals("")) {
                                // Color.parseColor throws IllegalArgumentException on a malformed
                                // string, so the server colors must be parseable values such as
                                // "#RRGGBB". Unselected tab text uses a fixed grey, selected text
                                // uses tabColor.
                                DesignData deg = gson.fromJson(designData, DesignData.class);
                                mTabLayout.setTabTextColors(Color.parseColor("#94a7b6"), Color.parseColor(deg.tabColor)); //탭 글자 색상 지정
                                mTabLayout.setSelectedTabIndicatorColor(Color.parseColor(deg.tabColor)); // 탭 밑줄 색상 지정
                                toolbar_txt.setText(deg.titleBarText);
                                toolbar_txt.setTextColor(Color.parseColor(deg.titleBarTextColor));
                                charge_toolbar.setBackgroundColor(Color.parseColor(deg.titleBarColor));
                                // Shadows the field with the same value read back from the design.
                                String tabInfo = deg.tabInfo;
                                backImg.setColorFilter(Color.parseColor(deg.titleBarTextColor));
                                if (!tabInfo.equals("")) {
                                    LinkedHashMap<String, Object> tabs = (LinkedHashMap<String, Object>) gson.fromJson(tabInfo, LinkedHashMap.class);
                                    int count = 0;
                                    // One tab per tabName is added. Only the first one is
                                    // selected, because getTabCount() is 0 just for it. count ends
                                    // as the number of tabs and becomes the adapter's page count.
                                    for (int i = 1; i <= tabs.size() / 2; i++) {
                                        String key = "tabName" + i;
                                        if (!key.equals("")) {
                                            mTabLayout.addTab(mTabLayout.newTab().setText(tabs.get(key) + ""), mTabLayout.getTabCount() == 0);
                                            count = i;
                                        }
                                    }
                                    pagerAdapter = new ContentsPagerAdapter(getSupportFragmentManager(), count, context, blackCount);
                                    // With a single tab the bar is hidden and the pager shows that
                                    // one page.
                                    if (count == 1) {
                                        mTabLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Without any tab configuration the pager gets one page and no
                                    // tab bar.
                                    pagerAdapter = new ContentsPagerAdapter(getSupportFragmentManager(), 1, context, blackCount);
                                    mTabLayout.setVisibility(View.GONE);
                                }
                                // A positive blackCount hides the tab bar whatever the tab count.
                                if(blackCount>0){
                                    mTabLayout.setVisibility(View.GONE);
                                }
                                mViewPager.setAdapter(pagerAdapter);

                            } else {
                                ohcChargeActivity.showMessage("\ub370\uc774\ud130\ub97c \ubd88\ub7ec\uc624\ub294\ub370 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \ucc38\uc5ec \ubd80\ud0c1\ub4dc\ub9bd\ub2c8\ub2e4.");
                            }
                        } else {
                            ohcChargeActivity.showMessage("\uc774\ubca4\ud2b8\ub0b4\uc5ed\uc744 \ubd88\ub7ec\uc624\ub294\ub370 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \ucc38\uc5ec \ubd80\ud0c1\ub4dc\ub9bd\ub2c8\ub2e4.");
                        }
                    }
                } else {
                    ohcChargeActivity.showMessage("\ub124\ud2b8\uc6cc\ud06c \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc5ec \uc774\ubca4\ud2b8\ub97c \ubd88\ub7ec\uc624\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.");
                }
                // Reached only when none of the early returns above ran.
                backgroundTask.dispose();
            }
        };
        // A failed list request only shows the message dialog; the progress view and touch block
        // are not reset here.
        io.reactivex.internal.observers.ConsumerSingleObserver subscriber = new io.reactivex.internal.observers.ConsumerSingleObserver<HashMap<String, String>>(onSuccess, throwable -> showMessage("\ub124\ud2b8\uc6cc\ud06c \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc5ec \uc774\ubca4\ud2b8\ub97c \ubd88\ub7ec\uc624\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."));
        obb.subscribe(subscriber);
        backgroundTask = subscriber;
    }

    /**
     * Stores the caller's ids and filters, clears old cached lists and database rows, then starts
     * both requests. The list request starts when resultMethod's request completes.
     */
    public void init(Context context,String mId,String uId,String etc3, String age, String gender, String view_type) {
        // onCreate passes the application context, so the preferences and DbHelper here are bound
        // to the application.
        this.context =context;
        this.view_type = view_type;
        this.age=age;
        this.gender=gender;
        UserPhoneInfo phoneInfo = new UserPhoneInfo(this.context);
        // The ids go to the "adInfo" preferences. commit() writes synchronously, so they are
        // stored before the requests start.
        pref =this.context.getSharedPreferences("adInfo", this.context.MODE_PRIVATE);
        SharedPreferences.Editor prefEdit=pref.edit();
        // With an empty mId, a dialog that closes the activity is shown and nothing is saved. The
        // rest of init still runs and both requests are still issued.
        if (mId.equals("")) {
            showMessage("ohc_mId \ub610\ub294 ohc_uId\uac12\uc740 \ud544\uc218\ub85c \uc804\ub2ec\uc8fc\uc154\uc57c \ud569\ub2c8\ub2e4.");
        } else {
            prefEdit.putString("mId", mId);
            prefEdit.putString("etc2", uId);
            prefEdit.putString("etc3", etc3);
            prefEdit.putString("viewType",view_type);
            prefEdit.commit();
        }
        phoneInfo.getAdid(this.context);
        phoneInfo.getAndId();
        // The "eventList" file is cleared so that no tab list from an earlier session is left in
        // place before the new one is written.
        SharedPreferences prefDrop = this.context.getSharedPreferences("eventList", this.context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = prefDrop.edit();
        prefEditor.clear(); //기존에 있던 SharedPreferences 데이터 삭제
        prefEditor.commit();

        Gson gsonInfo = new Gson();
        designPref = this.context.getSharedPreferences("design", this.context.MODE_PRIVATE);
        // The design cached by the previous run; it may be null, and each use here and in
        // listMethod checks for that.
        this.yetDesignData = gsonInfo.fromJson(designPref.getString("design", ""), DesignData.class);
        //database 저장되는 데이터 삭제
        DbHelper dbHelper = new DbHelper(this.context);
        // Old rows are pruned from four DbHelper tables before the requests start.
        dbHelper.deleteDate("cpi_event", 3);
        dbHelper.deleteDate("error_event", 1);
        dbHelper.deleteDate("cpi_result", 1);
        dbHelper.deleteDate("inquiry_event", 30);

        pref=this.context.getSharedPreferences("adInfo", this.context.MODE_PRIVATE);
        // Both ids default to the text "null" when absent, and that text is then sent in the query
        // strings.
        String ADID = pref.getString("ADID","null");
        String andId = pref.getString("andId","null");

        // 이미 참여한 이벤트 목록을 가져옴
        String resultUrl = HttpConnection.base(context) + "charge/api/selectAdidJoininfo.do?mId=" + mId + "&uId=" + uId + "&andId=" + andId + "&adId=" + ADID;
        // listUrl is only assigned at the end of this method, but resultMethod's callback is
        // delivered through the main thread, which is busy running this method, so listUrl is set
        // before it is read.
        resultMethod(resultUrl);

        // 아래 api를 통해 전체 이벤트 목록을 가져옴
        String url = HttpConnection.base(context) + "charge/banner/offerList.do?mId=";
        url = url+mId+"&adId="+ADID;
        // The uId parameter depends on the previous run's design, because the new design arrives
        // only with this very request. On a first run, with no cache, uId is always sent.
        if(yetDesignData!=null){
            if(yetDesignData.andIdUsed.equals("true")){
                url =url+"&uId="+andId;
            }else{
                url =url+"&uId="+uId;
            }
        }else{
            url =url+"&uId="+uId;
        }
        listUrl = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for a fullscreen layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); //상태바 제거 - 풀스크린
        this.setContentView(R.layout.ohc_activity);
        context = getApplicationContext();
        // Set before init so that callbacks and static callers can reach this instance.
        ohcChargeActivity = this;
        Intent intent = getIntent();
        // Missing extras become "", which init and the filters treat as absent.
        String mId = intent.getStringExtra("mId") == null ? "" : intent.getStringExtra("mId");
        String uId = intent.getStringExtra("etc2") == null ? "" : intent.getStringExtra("etc2");
        String etc3 = intent.getStringExtra("etc3") == null ? "" : intent.getStringExtra("etc3");
        String age = intent.getStringExtra("age") == null ? "" : intent.getStringExtra("age");
        String gender =intent.getStringExtra("gender") == null ? "" : intent.getStringExtra("gender");
        eventPref = context.getSharedPreferences("eventList", Context.MODE_PRIVATE);
        designPref = context.getSharedPreferences("design", Context.MODE_PRIVATE);
        // When the network check reports status 3, only a toast is shown and no request is made.
        if (NetworkStatus.getConnectivityStatus(context) == 3) { // 네트워크 끊어졌을때
            Toast.makeText(context, "\uc778\ud130\ub137 \uc0c1\ud0dc\uac00 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ud655\uc778 \ud6c4 \ub2e4\uc2dc \uc811\uc18d\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();
        } else {
            // view_type "Activity" is saved to adInfo as viewType.
            init(context,mId,uId,etc3,age,gender,"Activity");
        }
        // The views are looked up after init has started the requests. This works because
        // listMethod, which uses them, runs only in a later main-thread callback.
        progress = (LinearLayout) findViewById(R.id.base_progressBar);
        try {
            if (getWindow() != null) {
                // Blocks all touches while loading; listMethod clears the flag when it finishes or
                // fails early.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        } catch (Exception e) {
            // none
        }

        mTabLayout = (TabLayout) findViewById(R.id.layout_tab);
        toolbar_txt = (TextView) findViewById(R.id.toolbar_txt);
        charge_toolbar= (Toolbar)findViewById(R.id.charge_toolbar);
        charge_toolbar.setVisibility(View.VISIBLE);
        mViewPager = (ViewPager) findViewById(R.id.pager_content);
        backImg =(ImageView) ohcChargeActivity.findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The two listeners keep pager and tabs in sync both ways: swiping updates the selected
        // tab, and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refresh() {
        // pagerAdapter exists only after listMethod has built the tabs; calling this earlier
        // throws a NullPointerException.
        pagerAdapter.notifyDataSetChanged();
    }

    public void showMessage(String message){
        // The dialog is skipped once the activity is finishing or destroyed, since an AlertDialog
        // cannot be shown on a dead window.
        if(!isFinishing() && !isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setPositiveButton("\ud655\uc778", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming any message leaves the screen, so every error path shown ends the
                    // activity when the user taps the button.
                    onBackPressed();
                    finish();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
