/*
 * Opens the charge screen in one of two ways, each passing the mId typed into the text field along
 * with the same fixed sample user values. One button starts OhcChargeActivity and passes the
 * values as Intent extras. The other builds OhcChargeFragment with the same keys in an argument
 * Bundle and swaps it into the linn2 container.
 */
package com.zalnomex.ohccharge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


public class MainActivity extends androidx.appcompat.app.AppCompatActivity {
    EditText mId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button button = findViewById(R.id.sdkstart);

        Button webview_button = findViewById(R.id.sdkstart_webview);

        // getAdid is called before either button can be used; the ADID value is then read from the
        // adInfo preferences.
        UserPhoneInfo userPhoneInfo = new UserPhoneInfo(getApplicationContext());
        userPhoneInfo.getAdid(getApplicationContext());

        SharedPreferences pref = this.getSharedPreferences("adInfo", MODE_PRIVATE);
        String mbr_mac = pref.getString("ADID", "null");

        mId = (EditText)findViewById(R.id.ohc_mId);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mId is read at click time, so edits made after the screen opened are used.
                String mId1 =  mId.getText().toString();
                String etc2 = "sampleuser01";
                String etc3 = "";
                String age = "18";
                String gender = "M";

                Intent intent = new Intent(MainActivity.this.getBaseContext(), OhcChargeActivity.class);

                intent.putExtra("mId", mId1);
                intent.putExtra("etc2", etc2);
                intent.putExtra("etc3", etc3);
                intent.putExtra("age", age);
                intent.putExtra("gender", gender);
                startActivity(intent);
            }
        });

        webview_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mId1 =  mId.getText().toString();
                String etc2 = "sampleuser01";
                String etc3 = "";
                String age = "18";
                String gender = "M";

                Bundle args = new Bundle();
                args.putString("mId",mId1);
                args.putString("etc2",etc2);
                args.putString("etc3",etc3);
                args.putString("age",age);
                args.putString("gender",gender);

                // replace removes any fragment already in linn2, so repeated taps leave one fresh
                // fragment; the transaction is not added to the back stack.
                Fragment fragment = new OhcChargeFragment();
                fragment.setArguments(args);
                FragmentManager fragmentManager =  getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.linn2, fragment);
                transaction.commit();
            }
        });

    }

}
