/*
 * Bridge screen that uses the lg layout and the shared bridge item view, and sets the header title
 * once the base onCreate has bound the views.
 */
package com.eltetec.offerwall.ui.bridge.custom.lg;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.bridge.base.EltetecBaseBridgeActivity;

public class EltetecLgBridgeActivity extends EltetecBaseBridgeActivity {

    @Override
    public View createItemView(ViewGroup parent) {
        return inflateItemView(parent);
    }

    /**
     * Both this method and the base one are private, so this is a separate method and the base
     * colouring still runs on its own.
     */
    private void applyBackgroundColor() {
        headerTitle.setText(R.string.eltetec_offerwall_lg_bridge_header);
    }

    @Override
    public int getLayoutId() {
        return R.layout.eltetec_activity_bridge_lg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyBackgroundColor();
    }
}
