/*
 * Handles the answer to the InitRequester call started in EltetecOfferwall.init. Both callbacks
 * first dismiss the progress dialog. On success it stores the agreement state and opens the terms
 * activity, or opens the ticket activity once OfferwallInitializer succeeds. On error it shows the
 * message. All state lives on the EltetecOfferwall object and is reached through its static
 * accessors.
 */
package com.eltetec.offerwall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.eltetec.offerwall.core.TicketDialogs;
import com.eltetec.offerwall.core.AppLog;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.AgreeState;
import com.eltetec.offerwall.core.OfferwallInitializer;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.InitRequester;
import com.eltetec.offerwall.core.ApiError;
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketActivity;
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketTermActivity;

class OfferwallInitListener implements InitRequester.InitListener {
    final EltetecOfferwall offerwall;
    final Context context;

    @Override
    public void onSuccess(AgreeState agreeState) {
        AppLog.logDebug("EltetecOfferwall", "onInitSuccess");
        OfferwallUtils.dismissDialogIfNonNull(EltetecOfferwall.getDialog(offerwall));
        // A null result is replaced by a fresh AgreeState, so the isAgreed call below never sees
        // null.
        if (agreeState != null) {
            EltetecOfferwall.setUserInfo(offerwall, agreeState);
        } else {
            EltetecOfferwall.setUserInfo(offerwall, new AgreeState());
        }

        if (EltetecOfferwall.getUserInfo(offerwall).isAgreed()) {
            Intent i = new Intent(context, EltetecKtTicketTermActivity.class);
            i.putExtra("ELTETEC_OFFERWALL_AGREE_STATE", EltetecOfferwall.getUserInfo(offerwall));
            i.putExtra(UserInfo2.EXTRA_NAME, EltetecOfferwall.getConfig(offerwall));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            return;
        }

        // The ticket Intent is built now but started by StartActivityCallback, only if
        // OfferwallInitializer succeeds.
        final Intent intent = new Intent(context, EltetecKtTicketActivity.class);
        new OfferwallInitializer().initializeAsync(context, EltetecOfferwall.getConfig(offerwall), new StartActivityCallback(this, intent));
    }

    @Override
    public void onError(ApiError apiError) {
        OfferwallUtils.dismissDialogIfNonNull(EltetecOfferwall.getDialog(offerwall));
        // A null error or an empty message shows nothing; the dialog has still been dismissed
        // above.
        if (apiError != null) {
            if (!TextUtils.isEmpty(apiError.getMessage())) {
                // Code 71 is shown as a dialog, other errors as a toast
                if (apiError.getCode() == 71) {
                    // A failure while building or showing the dialog is printed and swallowed, so
                    // in that case no message appears.
                    try {
                        TicketDialogs.createMessageDialog(context, apiError.getMessage(), OfferwallInitListener::onDismissClicked).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.makeShortToast(context, apiError.getMessage()).show();
                }
            }
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public OfferwallInitListener(EltetecOfferwall offerwall, Context context) {
        this.offerwall = offerwall;
        this.context = context;
    }

    /**
     * Button handler for the error dialog, passed as a method reference; it only closes the
     * dialog.
     */
    public static void onDismissClicked(DialogInterface dialog, int which) {
        dismissDialog(dialog, which);
    }
}
