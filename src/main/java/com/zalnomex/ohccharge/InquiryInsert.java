/*
 * Collects a user's name, email, phone number and message about one event and sends them to the
 * server's qnaInsert endpoint as query parameters. onCreate reads stored identifiers from the
 * adInfo preferences, the colour theme from the design preferences, and the event name and eId
 * from the launching Intent, then themes the toolbar and buttons. The submit button validates the
 * fields, builds the URL and hands it to inquiryMethod. inquiryMethod runs the GET on an IO thread
 * and reports the outcome on the main thread through showMessage. Only the dialogs shown for the
 * E00 and E05 responses close the screen when they are dismissed.
 */
package com.zalnomex.ohccharge;


import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.Callable;

public class InquiryInsert extends androidx.appcompat.app.AppCompatActivity {
    private Toolbar inquiry_toolbar;
    /**
     * Set in onCreate, so it always refers to the most recently created screen.
     */
    public static InquiryInsert inquiryInsert;
    Button insertBtn, imgUploadBtn;
    SharedPreferences pref;
    String eventName;
    String userName, email, content, phone, mId, eId, adId, etc2, andId;

    EditText userNameEdit;
    EditText emailEdit;
    EditText contentEdit;
    EditText phoneEdit;
    TextView eventNameView;
    TextView sdkVersion;
    DesignData designData;
    /**
     * Time of the last accepted submit, in SystemClock.elapsedRealtime milliseconds; because it
     * starts at zero, the first submit passes once the device has been up for more than ten
     * seconds.
     */
    private Long mLastClickTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        setContentView(R.layout.inquiry_insert);
        inquiryInsert = InquiryInsert.this;
        pref = this.getSharedPreferences("adInfo", Context.MODE_PRIVATE);
        mId = pref.getString("mId", "");
        etc2 = pref.getString("etc2", "");
        adId = pref.getString("ADID", "");
        andId = pref.getString("andId", "");

        SharedPreferences pref_design = getApplicationContext().getSharedPreferences("design", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Every colour and flag used later on this screen comes from this parsed DesignData.
        designData = gson.fromJson(pref_design.getString("design", ""), DesignData.class);


        // eventName is only displayed. eId identifies the event both in the request URL and in the
        // local inquiry_event row that is removed after a successful inquiry.
        Intent intent = getIntent();
        eventName = intent.getStringExtra("eventName");
        eId = intent.getStringExtra("eId");

        inquiry_toolbar = (Toolbar) findViewById(R.id.inquiry_toolbar);
        inquiry_toolbar.setBackgroundColor(Color.parseColor(designData.titleBarColor));

        insertBtn = (Button) findViewById(R.id.insertBtn);
        imgUploadBtn = (Button) findViewById(R.id.imgUploadBtn);

        eventNameView = (TextView) findViewById(R.id.eventNameView);
        eventNameView.setText(eventName);
        userNameEdit = (EditText) findViewById(R.id.userNameEdit);
        emailEdit = (EditText) findViewById(R.id.emailEdit);
        phoneEdit = (EditText) findViewById(R.id.phoneEdit);

        contentEdit = (EditText) findViewById(R.id.contentEdit);

        // The watcher inserts separators as the user types, which is why the submit handler strips
        // dashes before it checks the length.
        phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        insertBtn.setTextColor(Color.parseColor(designData.btnTextColor));
        // The button backgrounds are cast to GradientDrawable so the theme colour can be applied
        // while the layout's shape is kept; this relies on the layout giving both buttons a shape
        // drawable.
        GradientDrawable sd = (GradientDrawable) insertBtn.getBackground();
        sd.setColor(Color.parseColor(designData.btnColor));

        imgUploadBtn.setTextColor(Color.parseColor(designData.btnTextColor));
        GradientDrawable sd_t = (GradientDrawable) imgUploadBtn.getBackground();
        sd_t.setColor(Color.parseColor(designData.btnColor));

        insertBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    userName = userNameEdit.getText().toString();
                    email = emailEdit.getText().toString();
                    phone = phoneEdit.getText().toString();
                    content = contentEdit.getText().toString();
                    // Example: an entry of 3, 4 and 4 digits joined by dashes becomes 11 digits
                    // here and passes the next check. An empty field stays empty and fails that
                    // check.
                    if (!phone.equals("")) {
                        phone = phone.replaceAll("-", "");
                    }

                    // The checks run in this order and stop at the first failure, so each tap
                    // shows at most one dialog; the email check only needs an @ somewhere in the
                    // text.
                    if (phone.length() != 11) {
                        showMessage("\ud734\ub300\ud3f0\ubc88\ud638\ub294 11\uc790\ub9ac\uc785\ub2c8\ub2e4.");
                        return;
                    }
                    if (userName.equals("")) {
                        showMessage("\uc774\ub984\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694.");
                        return;
                    }
                    if (content.equals("")) {
                        showMessage("\ubb38\uc758\ub0b4\uc6a9\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694.");
                        return;
                    }
                    if (!email.contains("@")) {
                        showMessage("\uc774\uba54\uc77c \uc8fc\uc18c\ub97c \uc62c\ubc14\ub974\uac8c \uc785\ub825\ud574 \uc8fc\uc138\uc694.");
                        return;
                    }

                    // Only the free-text fields are URL-encoded; the identifiers and the dash-free
                    // phone digits are appended as they are.
                    String QNAinsert_url = HttpConnection.base(getApplicationContext()) + "charge/api/qnaInsert.do?eId=" + eId;
                    QNAinsert_url += "&mId=" + mId;

                    // andIdUsed is compared with the exact text true, so any other value selects
                    // etc2 as the user id.
                    if (designData.andIdUsed.equals("true")) {
                        QNAinsert_url += "&uId=" + andId;
                    } else {
                        QNAinsert_url += "&uId=" + etc2;
                    }

                    QNAinsert_url += "&userName=" + URLEncoder.encode(userName, "UTF-8");
                    QNAinsert_url += "&adId=" + adId;
                    QNAinsert_url += "&email=" + URLEncoder.encode(email, "UTF-8");
                    QNAinsert_url += "&content=" + URLEncoder.encode(content, "UTF-8");
                    QNAinsert_url += "&mdn=" + phone;

                    // ignore repeated submits within 10 seconds
                    if(SystemClock.elapsedRealtime() - mLastClickTime > 10000){
                        mLastClickTime = SystemClock.elapsedRealtime();
                        inquiryMethod(QNAinsert_url);
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shows str in an alert with one button. That button's handler compares str with the two
     * outcome messages, so a completed inquiry or a reached limit closes this screen, while
     * validation and network errors leave the form open for another try.
     */
    public void showMessage(final String str) {

        // A dialog cannot be shown for an activity that is finishing or destroyed, which can
        // happen when a network reply arrives after the user has left.
        if (this.isFinishing() || this.isDestroyed())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton("\ud655\uc778",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (str.equals("\ub3d9\uc77c \uc774\ubca4\ud2b8\ub294 1\uc77c 3\ud68c\ub85c \ubb38\uc758\ud558\uae30\uac00 \uc81c\ud55c\ub429\ub2c8\ub2e4.") || str.equals("\ubb38\uc758\uac00 \uc644\ub8cc \ub418\uc5c8\uc2b5\ub2c8\ub2e4.")) {
                            finish();
                        }

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Holds the subscription of the latest request. It is assigned only after subscribe returns,
     * but the result is delivered by a post to the main thread, so the field is set before accept
     * reads it.
     */
    io.reactivex.disposables.Disposable backgroundTask;

    /**
     * The Callable runs on the IO scheduler and stores the raw response under the key result.
     * observeOn moves delivery to the main thread so the consumer can open dialogs, and exceptions
     * from the request go to the error lambda instead.
     */
    private void inquiryMethod(String url) {
        HashMap <String, String> result = new HashMap<>();
        Callable<HashMap <String, String>> callable = () -> {
            HttpConnection connection = new HttpConnection();
            String response = connection.get(url,null);
            result.put("result",response);
            return result;
        };
        io.reactivex.Single<HashMap <String, String>> callableSource = io.reactivex.Single.fromCallable(callable);
        io.reactivex.Single<HashMap <String, String>> io_main_source = callableSource.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        io.reactivex.functions.Consumer<HashMap <String, String>> consumer =new io.reactivex.functions.Consumer<HashMap <String, String>>() {
            @Override
            public void accept(HashMap <String, String> dataHashMap) throws Exception {
                Gson gson = new Gson();
                // Appending an empty string turns a null value into the text null, which matches
                // none of the checks below and ends in the generic error dialog.
                String returnMsg = dataHashMap.get("result") + "";
                DbHelper helper = new DbHelper(getApplicationContext());
                if (returnMsg.equals("")) {
                    showMessage("\ub124\ud2b8\uc6cc\ud06c \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. \ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc \ud655\uc778 \ud6c4 \ub2e4\uc2dc \ud655\uc778\ubc84\ud2bc\uc744 \ub20c\ub7ec\uc8fc\uc138\uc694.");
                    return;
                }
                // The response is searched for a code anywhere in its text rather than parsed. E00
                // is answered with the completion dialog and removes this event from the local
                // inquiry_event list; E05 gets the dialog for the per-event limit.
                if (returnMsg.indexOf("E00") != -1) {
                    showMessage("\ubb38\uc758\uac00 \uc644\ub8cc \ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                    helper.deleteEid("inquiry_event",eId);
                }
                else if (returnMsg.indexOf("E05") != -1) {
                    showMessage("\ub3d9\uc77c \uc774\ubca4\ud2b8\ub294 1\uc77c 3\ud68c\ub85c \ubb38\uc758\ud558\uae30\uac00 \uc81c\ud55c\ub429\ub2c8\ub2e4.");
                }
                else {
                    showMessage("\uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.");
                }
                // The completed subscription is disposed once its result has been handled.
                backgroundTask.dispose();
            }
        };
        io.reactivex.internal.observers.ConsumerSingleObserver<HashMap <String, String>> observer =new io.reactivex.internal.observers.ConsumerSingleObserver<HashMap <String, String>>(consumer, throwable -> showMessage("\ub124\ud2b8\uc6cc\ud06c \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. \ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc \ud655\uc778 \ud6c4 \ub2e4\uc2dc \ud655\uc778\ubc84\ud2bc\uc744 \ub20c\ub7ec\uc8fc\uc138\uc694."));
        io_main_source.subscribe(observer);
        backgroundTask = observer;
    }

    /**
     * Reads the app's versionName from the package manager and returns null when the lookup throws
     * NameNotFoundException.
     */
    public String getVersionInfo(Context context) {
        String version = null;
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }
}
