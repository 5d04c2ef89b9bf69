/*
 * Configures each TabLayout tab by inflating a custom layout and setting its title text to the
 * genre name at the same position in the activity's genres list.
 */
package fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.main.waitForFree.WaitForFreeActivity;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final WaitForFreeActivity activity;

    public TabConfigurator(WaitForFreeActivity waitForFreeActivity) {
        this.activity = waitForFreeActivity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        int initialPosition = WaitForFreeActivity.INITIAL_POSITION;
        // Inflated with no parent; setCustomView below attaches it to the tab.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_common_layout_tab_item, null);
        ((TextView) inflate.findViewById(R.id.tvTitle)).setText(this.activity.genres.get(i).getGenre());
        tab.setCustomView(inflate);
    }
}
