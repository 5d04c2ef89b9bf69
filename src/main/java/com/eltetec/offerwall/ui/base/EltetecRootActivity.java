/*
 * Gives offerwall screens one helper that pads a root view by the system bars' insets, so its
 * content is not drawn under them.
 */
package com.eltetec.offerwall.ui.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Root of the offerwall screens: keeps a screen's root view clear of the system bars.
 */
public abstract class EltetecRootActivity extends AppCompatActivity {

    public void setupEdgeToEdge(View root) {
        if (root == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Padding is replaced, not added, so any padding set on the root beforehand is lost.
            // The insets are returned unconsumed, so child views still receive them.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }
}
