/*
 * Shows one reward event's details full-screen and sends the user's join or confirm tap to the
 * server. onCreate reads event fields from the launching Intent, user identifiers from the adInfo
 * preferences and colors from the JSON stored under design, then wires the two buttons. A join tap
 * runs clickEvent, which builds a participation URL and calls eventMethod; when the button reads
 * 확인하기 it runs callback, which calls callbackMethod instead. Both request methods fetch a URL on
 * an IO thread and parse the JSON reply on the main thread. They then record the outcome in
 * DbHelper tables, refresh OhcChargeAdapter.ohcChargeAdapter and report through showMessage.
 */
package com.zalnomex.ohccharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

public class EventDialog extends androidx.appcompat.app.AppCompatActivity {
    GradientDrawable bgShape;
    /**
     * Event fields come from Intent extras and user identifiers from the adInfo preferences, and
     * onCreate replaces a missing value with an empty string, so the equals, contains and
     * concatenation calls later in the file get text rather than null from these sources.
     */
    String eId, etc3, etc2, mId, adId, andId, ads_package, eventName,
            price, event_type, event_type_name, eventBtn, advr_link_url, position;
    Context context;
    ImageView imageView;
    Button joinBtn, closeBtn;
    TextView pointView, event_name_view, manualView, explainView ;
    /**
     * AdidDialog created in onCreate; the join listener shows it non-cancelable in place of
     * clickEvent for one fixed ADID value.
     */
    Dialog dialog;
    SharedPreferences pref;
    /**
     * Holds the subscription of the latest request; each consumer disposes it after handling a
     * parsed reply, and a new request overwrites it.
     */
    io.reactivex.disposables.Disposable backgroundTask;
    ArrayList<String> checkCpiList;
    /**
     * Parsed from the design preference; its color strings go through Color.parseColor, and
     * andIdUsed chooses the etc parameter order in clickEvent.
     */
    DesignData designData;
    DbHelper dbHelper;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Sends the reward confirmation request. The Callable runs HttpConnection.get on the IO
     * scheduler and the Consumer handles the reply on the main thread, so the UI calls and the
     * DbHelper insert happen only after the request ends.
     */
    private void callbackMethod(final String eventUrl) {

        // Carries the response body under the key result from the background Callable to the
        // Consumer.
        HashMap hashMap = new HashMap();
        Callable<HashMap<String, String>> callable = () -> {
            HttpConnection httpConnection = new HttpConnection();
            String data = httpConnection.get(eventUrl, null);
            hashMap.put("result", data);
            return hashMap;
        };
        io.reactivex.Single single = io.reactivex.Single.fromCallable(callable).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.functions.Consumer<HashMap<String, String>> consumer = new io.reactivex.functions.Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> hashMap) throws Exception {
                Gson gson=new Gson();
                // Concatenation with an empty string turns a null body into the text null, so only
                // an empty body takes the network-error branch.
                String resultString = hashMap.get("result")+"";
                if (resultString.equals("")){
                    showMessage("네트워크 오류가 발생하였습니다. 네트워크 상태 확인 후 다시 확인버튼을 눌러주세요.");
                    return;
                } else{
                    LinkedHashMap data;
                    try {
                        // A body that is not valid JSON throws JsonParseException and ends with
                        // the network-error message.
                        data = (LinkedHashMap) gson.fromJson(resultString, LinkedHashMap.class);
                    } catch (JsonParseException e) {
                        showMessage("네트워크 오류가 발생하였습니다. 네트워크 상태 확인 후 다시 확인버튼을 눌러주세요.");
                        return;
                    }
                    // Concatenation turns any value into text for the code comparisons, and a
                    // missing resultCode becomes null, which falls through to the failure message.
                    resultString = data.get("resultCode")+"";
                    if (resultString.equals("E00")){
                        // Only E00 records eId in cpi_result; E05 and E15 show the already-paid
                        // message without any insert.
                        new DbHelper(getApplicationContext()).insert("cpi_result", eId, "");
                        showMessage("리워드 지급되었습니다.");
                    } else if(resultString.equals("E05")||resultString.equals("E15")) {
                        showMessage("리워드가 지급된 이벤트입니다.");
                    }else {
                        showMessage("리워드 지급에 실패하였습니다. 고객센터에 문의 부탁드립니다.");
                    }
                }
                // The refresh and dispose run only after a parsed reply; the early returns and the
                // error lambda skip them.
                OhcChargeAdapter.ohcChargeAdapter.refresh();
                backgroundTask.dispose();
            }
        };
        // The error callback handles exceptions thrown by the Callable, such as a failing
        // HttpConnection.get, by showing the network-error message.
        io.reactivex.internal.observers.ConsumerSingleObserver consumerDisposable = new io.reactivex.internal.observers.ConsumerSingleObserver<HashMap<String, String>>(consumer, throwable -> showMessage("네트워크 오류가 발생하였습니다. 네트워크 상태 확인 후 다시 확인버튼을 눌러주세요."));
        single.subscribe(consumerDisposable);
        // Stored after subscribe. Because the Single observes on the main thread, the Consumer
        // runs in a later main-thread step, by which time this field is set and can be disposed.
        backgroundTask = consumerDisposable;

    }
    /**
     * Requests participation in the event. On E00 it records eId, opens the returned url in
     * EventWebviewActivity and closes this dialog; every other code records eId in error_event and
     * explains the refusal.
     */
    private void eventMethod(final String eventUrl){
        HashMap hashMap = new HashMap();
        Callable<HashMap<String, String>> httpResultTask = () -> {
            HttpConnection httpConnection = new HttpConnection();
            String data = httpConnection.get(eventUrl, null);
            hashMap.put("result", data);
            return hashMap;
        };
        io.reactivex.Single single = io.reactivex.Single.fromCallable(httpResultTask).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        io.reactivex.functions.Consumer<HashMap<String, String>> consumer = new io.reactivex.functions.Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> hashMap) throws Exception {
                Gson gson=new Gson();

                String resultString = hashMap.get("result")+"";
                if (resultString.equals("")){
                    showMessage("네트워크 오류가 발생하였습니다. 네트워크 상태 확인 후 다시 확인버튼을 눌러주세요.");
                    return;
                } else{
                    LinkedHashMap data;
                    try {
                        data = (LinkedHashMap) gson.fromJson(resultString, LinkedHashMap.class);
                    } catch (JsonParseException e) {
                        showMessage("네트워크 오류가 발생하였습니다. 네트워크 상태 확인 후 다시 확인버튼을 눌러주세요.");
                        return;
                    }
                    resultString = data.get("resultCode")+"";
                    if (resultString.equals("E00")){
                        String url = data.get("url")+"";
                        Intent it = new Intent(context, EventWebviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // CPI events are also recorded in cpi_event; callback deletes that row
                        // again when cpiLauncher still reports false.
                        if(event_type.contains("CPI")) {
                            dbHelper.insert("cpi_event", eId, "");
                        }
                        // Every joined event is recorded in inquiry_event together with its name.
                        dbHelper.insert("inquiry_event", eId, eventName);

                        it.putExtra("url", url);
                        it.putExtra("eventType", event_type);
                        startActivity(it);
                        // finish runs after startActivity so the web view takes this dialog's
                        // place; the refresh and dispose below still run.
                        finish();
                    } else if(resultString.equals("E05") || resultString.equals("E15")){
                        new DbHelper(getApplicationContext()).insert("error_event", eId, "");
                        showMessage("이미 참여하셨거나, 이벤트 참여 대상자가 아닙니다.");
                    } else if(resultString.equals("E06")) {
                        dbHelper.insert("error_event", eId, "");
                        showMessage("전체 가입수량을 초과하였습니다");
                    } else if(resultString.equals("E07")) {
                        dbHelper.insert("error_event", eId, "");
                        showMessage("금일 광고수량 모두 소진되어, 익일 00시 01분부터 참여 가능합니다");
                    }else {
                        dbHelper.insert("error_event", eId, "");
                        showMessage("이미 참여하셨거나, 이벤트 참여 대상자가 아닙니다.");
                    }
                }
                OhcChargeAdapter.ohcChargeAdapter.refresh();
                backgroundTask.dispose();
            }
        };
        io.reactivex.internal.observers.ConsumerSingleObserver consumerDisposable = new io.reactivex.internal.observers.ConsumerSingleObserver<HashMap<String, String>>(consumer, throwable -> showMessage("네트워크 오류가 발생하였습니다. 네트워크 상태 확인 후 다시 확인버튼을 눌러주세요."));
        single.subscribe(consumerDisposable);
        backgroundTask = consumerDisposable;

    }
    /**
     * Confirms the installed app. When new Cpi().cpiLauncher returns true, the commit callback URL
     * is built from the server base plus eId, mId and adId. When it returns false, the cpi_event
     * row is deleted and the button goes back to 적립하기 with the price and design colors, so the
     * next tap goes through clickEvent again.
     */
    public void callback(){
        boolean isCpiLaunch = new Cpi().cpiLauncher(this, ads_package);
        if (isCpiLaunch){
            String eventUrl = HttpConnection.base(getApplicationContext()) + "charge/commit/callback.do?eId="+eId+"&mId="+mId+"&adId="+adId;
            callbackMethod(eventUrl);
        }else {
            dbHelper.deleteEid("cpi_event", eId);
            OhcChargeAdapter.ohcChargeAdapter.refresh();
            showMessage("해당 이벤트 어플이 다운되지 않았습니다. 어플 다운 후 다시 시도해 주세요.");
            joinBtn.setText("적립하기");
            pointView.setText(price);
            pointView.setTextColor(Color.parseColor(designData.priceColor));
            joinBtn.setBackgroundColor(Color.parseColor(designData.btnColor));
        }
    }
    /**
     * Logs a share_image analytics event with event_type and eId, then builds the participation
     * URL from advr_link_url plus eId, mId, adId and the app versionName.
     */
    public void clickEvent(){
        Bundle params = new Bundle();
        params.putString("event_type", event_type);
        params.putString("eId", eId);
        mFirebaseAnalytics.logEvent("share_image", params);
        boolean isCpiLaunch = new Cpi().cpiLauncher(this, ads_package);
        String eventUrl = advr_link_url+"?eId="+eId+"&mId="+mId+"&adId="+adId+"&ver="+getVersionInfo(context);
        // andIdUsed must be the exact text true. With true, andId fills etc1 and etc2 and etc3
        // keep their own slots; otherwise every value shifts by one. Example: andId A, etc2 B,
        // etc3 C gives etc1=A&etc2=B&etc3=C, or etc1=B&etc2=C&etc3=A.
        if (designData.andIdUsed.equals("true")) {
            eventUrl = eventUrl + "&etc1=" + andId + "&etc2=" + etc2 + "&etc3=" + etc3;
        }else {
            eventUrl = eventUrl + "&etc1=" + etc2 + "&etc2=" + etc3 + "&etc3=" + andId;
        }

        // For CPI and CPE types a true cpiLauncher result blocks participation; every other type
        // ignores that result, though cpiLauncher is still called above.
        if (event_type.contains("CPI") || event_type.contains("CPE")){
            if (isCpiLaunch) {
                showMessage("이미 앱이 설치되어 있습니다. 신규 설치자만 참여가능합니다.");
            }else {
                eventMethod(eventUrl);
            }
        }else {
            eventMethod(eventUrl);
        }
    }
    /**
     * Returns the versionName of this app's package, or null when the lookup throws
     * NameNotFoundException; a null result appends to the URL as the text null.
     */
    public String getVersionInfo(Context context) {
        String version = null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        context = this;
        Intent it = getIntent();
        // Each extra is read twice, and a missing one becomes an empty string, so later equals and
        // contains calls always have a receiver.
        eventName = it.getStringExtra("eventName") == null ? "" : it.getStringExtra("eventName");
        eId = it.getStringExtra("eId") == null ? "" : it.getStringExtra("eId");
        String image = it.getStringExtra("image") == null ? "" : it.getStringExtra("image");
        price = it.getStringExtra("price") == null ? "" : it.getStringExtra("price");
        String manual = it.getStringExtra("manual") == null ? "" : it.getStringExtra("manual");
        String explain = it.getStringExtra("explain") == null ? "" : it.getStringExtra("explain");
        eventBtn = it.getStringExtra("eventBtn") == null ? "" : it.getStringExtra("eventBtn");
        advr_link_url = it.getStringExtra("advr_link_url") == null ? "" : it.getStringExtra("advr_link_url");
        position = it.getStringExtra("position") == null ? "" : it.getStringExtra("position");
        ads_package = it.getStringExtra("ads_package") == null ? "" : it.getStringExtra("ads_package");
        event_type = it.getStringExtra("event_type") == null ? "" : it.getStringExtra("event_type");
        event_type_name = it.getStringExtra("event_type_name") == null ? "" : it.getStringExtra("event_type_name");
        // adInfo values default to empty strings; the join listener reads ADID again at tap time
        // with a different default.
        pref = getSharedPreferences("adInfo", Context.MODE_PRIVATE);
        mId = pref.getString("mId", "");
        etc3 = pref.getString("etc3", "");
        etc2 = pref.getString("etc2", "");
        adId = pref.getString("ADID", "");
        andId = pref.getString("andId", "");

        SharedPreferences prefDesign = getApplicationContext().getSharedPreferences("design", Context.MODE_PRIVATE);
        String design = prefDesign.getString("design", "");
        Gson gson = new Gson();
        // DesignData comes from the JSON stored under design in the application-wide preferences;
        // the Color.parseColor calls below read its color fields.
        designData = (DesignData) gson.fromJson(design, DesignData.class);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setDimAmount(5f);
        dbHelper = new DbHelper(getApplicationContext());

        setContentView(R.layout.event_dialog);
        dialog = new AdidDialog(this);
        event_name_view = (TextView)findViewById(R.id.event_name_view);
        event_name_view.setText(eventName);
        manualView = (TextView)findViewById(R.id.manualView);
        explainView = (TextView)findViewById(R.id.explainView);
        imageView = (ImageView)findViewById(R.id.imageView);
        joinBtn = (Button)findViewById(R.id.joinBtn);
        closeBtn = (Button)findViewById(R.id.closeBtn);
        pointView = (TextView)findViewById(R.id.priceView);
        joinBtn.setText(eventBtn);
        explainView.setText(event_type_name);

        Glide.with(this).load(image)
                .transform(new CenterCrop(), new RoundedCorners(30))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);
        // Newlines are stripped once here, and callback restores this same stripped price.
        price = price.replaceAll("\n", "");
        pointView.setText(price);
        pointView.setTextColor(Color.parseColor(designData.priceColor));
        manualView.setText(manual);
        manualView.setMovementMethod(new ScrollingMovementMethod());

        joinBtn.setTextColor(Color.parseColor(designData.btnTextColor));
        closeBtn.setTextColor(Color.parseColor(designData.btnTextColor));
        ((GradientDrawable)joinBtn.getBackground()).setColor(Color.parseColor(designData.btnColor));
        ((GradientDrawable)closeBtn.getBackground()).setColor(Color.parseColor(designData.btnColor));
        // A 확인하기 label marks the confirm step; this fixed green background overrides the design
        // color set just above.
        if(eventBtn.equals("확인하기")){
            joinBtn.setBackgroundColor(Color.parseColor( "#27AE60"));
        }
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ADID is reread at tap time, so a value stored after onCreate is used; it is
                // copied into the field before clickEvent builds the URL.
                String adId = pref.getString("ADID", "null");
                // The branch depends on the button's current text, which callback can change back
                // to 적립하기.
                if (joinBtn.getText().toString().equals("확인하기")) {
                    callback();
                }else {
                    // For this one fixed ADID value the AdidDialog is shown non-cancelable and no
                    // request is sent.
                    if (adId.equals("00000000-0000-0000-0000-000000000000")) {
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        EventDialog.this.adId = adId;
                        clickEvent();
                    }
                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Shows an alert only while the activity is neither finishing nor destroyed, so a reply that
     * arrives after finish or destruction shows nothing; the OK button only closes the alert.
     */
    public void showMessage(String message) {

        if (!isFinishing() && !isDestroyed()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage(message);
            dialog.setIcon(android.R.drawable.ic_dialog_alert);
            dialog.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }
    }
}
