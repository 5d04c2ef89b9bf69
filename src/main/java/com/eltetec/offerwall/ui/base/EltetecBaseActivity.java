/*
 * Builds an offerwall list screen from pieces that subclasses supply: the layout id, the header
 * content, the title, the tab view and whether there is a back button. onCreate restores the
 * UserInfo2 from saved state or from the launching intent, sets the layout and calls init. init
 * binds the header and container views, installs the tab view's content into the container and
 * wires the back button. The userInfo field is read by most steps, and a null userInfo makes the
 * screen show an error and finish. Later resumes refresh the tab view's offerwall, and
 * requestHeaderRefresh lets outside callbacks re-show and retitle the header.
 */
package com.eltetec.offerwall.ui.base;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.AdNetworkChecker;
import com.eltetec.offerwall.core.AppLog;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl;

public abstract class EltetecBaseActivity extends EltetecRootActivity {

    private AppCompatTextView titleView;
    private AppCompatImageButton backButton;
    private LinearLayoutCompat container;
    private LinearLayoutCompat headerLayout;
    private RelativeLayout headerContainer;
    private AppCompatImageView titleImage;
    private EltetecBaseTabView tabView;

    protected UserInfo2 userInfo;
    /**
     * Stays false until the first onResume, which only sets it; each later resume refreshes the
     * offerwall instead.
     */
    private boolean resumed;

    /**
     * Static entry so callbacks outside the class, such as EltetecLoginResultListener, can reach
     * the private refreshHeader.
     */
    public static void requestHeaderRefresh(EltetecBaseActivity activity) {
        activity.refreshHeader();
    }

    /**
     * Inflating with a null parent means the layout params on the XML root are not applied until
     * the view is added to a parent.
     */
    public View createDefaultHeader(LayoutInflater inflater) {
        return inflater.inflate(R.layout.eltetec_header_default, null, false);
    }

    public void setHeaderTitle(String title) {
        // Does nothing for a null or empty title, or before bindViews has found titleView.
        if (TextUtils.isEmpty(title) || titleView == null) {
            return;
        }
        titleView.setText(title);
    }

    /**
     * Needs headerLayout, so it only works once bindViews has found it.
     */
    private void addHeaderView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerLayout.addView(createHeaderContent(inflater));
    }

    /**
     * The tab view gets a login listener bound to this activity. A close finishes normally, a
     * permission denial force-closes the screen and onAction does nothing. A null content view
     * shows the error and finishes.
     */
    private void setupHeaderView() {
        tabView = createTabView();
        tabView.setHeaderImpl(new EltetecLoginResultListener(this));
        View view = tabView.getView(new EltetecCloseImpl() {
            @Override
            public void onClose() {
                EltetecBaseActivity.this.finish();
            }

            @Override
            public void onPermissionDenied() {
                OfferwallUtils.finishWithForceClose(EltetecBaseActivity.this);
            }

            @Override
            public void onAction() {

            }
        });
        if (view == null) {
            showErrorAndFinish();
            return;
        }

        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.MATCH_PARENT
        ));
        container.addView(view);
    }

    private void setupBackButton() {
        // When hasBackButton returns true, the layout must contain eltetec_back, because
        // backButton is used without a null check.
        if (hasBackButton()) {
            backButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Order matters: orientation is applied first, bindViews must find container before
     * setupHeaderView adds to it, and the back button is wired only after it is bound.
     */
    private void init() {
        if (userInfo == null) {
            showErrorAndFinish();
            return;
        }

        initUserInfo();
        bindViews();
        setupHeaderView();
        setupBackButton();
    }
    private void bindViews() {
        container = findViewById(R.id.eltetec_container);
        headerLayout = findViewById(R.id.eltetec_header);
        // The header content is added before the lookups below, so they can find views that live
        // inside it.
        addHeaderView();
        headerContainer = findViewById(R.id.eltetec_header_container);
        // The background is overridden only for this app group and only for categories 5 and 6;
        // every other case keeps the layout's colour.
        if (AdNetworkChecker.isAppGroup912021(this)) {
            if (userInfo.getCategory() == 5) {
                headerContainer.setBackgroundColor(
                        androidx.core.content.ContextCompat.getColor(this, R.color.eltetec_offerwall_naver_simple_header_bg));
            } else if (userInfo.getCategory() == 6) {
                headerContainer.setBackgroundColor(
                        androidx.core.content.ContextCompat.getColor(this, R.color.eltetec_offerwall_naver_game_header_bg));
            }
        }

        titleView = findViewById(R.id.eltetec_header_title);
        titleImage = findViewById(R.id.eltetec_header_image_title);
        backButton = findViewById(R.id.eltetec_back);
        applyHeaderGravity();
        setupContentViews();
    }

    private void applyHeaderGravity() {
        // Without the extra flag, the title keeps the gravity set in the layout.
        if (!OfferwallUtils.hasExtraFlag(userInfo)) {
            return;
        }
        titleView.setGravity(Gravity.START);
    }

    public abstract View createHeaderContent(LayoutInflater inflater);

    public abstract void setupContentViews();

    public int getDefaultLayoutResId() {
        return R.layout.eltetec_activity_default;
    }

    public EltetecBaseTabView createDefaultTabView() {
        return new com.eltetec.offerwall.core.DefaultTabView(this, userInfo);
    }

    public abstract String getHeaderTitle();

    public abstract EltetecBaseTabView createTabView();

    /**
     * A non-zero status code is used as a drawable resource id: the image replaces the text title
     * and the method returns early, so no text, size or bold is applied. Otherwise the subclass
     * title wins, then the publisher's navigation title, and if both are empty the text is left
     * unchanged.
     */
    private void updateTitle() {
        if (titleImage != null) {
            int statusCode = OfferwallUtils.getStatusCode(userInfo);
            if (statusCode != 0) {
                titleView.setVisibility(View.GONE);
                titleImage.setVisibility(View.VISIBLE);
                titleImage.setImageResource(statusCode);
                return;
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleImage.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(getHeaderTitle())) {
            titleView.setText(getHeaderTitle());
        } else if (OfferwallUtils.hasInfo(userInfo)
                && !TextUtils.isEmpty(userInfo.getPublisher().getNavigationTitle())) {
            titleView.setText(userInfo.getPublisher().getNavigationTitle());
        }

        // This app group gets a 20dp bold title on top of whatever text was chosen.
        if (AdNetworkChecker.isAppGroup910913(this)) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        }
    }

    public abstract boolean hasBackButton();

    public boolean isTitleEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the intent, so a recreated activity keeps the copy it
        // saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            userInfo = (UserInfo2) savedInstanceState.getSerializable(UserInfo2.EXTRA_NAME);
        } else if (getIntent() != null) {
            userInfo = (UserInfo2) getIntent().getSerializableExtra(UserInfo2.EXTRA_NAME);
        }

        setContentView(getLayoutResId());
        setupEdgeToEdge(findViewById(R.id.eltetec_root_view));
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tab view is destroyed only when userInfo has a status and tabs are disabled in its
        // view info.
        if (tabView != null && canDestroyTabView()) {
            tabView.destroyView();
        }
    }

    private void showErrorAndFinish() {
        OfferwallUtils.showInfoNotFound(this);
        finish();
    }

    private boolean canDestroyTabView() {
        return OfferwallUtils.hasStatus(userInfo) && !userInfo.getViewInfo().isEnableTab();
    }

    private void refreshHeader() {
        // A header hidden with GONE is made visible again before the title is recomputed.
        if (headerContainer != null && headerContainer.getVisibility() == View.GONE) {
            headerContainer.setVisibility(View.VISIBLE);
        }
        updateTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userInfo == null) {
            AppLog.logWarning("EltetecBaseActivity", "userInfo null");
            finish();
            return;
        }

        // The first resume follows onCreate, where the content was just built, so only later
        // resumes reload the offerwall.
        if (resumed) {
            if (tabView != null) {
                tabView.refreshOfferwall();
            }
            return;
        }
        resumed = true;
    }

    private void initUserInfo() {
        OfferwallUtils.applyOrientationForOffer(this, userInfo);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisting userInfo lets onCreate restore it after the activity is recreated.
        if (userInfo != null) {
            outState.putSerializable(UserInfo2.EXTRA_NAME, userInfo);
        }
    }

    public abstract int getLayoutResId();

}
