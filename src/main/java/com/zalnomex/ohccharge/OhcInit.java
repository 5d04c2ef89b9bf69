/*
 * Fetches the offer-wall event list and stores it, split by category and by tab, as JSON in shared
 * preferences for later screens. init saves the caller's ids and view type in the "adInfo"
 * preferences, clears the "eventList" preferences and loads the previously saved design. If a
 * network is up, it starts resultMethod's request for events the user already joined. When that
 * request ends, whether it succeeds or fails, listMethod fetches the offer list. listMethod
 * filters the offers by OS, gender and age, drops joined events, builds category lists and up to
 * four tab lists, and saves them with the new design. Both requests run on RxJava's io scheduler
 * and deliver their results on the Android main thread, where the shared list fields are set.
 */
package com.zalnomex.ohccharge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;


/**
 * State is kept in fields shared by init and the two request callbacks: init sets context, age,
 * gender, view_type and listUrl, resultMethod's callback fills resultList, and listMethod's
 * callback rebuilds the category and tab lists on each response.
 */
public class OhcInit {
    /**
     * The "adInfo" preferences, where init stores mId, uId (as etc2), etc3 and the view type.
     */
    SharedPreferences pref;
    /**
     * The "design" preferences that init reads yetDesignData from; listMethod writes the new
     * design through a local variable of the same name, not through this field.
     */
    SharedPreferences designPref;
    Context context;
    /**
     * Events the user already joined, keyed by eId; listMethod removes these from every list it
     * builds. Either callback creates it empty when it is still null.
     */
    ArrayList<EventData> resultList;
    /**
     * Holds the latest subscription; resultMethod sets it and listMethod then replaces it, so
     * after both start it refers to the list request.
     */
    io.reactivex.disposables.Disposable backgroundTask;
    /**
     * Design saved by an earlier run, used to keep a custom banner type across responses; it may
     * be null, which listMethod checks before reading it.
     */
    DesignData yetDesignData;
    /**
     * Gender and age come from init and decide which events pass listMethod's gender and age-range
     * filters.
     */
    String gender;
    int age;

    /**
     * Category lists filled by listMethod: cpeList takes both CPI and CPE events, snsList takes
     * any type not matched by another branch, and allList takes every kept event.
     */
    DesignData designData;
    ArrayList<EventData> allList;
    ArrayList<EventData> cpeList;
    ArrayList<EventData> cpaList;
    ArrayList<EventData> snsList;
    ArrayList<EventData> cpsList;

    /**
     * Tab lists, each built by concatenating the category lists named in tabType1 to tabType4 of
     * tabInfo.
     */
    ArrayList<EventData> first;
    ArrayList<EventData> second;
    ArrayList<EventData> third;
    ArrayList<EventData> fourth;

    /**
     * Raw tab JSON from the design's tabinfo value; the tab lists are filled only when it is
     * non-empty.
     */
    String tabInfo = "";

    String view_type = "";

    /**
     * URL of the offer list, set by init before resultMethod starts and read when the join-info
     * request finishes.
     */
    String listUrl;

    /**
     * Runs one GET on a background thread. On the main thread it parses the JSON into design
     * values and EventData lists, then writes them to the "eventList" and "design" preferences.
     */
    private void listMethod(String urlStr){
        // The callable below stores the response under "result" in this map and returns it as the
        // single emitted item.
        final HashMap<String, String> hashMap = new HashMap<>();


        Callable<HashMap<String,String>> callable = ()->{
            String result = "";
            HttpConnection httpConnection = new HttpConnection();

            result = httpConnection.get(urlStr,null);
            hashMap.put("result", result);
            return hashMap;
        };

        // subscribeOn moves the HTTP call to the io scheduler and observeOn delivers the map on
        // the main thread, where showMessage can create a dialog.
        io.reactivex.Observable<HashMap<String,String>> observable = io.reactivex.Observable.fromCallable(callable)
                                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        io.reactivex.functions.Consumer<HashMap<String,String>> consumer = new io.reactivex.functions.Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> messageMap) throws Exception {
                ArrayList<Object> list;
                // Created when null so the resultList.size() check further down works even if the
                // join-info request failed before filling it.
                if(resultList==null)
                    resultList = new ArrayList<>();

                if(messageMap == null) {
                    showMessage("네트워크 오류가 발생하여 이벤트를 불러오지 못했습니다.");
                    return;
                }

                Gson gson = new Gson();
                // String concatenation turns a null entry into the text "null", so the check below
                // skips only a response that is exactly empty.
                String json = messageMap.get("result") + "";
                json  = "" + json;

                if(!json.equals("")) {
                    // Gson parses an untyped JSON object into maps and lists and turns every JSON
                    // number into a Double. The response must carry a "list" array and a
                    // "sdkDesign" object.
                    LinkedHashMap<String,Object> jsonMap = (LinkedHashMap<String,Object>) gson.fromJson(json, LinkedHashMap.class);
                    list = (ArrayList<Object>) jsonMap.get("list");
                    Map<String,Object> sdkDesign = (Map<String,Object>) jsonMap.get("sdkDesign");

                    // Each design value is converted with +"", so a key that is absent becomes the
                    // text "null" rather than null.
                    String btnColor = sdkDesign.get("btncolor")+"";
                    String btnTextColor = sdkDesign.get("btntextcolor")+"";
                    String tabColor = sdkDesign.get("tabcolor")+"";
                    String priceColor = sdkDesign.get("pricecolor")+"";
                    String bannerType = sdkDesign.get("bannertype")+"";
                    String customBannerType = "";

                    // A "user" banner type keeps the custom banner type saved by an earlier run,
                    // or falls back to "basic" when none is saved or it is empty; any other banner
                    // type clears it.
                    if(bannerType.equals("user")){
                        if(yetDesignData != null && !yetDesignData.customBannerType.equals("")){
                            customBannerType = yetDesignData.customBannerType;
                        }else {
                            customBannerType = "basic";
                        }
                    }else{
                        customBannerType = "";
                    }

                    String cardviewradius = sdkDesign.get("cardviewradius")+"";
                    String cardviewcolor = sdkDesign.get("cardviewcolor")+"";
                    String cardelevation = sdkDesign.get("cardelevation")+"";
                    String recyclerviewcolor = sdkDesign.get("recyclerviewcolor")+"";
                    String eventnamecolor = sdkDesign.get("eventnamecolor")+"";
                    String titlebarcolor = sdkDesign.get("titlebarcolor")+"";
                    String titlebartextcolor = sdkDesign.get("titlebartextcolor")+"";
                    String titletext = sdkDesign.get("titlebartext")+"";
                    String conversionName = sdkDesign.get("pointword")+"";

                    // A point word longer than two characters gets a leading newline. For example,
                    // "P" stays "P", while "points" becomes "\npoints", so a price of 100 later
                    // reads "100 \npoints".
                    if(conversionName.length() > 2){
                        conversionName = "\n"+sdkDesign.get("pointword")+"";
                    }


                    tabInfo = sdkDesign.get("tabinfo")+"";

                    String andid_used = sdkDesign.get("andid_used")+"";
                    String resultbtn_used = sdkDesign.get("resultbtn_used")+"";
                    String topbannertext = sdkDesign.get("topbannertxt")+"";
                    String topbannertxt_used = sdkDesign.get("point_view")+"";
                    String totalPoint = sdkDesign.get("totalPoint")+"";
                    String floating_btncolor = sdkDesign.get("floating_btncolor")+"";


                    Map<String, String> etcParams = new HashMap<>();

                    // The category lists are created fresh on every response so that a repeat
                    // request does not append to old results.
                    cpaList = new ArrayList<EventData>();
                    cpeList = new ArrayList<EventData>();
                    snsList = new ArrayList<EventData>();
                    cpsList = new ArrayList<EventData>();
                    allList = new ArrayList<EventData>();

                    designData = new DesignData(btnColor,btnTextColor, tabColor, priceColor, bannerType, customBannerType,cardviewcolor, cardviewradius,
                                        recyclerviewcolor, eventnamecolor, titlebarcolor, titlebartextcolor, titletext, cardelevation, tabInfo, andid_used, conversionName, resultbtn_used, topbannertext, topbannertxt_used, totalPoint,floating_btncolor);

                    // The loop index i is passed as the last EventData argument, so it is the
                    // entry's position in the server list and counts skipped entries. If entry 0
                    // is filtered out, the first kept event still gets 1.
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> linked = (LinkedHashMap<String, Object>)gson.fromJson(gson.toJson(list.get(i)), LinkedHashMap.class);


                        // Entries whose os_type is "i" are skipped; every other value, including a
                        // missing one (the text "null"), is kept.
                        if(!(""+linked.get("os_type")).equals("i")) {
                            String eId = "" + linked.get("eId");
                            String title = "" + linked.get("title");
                            String explain = "" + linked.get("explain");
                            // A missing explain arrives as the text "null" and is cleared to an
                            // empty string.
                            if(explain.equals("null")){
                                explain = "";
                            }
                            String img = "" + linked.get("img");
                            String img2 = "" + linked.get("img2");
                            String ads_type = "" + linked.get("ads_type");
                            String ads_type_name = "" + linked.get("ads_type_name");
                            String price = "" + linked.get("price");

                            // The price shown is the raw price, a space, then the point word, for
                            // example "100 P".
                            price = price + " " + conversionName;


                            String advr_link_url = "" + linked.get("advr_link_url");
                            String participation = "" + linked.get("participation");
                            String ads_package = "" + linked.get("ads_package");
                            String limit_sex = "" + linked.get("limit_sex");
                            // Ages are cast to Double because Gson parsed them as numbers. If
                            // either key is missing, unboxing null throws, the LambdaObserver
                            // passes the exception to its error handler and the alert is shown.
                            double start_age = (Double) linked.get("start_age");
                            double end_age = (Double) linked.get("end_age");

                            double userAge = age;
                            String pGender = "";
                            boolean addFlag = true;

                            // "M" or "male" maps to "1" and "F" or "female" maps to "2"; any other
                            // value leaves pGender empty.
                            if(gender.equals("M") || gender.equals("male")){
                                pGender = "1";
                            }else if(gender.equals("F") || gender.equals("female")){
                                pGender = "2";
                            }

                            // limit_sex "0" accepts everyone, and any other value must equal
                            // pGender. For example, limit_sex "2" with gender "male" gives pGender
                            // "1", so the event is dropped. A user with an unknown gender is
                            // dropped from every gender-limited event.
                            if(limit_sex.equals("0") || pGender.equals(limit_sex)){
                                addFlag = true;
                            }else{
                                addFlag = false;
                            }

                            // A zero at either bound turns the age check off; otherwise the range
                            // is inclusive. With bounds 20 to 29, age 29 is kept and age 30 is
                            // dropped.
                            if(!(start_age==0 || end_age == 0)){
                                if(userAge < start_age || userAge > end_age){
                                    addFlag = false;
                                }
                            }


                            if(!addFlag) continue;


                            // Each kept event is routed to one category list by ads_type: CPI and
                            // CPE go to cpeList, CPA to cpaList, CPS to cpsList, and anything else
                            // to snsList.
                            if (ads_type.equals("CPI")) {
                                cpeList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                            } else if (ads_type.equals("CPE")) {
                                cpeList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));

                            } else if (ads_type.equals("CPA")) {
                                cpaList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));

                            } else if (ads_type.equals("CPA")) {
                                cpaList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));

                            } else if (ads_type.equals("CPS")) {
                                cpsList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));

                            } else {
                                snsList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                            }

                            // allList gets its own EventData instance for every kept event, so the
                            // removal loops below remove matches from each list separately.
                            allList.add(new EventData(title, explain, img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation, ads_package, "", i));
                        }
                    }

                    // Removes events the user already joined, matched by eId against resultList.
                    // That list is filled by resultMethod's request, which completes before this
                    // one starts. Removing at index i and then incrementing i skips the
                    // element that slid into slot i, so two adjacent entries with the same eId
                    // leave one behind.
                    if(resultList.size()>=1) {         //참여한 이벤트를 이벤트 리스트에서 없애주기 위함
                        for (int m = 0; m < resultList.size(); m++) {
                            for (int i = 0; i < cpeList.size(); i++) {
                                if (cpeList.get(i).eId.equals(resultList.get(m).eId)) {
                                    cpeList.remove(i);
                                }
                            }
                            for (int i = 0; i < cpaList.size(); i++) {
                                if (cpaList.get(i).eId.equals(resultList.get(m).eId)) {
                                    cpaList.remove(i);
                                }
                            }
                            for (int i = 0; i < snsList.size(); i++) {
                                if (snsList.get(i).eId.equals(resultList.get(m).eId)) {
                                    snsList.remove(i);
                                }
                            }
                            for (int i = 0; i < cpsList.size(); i++) {
                                if (cpsList.get(i).eId.equals(resultList.get(m).eId)) {
                                    cpsList.remove(i);
                                }
                            }
                            for (int i = 0; i < allList.size(); i++) {
                                if (allList.get(i).eId.equals(resultList.get(m).eId)) {
                                    allList.remove(i);
                                }
                            }
                        }
                    }

                    Gson listGson = new Gson();
                    // The TypeToken keeps the generic element type, so Gson serializes each list
                    // as an array of EventData objects.
                    Type listType = new com.google.gson.reflect.TypeToken<ArrayList<EventData>>() {}.getType();


                    // The tab lists are recreated on each response and stay empty when tabInfo is
                    // empty.
                    first = new ArrayList<EventData>();
                    second = new ArrayList<EventData>();
                    third = new ArrayList<EventData>();
                    fourth = new ArrayList<EventData>();


                    String type1 = "",type2 = "",type3 = "",type4 = "";

                    if(!tabInfo.equals("")) {
                        LinkedHashMap<String,Object> tabMap = (LinkedHashMap<String,Object>) gson.fromJson(tabInfo, LinkedHashMap.class);

                        // The loop reads tabType1 up to tabTypeN, where N is half the number of
                        // keys in the tab map. With 8 keys it reads tabType1 to tabType4; with 6
                        // keys type4 stays "" and the fourth list stays empty. Keys beyond
                        // tabType4 are ignored.
                        for(int i = 1; i <= tabMap.size()/2; i++){
                            if(i == 1){
                                type1 = tabMap.get("tabType"+i)+"";
                            }else if(i == 2){
                                type2 = tabMap.get("tabType"+i)+"";
                            }else if(i == 3){
                                type3 = tabMap.get("tabType"+i)+"";
                            }else if(i == 4){
                                type4 = tabMap.get("tabType"+i)+"";
                            }
                        }


                        // Each type string is split on commas, and each token that exactly equals
                        // a type adds that whole category list. "CPA,CPS" adds cpaList and then
                        // cpsList, while " CPS" with a leading space matches nothing. "CPI" and
                        // "CPE" both add cpeList, so "CPI,CPE" adds it twice.
                        String[] arr1 = type1.split(",");
                        String[] arr2 = type2.split(",");
                        String[] arr3 = type3.split(",");
                        String[] arr4 = type4.split(",");

                        for (int i = 0; i < arr1.length; i++) {
                            if (arr1[i].equals("CPI")) {
                                first.addAll(cpeList);
                            } else if (arr1[i].equals("CPE")) {
                                first.addAll(cpeList);
                            } else if (arr1[i].equals("SNS")) {
                                first.addAll(snsList);
                            } else if (arr1[i].equals("CPA")) {
                                first.addAll(cpaList);
                            } else if (arr1[i].equals("CPS")) {
                                first.addAll(cpsList);
                            } else if (arr1[i].equals("ALL")) {
                                first.addAll(allList);
                            }
                        }


                        // The second tab follows the same token rules as the first.
                        for (int i = 0; i < arr2.length; i++) {
                            if (arr2[i].equals("CPI")) {
                                second.addAll(cpeList);
                            } else if (arr2[i].equals("CPE")) {
                                second.addAll(cpeList);
                            } else if (arr2[i].equals("SNS")) {
                                second.addAll(snsList);
                            } else if (arr2[i].equals("CPA")) {
                                second.addAll(cpaList);
                            } else if (arr2[i].equals("CPS")) {
                                second.addAll(cpsList);
                            } else if (arr2[i].equals("ALL")) {
                                second.addAll(allList);
                            }
                        }


                        // The third tab follows the same token rules.
                        for (int i = 0; i < arr3.length; i++) {
                            if (arr3[i].equals("CPI")) {
                                third.addAll(cpeList);
                            } else if (arr3[i].equals("CPE")) {
                                third.addAll(cpeList);
                            } else if (arr3[i].equals("SNS")) {
                                third.addAll(snsList);
                            } else if (arr3[i].equals("CPA")) {
                                third.addAll(cpaList);
                            } else if (arr3[i].equals("CPS")) {
                                third.addAll(cpsList);
                            } else if (arr3[i].equals("ALL")) {
                                third.addAll(allList);
                            }
                        }

                        // The fourth tab follows the same token rules.
                        for (int i = 0; i < arr4.length; i++) {
                            if (arr4[i].equals("CPI")) {
                                fourth.addAll(cpeList);
                            } else if (arr4[i].equals("CPE")) {
                                fourth.addAll(cpeList);
                            } else if (arr4[i].equals("SNS")) {
                                fourth.addAll(snsList);
                            } else if (arr4[i].equals("CPA")) {
                                fourth.addAll(cpaList);
                            } else if (arr4[i].equals("CPS")) {
                                fourth.addAll(cpsList);
                            } else if (arr4[i].equals("ALL")) {
                                fourth.addAll(allList);
                            }
                        }

                    }

                    // The lists are serialized after the joined-event removal, so the stored JSON
                    // excludes joined events.
                    String allListStr = listGson.toJson(allList, listType);
                    String firstStr = listGson.toJson(first, listType);
                    String secondStr = listGson.toJson(second, listType);
                    String thirdStr = listGson.toJson(third, listType);
                    String fourthStr = listGson.toJson(fourth, listType);

                    String designDataStr = listGson.toJson(designData, DesignData.class);


                    // init cleared this preferences file, so if the request fails or the response
                    // is empty, these keys stay absent instead of holding old lists.
                    SharedPreferences eventList = context.getSharedPreferences("eventList", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = eventList.edit();
                    editor.putString("allList", allListStr);
                    editor.putString("firstList", firstStr);
                    editor.putString("secondList", secondStr);
                    editor.putString("thirdList", thirdStr);
                    editor.putString("fourthList", fourthStr);


                    SharedPreferences designPref = context.getSharedPreferences("design", Context.MODE_PRIVATE);
                    SharedPreferences.Editor designEditor = designPref.edit();
                    designEditor.putString("design", designDataStr);


                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                    designEditor.apply();


                    view_type.equals("Activity");
                }

            }
        };


        // The observer pairs the success consumer with an alert on error and no-op completion and
        // subscribe actions. An exception thrown inside the consumer is also routed to this error
        // handler.
        io.reactivex.internal.observers.LambdaObserver<HashMap<String,String>> disposableObserver = new io.reactivex.internal.observers.LambdaObserver<>(consumer, throwable -> showMessage("네트워크 오류가 발생하여 이벤트를 불러오지 못했습니다."), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        observable.subscribe(disposableObserver);
        backgroundTask = disposableObserver;
    }

    /**
     * Fetches the events the user already joined and fills resultList with them, then hands
     * control to listMethod through its observer.
     */
    private void resultMethod(String urlStr){
        final HashMap<String, String> hashMap = new HashMap<>();

        Callable<HashMap<String,String>> callable = ()->{
            String result = "";
            HttpConnection httpConnection = new HttpConnection();

            result = httpConnection.get(urlStr,null);
            hashMap.put("result", result);
            return hashMap;
        };

        io.reactivex.Observable<HashMap<String,String>> observable = io.reactivex.Observable.fromCallable(callable)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        io.reactivex.functions.Consumer<HashMap<String,String>> consumer = new io.reactivex.functions.Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> messageMap) throws Exception {
                // Replaced when the response parses; otherwise the empty list below is left as is.
                ArrayList<Object> list = new ArrayList<Object>();
                if(resultList==null) {
                    resultList = new ArrayList<EventData>();
                }

                if(messageMap == null) {
                    showMessage("네트워크 오류가 발생하여 이벤트를 불러오지 못했습니다.");
                    return;
                }

                Gson gson = new Gson();
                String json = messageMap.get("result") + "";
                json  = "" + json;

                if(!json.equals("")) {
                    LinkedHashMap<String,Object> jsonMap = (LinkedHashMap<String,Object>) gson.fromJson(json, LinkedHashMap.class);
                    list = (ArrayList<Object>) jsonMap.get("list");

                    Map<String, String> etcParams = new HashMap<>();
                    // resultList is replaced on every parsed response, so joined events from an
                    // earlier call do not accumulate.
                    resultList = new ArrayList<EventData>();

                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> linked = (LinkedHashMap<String, Object>)gson.fromJson(gson.toJson(list.get(i)), LinkedHashMap.class);
                        // Each element is read directly as a map, which works because Gson parsed
                        // JSON objects inside the list into maps.
                        Map<String, Object> item = (Map<String, Object>) list.get(i);

                        String eId = "" + item.get("eId");

                        String title = "" + item.get("title");
                        String explain = "" + item.get("explain");
                        String img = "" + item.get("img");
                        String ads_type = "" + item.get("ads_type");
                        String price = "" + item.get("price");
                        String advr_link_url = "" + item.get("advr_link_url");
                        String participation = "" + item.get("participation");
                        String ads_package = "" + item.get("ads_package");

                        // Only eId is later compared by listMethod; the other fields are kept as
                        // received, and missing ones hold the text "null".
                        resultList.add(new EventData(title, explain, img, "", price, "", ads_type, "", eId, advr_link_url, participation, ads_package, "",i));
                    }

                }

            }
        };

        // The list request starts from both the completion and the error callback, so it runs once
        // whether or not join info loaded. If this consumer throws, the error path still starts
        // it.
        io.reactivex.internal.observers.LambdaObserver<HashMap<String, String>> disposableObserver = new io.reactivex.internal.observers.LambdaObserver<>(consumer, throwable -> listMethod(listUrl), () -> listMethod(listUrl), io.reactivex.internal.functions.Functions.emptyConsumer());
        observable.subscribe(disposableObserver);
        backgroundTask = disposableObserver;
    }

    /**
     * Entry point: stores the user context, resets cached event lists, and starts the two-step
     * request chain when a network is present.
     */
    public void init(Context context, String mId, String uId, String etc3, int age ,String gender, String view_type){
        this.context = context;
        this.view_type = view_type;
        this.age = age;
        this.gender = gender;
        UserPhoneInfo userPhoneInfo = new UserPhoneInfo(this.context);

        pref = context.getSharedPreferences("adInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // An empty mId shows the alert and skips saving the ids, but init still continues and
        // builds both URLs with the empty mId.
        if(mId.equals("")){
            showMessage("ohc_mId 또는 ohc_uId값은 필수로 전달주셔야 합니다.");
        }else{
            editor.putString("mId",mId);
            editor.putString("etc2",uId);
            editor.putString("etc3", etc3);
            editor.putString("viewType", view_type);
            // commit writes synchronously, so these values are on disk before the requests below
            // start.
            editor.commit();
        }


        userPhoneInfo.getAdid(context);
        userPhoneInfo.getAndId();

        // Clearing the cached lists first means no reader sees lists from an earlier session while
        // the new ones load.
        SharedPreferences eventList = context.getSharedPreferences("eventList", Context.MODE_PRIVATE);
        SharedPreferences.Editor eventListEditor = eventList.edit();
        eventListEditor.clear();
        eventListEditor.commit();


        Gson gson = new Gson();
        designPref = context.getSharedPreferences("design", Context.MODE_PRIVATE);
        // The earlier design is read here, before listMethod overwrites the "design" key, so its
        // custom banner type can be carried over.
        yetDesignData = (DesignData) gson.fromJson(designPref.getString("design",""), DesignData.class);

        DbHelper dbHelper = new DbHelper(context);
        dbHelper.deleteDate("cpi_event", 3);
        dbHelper.deleteDate("error_event", 1);
        dbHelper.deleteDate("inquiry_event", 30);

        SharedPreferences preferences = context.getSharedPreferences("adInfo",Context.MODE_PRIVATE);
        // A missing ADID or andId is read as the text "null" and sent as is in the join-info URL.
        String ADID = preferences.getString("ADID", "null");
        String andId = preferences.getString("andId", "null");

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which the null check
        // below handles.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // The list request starts only after the join-info request completes, so the filtering
        // in listMethod sees the joined events.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            // Query values are appended without URL encoding, so ids are sent exactly as passed
            // in.
            listUrl = HttpConnection.base(context) + "charge/banner/offerList.do?mId="+mId;
            resultMethod(HttpConnection.base(context) + "charge/api/selectAdidJoininfo.do?mId="+mId+"&uId="+uId+"&andId="+andId+"&adId="+ADID);
        }else {
            showMessage("인터넷이 연결되지 않았습니다.");
        }
    }

    /**
     * Builds and shows a modal alert with the given text and an OK button whose listener is empty;
     * the dialog closes when that button is pressed. Context must be able to host a dialog, and
     * the request callbacks call this on the main thread.
     */
    public void showMessage(String messageStr) {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messageStr);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
