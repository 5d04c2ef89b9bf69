/*
 * Consent screen for the terms and privacy policy. onCreate binds the views and subscribes to
 * OfferwallViewModel3, wires the buttons, then setupUi copies agreeState values into the ticket's
 * publisher and applies the theme color. OK requires both boxes to be checked; it records consent
 * in OfferwallPrefs and sends the agreement request. Either an agree result or an error from that
 * request leads to checkTermsStatus, which runs OfferwallInitializer and on both outcomes launches
 * createNextIntent and finishes. Unlike the coupon and history screens, isTicketSavable returns
 * true.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ApiError;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.OfferwallCallback;
import com.eltetec.offerwall.core.OfferwallInitializer;
import com.eltetec.offerwall.core.OfferwallPrefs;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.OfferwallViewModel3;
import com.eltetec.offerwall.core.TicketDialogs;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketTermActivity extends EltetecCommonTicketActivity {

    private OfferwallViewModel3 viewModel;

    private Dialog progressDialog;

    protected AppCompatTextView termContentView;

    private AppCompatCheckBox termCheckBox, privacyCheckBox;

    private AppCompatImageButton termButton, privacyButton;

    private CardView cancelCard, okCard;

    @Override
    public boolean isTicketSavable() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return getTermType();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before bindBackButton and setupUi, which use the cards, buttons and
        // check boxes.
        bindViews();
        bindBackButton();
        setupUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After the screen closes, the orientation is applied again according to the ticket's
        // type.
        OfferwallUtils.applyOrientationByType(ticket);
    }

    public void setupUi() {
        // The publisher's theme color, title and point unit are written first, so the ticket-based
        // lookups later in this method run after the update.
        ticket.getPublisher().setThemeColorFromHex(agreeState.getColorFlag());
        ticket.getPublisher().setNavigationTitle(agreeState.getTopTitle());
        ticket.getPublisher().setPointUnit(agreeState.getPointUnit());
        
        int color = OfferwallUtils.getInfoCodeOrDefault(ticket);
        okCard.setCardBackgroundColor(color);
        // Both check boxes are tinted with the same color as the OK card.
        OfferwallUtils.tintCheckBox(this, termCheckBox, color);
        OfferwallUtils.tintCheckBox(this, privacyCheckBox, color);
        updateTitle();
        // The title text with the particle chosen from the two endword strings fills the subtitle
        // template.
        termContentView.setText(getString(R.string.eltetec_offerwall_ticket_term_sub_title, OfferwallUtils.appendKoreanParticle(getTitleText(), getString(R.string.point_unit_endword1), getString(R.string.point_unit_endword2))));
    }

    @Override
    public void bindBackButton() {
        super.bindBackButton();

        termButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The page URL is built from the subclass's site code, and the page opens in the
                // in-app web view. The privacy page below differs only in its file name.
                String url = "https://terms.example/etc/" + getSiteCode() + "/agree.html";
                OfferwallUtils.openWebView(EltetecBaseTicketTermActivity.this, url);
            }
        });

        privacyButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                String url = "https://terms.example/etc/" + getSiteCode() + "/privacy.html";
                OfferwallUtils.openWebView(EltetecBaseTicketTermActivity.this, url);
            }
        });

        cancelCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Cancel closes the screen without recording consent.
                finish();
            }
        });

        okCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Both boxes must be checked. Otherwise a warning toast is shown and nothing is
                // saved or sent.
                boolean isTerm = getTermCheckBox(EltetecBaseTicketTermActivity.this).isChecked();
                boolean isPrivacy = getPrivacyCheckBox(EltetecBaseTicketTermActivity.this).isChecked();
                if (isTerm && isPrivacy) {
                    // The preference is saved before the request is sent, so it stays true even if
                    // the request fails.
                    OfferwallPrefs.getInstance().setPrivacyAgree(EltetecBaseTicketTermActivity.this, true);
                    submitAgreement(EltetecBaseTicketTermActivity.this);
                } else {
                    ToastUtils.makeToast(EltetecBaseTicketTermActivity.this, R.string.eltetec_offerwall_ticket_term_waring).show();
                }
            }
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();

        termContentView = findViewById(R.id.eltetec_term_content);
        termCheckBox = findViewById(R.id.eltetec_check1);
        privacyCheckBox = findViewById(R.id.eltetec_check2);
        termButton = findViewById(R.id.eltetec_term1);
        privacyButton = findViewById(R.id.eltetec_term2);
        cancelCard = findViewById(R.id.eltetec_term_cancel);
        okCard = findViewById(R.id.eltetec_term_ok);

        progressDialog = TicketDialogs.createProgressDialog(this);
        viewModel = new OfferwallViewModel3(this);
        observeViewModel();
    }

    public abstract String getSiteCode();

    public abstract int getTermType();

    public abstract Intent createNextIntent(Context context);

    private void observeViewModel() {
        // The agree value itself is ignored; any emission moves on through checkTermsStatus.
        viewModel.getAgreeData().observe(this, this::onTermStateChanged);
        // An error also ends in checkTermsStatus, so a failed request still leads to the next
        // screen.
        viewModel.getErrorData().observe(this, error -> handleError(this, error));
        viewModel.getLoadingData().observe(this, isLoading -> setLoading(this, isLoading));
    }

    private void requestAgreement() {
        if (viewModel != null) {
            viewModel.requestAgree(this, ticket);
        }
    }

    private void onTermStateChanged(Boolean state) {
        checkTermsStatus();
    }

    private void checkTermsStatus() {
        // Success goes through forwardIntent and failure through startIntent. Both call
        // launchForResult with the same next intent and then finish this screen.
        new OfferwallInitializer().initializeAsync(this, ticket, new OfferwallCallback() {
            @Override
            public void onSuccess() {
                forwardIntent(EltetecBaseTicketTermActivity.this, createNextIntent(EltetecBaseTicketTermActivity.this));
                finish();
            }

            @Override
            public void onFailure() {
                startIntent(EltetecBaseTicketTermActivity.this, createNextIntent(EltetecBaseTicketTermActivity.this));
                finish();
            }
        });
    }

    private void onTermError(ApiError error) {
        checkTermsStatus();
    }

    private void showLoading(Boolean isLoading) {
        if (isLoading) {
            OfferwallUtils.showDialogIfNonNull(progressDialog);
        } else {
            OfferwallUtils.dismissDialogIfNonNull(progressDialog);
        }
    }

    /**
     * Static helpers let the anonymous listeners and the LiveData lambdas reach private members.
     * handleError and setLoading forward to onTermError and showLoading.
     */
    public static AppCompatCheckBox getTermCheckBox(EltetecBaseTicketTermActivity eltetecBaseTicketTermActivity) {
        return eltetecBaseTicketTermActivity.termCheckBox;
    }

    public static AppCompatCheckBox getPrivacyCheckBox(EltetecBaseTicketTermActivity eltetecBaseTicketTermActivity) {
        return eltetecBaseTicketTermActivity.privacyCheckBox;
    }

    public static void submitAgreement(EltetecBaseTicketTermActivity eltetecBaseTicketTermActivity) {
        eltetecBaseTicketTermActivity.requestAgreement();
    }

    public static void startIntent(EltetecBaseTicketTermActivity eltetecBaseTicketTermActivity, Intent intent) {
        eltetecBaseTicketTermActivity.launchForResult(intent);
    }

    public static void forwardIntent(EltetecBaseTicketTermActivity eltetecBaseTicketTermActivity, Intent intent) {
        eltetecBaseTicketTermActivity.launchForResult(intent);
    }

    public static void handleError(EltetecBaseTicketTermActivity eltetecBaseTicketTermActivity, ApiError error) {
        eltetecBaseTicketTermActivity.onTermError(error);
    }

    public static void setLoading(EltetecBaseTicketTermActivity eltetecBaseTicketTermActivity, Boolean isLoading) {
        eltetecBaseTicketTermActivity.showLoading(isLoading);
    }

}
