/*
 * Keeps the icon, the title and the ranking pager of a ranking section, as handed to the
 * constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.solsaza.zzamtoon_n.view.common.DynamicViewPager;
import com.solsaza.zzamtoon_n.view.common.MainRankingTabCustom;

public final class MainRankingBinding {

    public final ImageView icon;

    public final DynamicViewPager vpRanking;

    public final TextView title;

    public MainRankingBinding(
            ImageView icon,
            MainRankingTabCustom firstTab,
            MainRankingTabCustom secondTab,
            MainRankingTabCustom thirdTab,
            TextView title,
            DynamicViewPager pager
    ) {
        this.icon = icon;
        this.title = title;
        // The last constructor argument, pager, is stored under the name vpRanking.
        this.vpRanking = pager;
    }

}
