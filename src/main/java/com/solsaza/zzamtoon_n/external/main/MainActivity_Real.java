/*
 * Shows one of six tab pages in the content frame and keeps the bottom tab bar on the same tab.
 * Every switch, whether from onCreate, a banner move code or a refresh, runs through
 * onTabChangedByForce, which builds a new page from its class name and replaces the frame's
 * content. mCurrentTab is the only state these methods share, and the remaining navigation
 * callbacks pass their values on to AppController's instance.
 */
package com.solsaza.zzamtoon_n.external.main;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.solsaza.zzamtoon_n.AppController;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.network.vo.ResUserBase;
import com.solsaza.zzamtoon_n.view.main.MainBottomTabLayout;

import butterknife.ButterKnife;

/**
 * The legacy main screen: the legacy tab pages in the content frame under a bottom tab bar and a drawer. It is the
 * navigation listener AppController notifies.
 */
public class MainActivity_Real extends AppCompatActivity implements AppController.INavigationListener {
    /** The legacy page of each bottom tab: home, ranking, weekly, new, finished, my library. */
    private static final String[] TAB_PAGES = {
            "com.solsaza.zzamtoon_n.view.main.home.HomeFragment",
            "com.solsaza.zzamtoon_n.view.main.ranking.RankingFragment",
            "com.solsaza.zzamtoon_n.view.main.toon.WeeklyFragment",
            "com.solsaza.zzamtoon_n.view.main.news.NewsFragment",
            "com.solsaza.zzamtoon_n.view.main.finish.FinishFragment",
            "com.solsaza.zzamtoon_n.view.mylib.MyLibraryFragment"};

    FrameLayout mLayoutContent;
    Toolbar mToolbar;
    MainBottomTabLayout mLayoutBottomTab;
    NavigationView mNavigation;
    DrawerLayout mDrawerLayout;

    /**
     * -1 means no tab has been shown yet, so it never equals a real tab and onRefresh falls back
     * to tab 0.
     */
    private int mCurrentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_real);
        ButterKnife.bind(this);
        // From here on, AppController's updateNavigation, onRefreshUserCoin and onRefresh calls
        // land on this activity.
        AppController.setNavigationListener(this);
        onTabChangedByForce(0, true);
    }

    /** Banner move codes to tabs, as the current main screen maps them: G/9 ranking, 7 weekly, 10 new, 8 finished, 11 my library. */
    public void switchFragment(String move) {
        // null becomes "" so the string switch cannot throw on it; that and any unlisted code
        // leave the shown page as it is.
        switch (move == null ? "" : move) {
            case "G": case "9": onTabChangedByForce(1, true); break;
            case "7": onTabChangedByForce(2, true); break;
            case "10": onTabChangedByForce(3, true); break;
            case "8": onTabChangedByForce(4, true); break;
            case "11": onTabChangedByForce(5, true); break;
            default: break;
        }
    }

    /** Selects the tab and shows its page; the shown tab is rebuilt only when force is set. */
    public void onTabChangedByForce(int tab, boolean force) {
        // e.g. (2, false) while tab 2 is shown returns at once, and (2, true) builds its page
        // again; tab must be 0 to 5 to index TAB_PAGES.
        if (tab == mCurrentTab && !force) return;
        mCurrentTab = tab;
        mLayoutBottomTab.setSelectedTab(tab);
        // Instantiating by class name needs each listed class to exist and have a public
        // no-argument constructor; every switch makes a new page, so no page state carries over.
        Fragment page = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), TAB_PAGES[tab]);
        // commitAllowingStateLoss lets a switch made after the state was saved go ahead instead of
        // throwing, though that change may be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, page).commitAllowingStateLoss();
    }

    @Override
    public void updateNavigation(boolean isFreeUp, ResUserBase resUserBase) {
        AppController.getInstance().setNewMarkFreeTab(isFreeUp);
    }

    @Override
    public void onRefreshUserCoin(int coin) {
        AppController.getInstance().setUserCoin(coin);
    }

    @Override
    public void onRefresh() {
        // Forcing rebuilds the page from scratch, which is how the shown tab reloads.
        onTabChangedByForce(mCurrentTab < 0 ? 0 : mCurrentTab, true);
    }
}
