package com.zalnomex.ohccharge;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnomex.ohccharge.fabFragment.FirstFabFragment;

/** The list tabs' floating button opens this: the participation results (FirstFabFragment). */
public class FabActivity extends AppCompatActivity {
    /**
     * Builds its layout in code and hosts a FirstFabFragment in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id lets the fragment transaction find the container and the FragmentManager restore
        // into it.
        container.setId(R.id.container);
        setContentView(container);
        // After recreation the FragmentManager has already restored the fragment; adding it again
        // would stack a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new FirstFabFragment()).commit();
    }
}
