/*
 * Abstract base for the ticket screens, holding the shared ticket (UserInfo2) and agree state.
 * onCreate reads both from saved state, or else from the launch intent. With no ticket it finishes
 * the screen. Otherwise it applies the orientation step, registers the result launcher and sets
 * the subclass layout. Helpers forward the same ticket into every child intent and wire the header
 * views that bindViews looks up. onSaveInstanceState writes both values back so a recreated screen
 * follows the same path.
 */
package com.eltetec.offerwall.ui.ticket.base.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.AgreeState;
import com.eltetec.offerwall.core.AppLog;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.SupportMenu;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.ui.base.EltetecRootActivity;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

public abstract class EltetecCommonTicketActivity extends EltetecRootActivity {
    protected static final String LOG_TAG = "EltetecCommonTicketActivity";
    /**
     * Assigned only after the ticket check in onCreate, so it stays null on a screen that finished
     * early; launchForResult relies on onCreate having completed.
     */
    protected ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Non-null once onCreate returns normally; sent under UserInfo2.EXTRA_NAME to every screen
     * opened through the helpers below.
     */
    protected UserInfo2 ticket;
    protected AppCompatImageButton backButton, menuButton;
    
    protected AppCompatTextView titleView;
    /**
     * May be null; it is stored and restored alongside the ticket.
     */
    protected AgreeState agreeState;

    /**
     * When true, onCreate runs the orientation step in persistTicketIfNeeded.
     */
    public abstract boolean isTicketSavable();

    public abstract boolean hasMenuButton();

    /**
     * Layout passed to setContentView in onCreate.
     */
    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logDebug(LOG_TAG, "onCreate - common");
        // Saved state is checked first, so a recreated screen uses the values from
        // onSaveInstanceState rather than the launch intent extras.
        if (savedInstanceState != null) {
            this.ticket = (UserInfo2) savedInstanceState.getSerializable(UserInfo2.EXTRA_NAME);
            this.agreeState = (AgreeState) savedInstanceState.getSerializable("ELTETEC_OFFERWALL_AGREE_STATE");
        } else if (getIntent() != null) {
            this.ticket = (UserInfo2) getIntent().getSerializableExtra(UserInfo2.EXTRA_NAME);
            this.agreeState = (AgreeState) getIntent().getSerializableExtra("ELTETEC_OFFERWALL_AGREE_STATE");
        }
        // Returning before setContentView leaves no views and no result launcher on a screen that
        // is already finishing.
        if (this.ticket == null) {
            finish();
            ToastUtils.makeToast(EltetecCommonTicketActivity.this, R.string.eltetec_offerwall_info_not_found);
            return;
        }
        persistTicketIfNeeded();
        // registerForActivityResult must run before the activity reaches STARTED, so it has to be
        // called from onCreate and not from a later click.
        registerResultLauncher();
        setContentView(getLayoutResId());
        setupEdgeToEdge(findViewById(android.R.id.content).getRootView());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written only when a ticket exists, so a screen recreated without one
        // finishes again in onCreate.
        if (ticket != null) {
            outState.putSerializable(UserInfo2.EXTRA_NAME, ticket);
            outState.putSerializable("ELTETEC_OFFERWALL_AGREE_STATE", agreeState);
        }
    }

    public Intent createContactIntent() {
        AppLog.logDebug(LOG_TAG, "[OFFERWALL] intentTicketContact");
        Intent intent = new Intent(EltetecCommonTicketActivity.this, EltetecContactActivity.class);
        intent.putExtra(UserInfo2.EXTRA_NAME, ticket);
        intent.putExtra("ELTETEC_OFFERWALL_CONTACT_TITLE", getString(R.string.eltetec_offerwall_customer_service));
        // The contact type travels as an enum ordinal, so reordering SupportMenu changes which
        // type the receiver reads.
        intent.putExtra("ELTETEC_OFFERWALL_CONTACT_TYPE", SupportMenu.contact.ordinal());
        return intent;
    }

    public void launchForResult(Intent intent) {
        // A null intent is ignored; otherwise any ticket extra already on the intent is replaced
        // with this screen's ticket.
        if (intent == null) return;
        intent.putExtra(UserInfo2.EXTRA_NAME, ticket);
        resultLauncher.launch(intent);
    }

    public void startWithTicket(Intent intent) {
        if (intent == null) return;
        intent.putExtra(UserInfo2.EXTRA_NAME, ticket);
        startActivity(intent);
    }

    public void bindViews() {
        backButton = findViewById(R.id.eltetec_back);
        menuButton = findViewById(R.id.eltetec_menu);
        titleView = findViewById(R.id.eltetec_title);
    }

    public void bindBackButton() {
        // Layouts without the back view simply get no handler; a click closes only this screen.
        if (backButton != null) {
            backButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    finish();
                }
            });
        }
    }

    public void updateTitle() {
        if (titleView != null) {
            titleView.setText(getTitleText());
        }
    }

    public String getTitleText() {
        return OfferwallUtils.getTitleOrDefault(this, ticket);
    }

    public void updateMenuVisibility() {
        if (menuButton != null) {
            if (hasMenuButton()) {
                menuButton.setVisibility(View.VISIBLE);
            } else {
                // GONE, unlike INVISIBLE, also frees the space the button would take in the
                // toolbar.
                menuButton.setVisibility(View.GONE);
            }
        }
    }

    public void setTitleRes(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }
    
    public View createCouponView(@NonNull ViewGroup parent) {
        // attachToRoot is false: the view gets the parent's layout params but is not added, so the
        // caller must add it.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_list_item_ticket_coupon, parent, false);
    }

    private void registerResultLauncher() {
        AppLog.logDebug(LOG_TAG, "[OFFERWALL] resultLauncher");
        // A child screen may ask this one to close via the force-close extra
        resultLauncher = registerForActivityResult(new StartActivityForResult(), result -> {
            if (result != null) {
                Intent intent = result.getData();
                // Only RESULT_OK with extras carrying a true force-close flag calls
                // finishWithForceClose. RESULT_OK without it returns silently, and any other code,
                // such as a back press returning RESULT_CANCELED, falls through to the cancel log.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    AppLog.logDebug(LOG_TAG, "[OFFERWALL] result ok");
                    if (intent != null && intent.getExtras() != null) {
                        boolean isForceClose = intent.getBooleanExtra("ELTETEC_OFFERWALL_FORECE_CLOSE", false);
                        AppLog.logDebug(LOG_TAG, "[OFFERWALL] result ok : isForceClose=" + isForceClose);
                        if (isForceClose) {
                            OfferwallUtils.finishWithForceClose(this);
                        }
                    }
                    return;
                }
            }
            AppLog.logDebug(LOG_TAG, "[OFFERWALL] result cancel");
        });
    }

    private void persistTicketIfNeeded() {
        // Runs only when isTicketSavable is true and applies the UI-mode orientation for the
        // ticket; it stores nothing itself.
        if (isTicketSavable()) {
            OfferwallUtils.applyOrientationByUiMode(this, ticket);
        }
    }
}
