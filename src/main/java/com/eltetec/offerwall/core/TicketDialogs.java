/*
 * Builds the dialogs for the ticket and offerwall screens and connects their buttons to caller
 * callbacks. Plain message and choice dialogs start from createThemedBuilder and end in
 * createTintedDialog. Custom-layout dialogs come from createLayoutDialog and get their cancel and
 * confirm cards from bindConfirmButtons. createAgreeDialog keeps its checkbox state in two static
 * fields, so two agree dialogs alive at once would overwrite each other's state.
 */
package com.eltetec.offerwall.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TicketDialogs {

    /**
     * Holds the last state of the first agree checkbox. Only that checkbox's listener writes it,
     * so the value carries over between agree dialogs until the box is toggled again.
     */
    private static boolean agreeChecked = false;
    /**
     * Is true when nothing more than the first checkbox is needed to tint the accept card. It is
     * set when an agree dialog is built and is then replaced by the second checkbox's state.
     */
    private static boolean secondTermsHidden = false;

    /**
     * Picks the device default dark alert theme when OfferwallUtils.isDarkMode reports dark mode,
     * and the light one otherwise.
     */
    private static AlertDialog.Builder createThemedBuilder(Context context) {
        int themeResId = OfferwallUtils.isDarkMode(context)
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        return new AlertDialog.Builder(context, themeResId);
    }

    public static AlertDialog createTintedDialog (Context context, AlertDialog.Builder builder){
        AlertDialog dialog = builder.create();
        // Dialog buttons are only reachable after the dialog is shown, so they are recolored in
        // the show listener rather than here.
        dialog.setOnShowListener(dialogInterface -> {
            // If either button lookup returns null, neither button is recolored.
            if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) == null ||
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE) == null) {
                return ;
            }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.eltetec_black));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.eltetec_black));
        });
        return dialog ;
    }

    /**
     * Both cancel and confirm go to the caller's callback through null-safe wrappers, so a null
     * callback makes each click only dismiss the dialog.
     */
    public static Dialog createAuthDialog(Context context, UserInfo2 userInfo, int cancelResId, int confirmResId, String message, final ActionCallback callback) {
        Dialog dialog = createLayoutDialog(context, R.layout.eltetec_ticket_auth_dialog);

        // bindConfirmButtons reports cancel as onSuccess and confirm as onFailure, so the same
        // mapping reaches the caller.
        bindConfirmButtons(dialog, userInfo, cancelResId, confirmResId, new ActionCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });

        AppCompatTextView title = dialog.findViewById(R.id.eltetec_title);
        title.setText(message);

        return dialog;
    }

    /**
     * Builds a non-cancelable alert whose text comes from string resources. A title or negative id
     * of 0 leaves that part out, but the positive button is always added.
     */
    public static Dialog createResourceChoiceDialog(Context context, int titleResId, int messageResId, int positive, DialogInterface.OnClickListener positiveListener, int negative, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder alertDialog = createThemedBuilder(context);

        if (titleResId != 0) {
            alertDialog.setTitle(titleResId);
        }
        alertDialog.setMessage(messageResId);
        // A non-cancelable dialog ignores back and outside taps, so the only way to close it is
        // through a button.
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(positive, positiveListener);
        if (negative != 0) {
            alertDialog.setNegativeButton(negative, negativeListener);
        }

        return createTintedDialog(context, alertDialog);

    }

    /**
     * Same as createResourceChoiceDialog, except that the message is a ready string instead of a
     * resource id.
     */
    public static Dialog createTextChoiceDialog(Context context, int titleResId, String message, int positive, DialogInterface.OnClickListener positiveListener, int negative, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder alertDialog = createThemedBuilder(context);

        if (titleResId != 0) {
            alertDialog.setTitle(titleResId);
        }
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(positive, positiveListener);
        if (negative != 0) {
            alertDialog.setNegativeButton(negative, negativeListener);
        }

        return createTintedDialog(context, alertDialog);
    }

    /**
     * Always shows both the confirm and cancel buttons, with fixed labels, and cannot be
     * cancelled.
     */
    public static Dialog createYesNoDialog(Context context, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder alertDialog = createThemedBuilder(context);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(R.string.eltetec_offerwall_dialog_confirm, positiveListener);
        alertDialog.setNegativeButton(R.string.eltetec_offerwall_dialog_cancel, negativeListener);
        return createTintedDialog(context, alertDialog);
    }

    /**
     * Builds the consent dialog. Reject and the back key call onOpened, and accept calls onClosed.
     * The checkboxes only change the accept card's color and report their state through the
     * listener; they do not block the accept click.
     */
    public static Dialog createAgreeDialog(Context context, boolean isWall, String message, final ToggleListener listener) {

        Dialog dialog;
        // The isAppGroup912021 case uses its own layout. In that layout some views may be missing,
        // which is why the later code checks secondTerms, agreeCheckBoxSecond and terms for null.
        if (AdNetworkChecker.isAppGroup912021(context)) {
            dialog = createLayoutDialog(context, R.layout.eltetec_agree_dialog_naverpay);
        } else {
            dialog = createLayoutDialog(context, R.layout.eltetec_agree_dialog);
        }

        CardView cardContainer = (CardView) dialog.findViewById(R.id.eltetec_dialog_container);
        ScrollView agreeScrollView = (ScrollView) dialog.findViewById(R.id.eltetec_agree_scrollview);

        AppCompatTextView agreeContext = (AppCompatTextView) dialog.findViewById(R.id.eltetec_agree_context);

        CardView rejectCardView = (CardView) dialog.findViewById(R.id.eltetec_agree_reject);
        CardView acceptCardView = (CardView) dialog.findViewById(R.id.eltetec_agree_accept);
        AppCompatCheckBox agreeCheckBox = (AppCompatCheckBox) dialog.findViewById(R.id.eltetec_agree_check);

        AppCompatCheckBox agreeCheckBoxSecond = (AppCompatCheckBox) dialog.findViewById(R.id.eltetec_agree_check_second);
        RelativeLayout secondTerms = (RelativeLayout) dialog.findViewById(R.id.eltetec_layout_second_terms);

        AppCompatImageButton terms = (AppCompatImageButton) dialog.findViewById(R.id.eltetec_term_next);
        AppCompatTextView agreeBtn = dialog.findViewById(R.id.eltetec_agree);

        // This branch styles the container: isAppGroup911585 also gets its own scroll background,
        // isAppGroup912021 keeps the layout's scroll background, and all others get the default
        // agree background.
        if (AdNetworkChecker.isAppGroup911585(context)) {
            cardContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_white_ibk));
            agreeScrollView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_eltetec_rounded_ibk_detail_title));
        } else if (AdNetworkChecker.isAppGroup912021(context)) {
            cardContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_white));
        } else {
            cardContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_white));
            agreeScrollView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_eltetec_agree_context));
        }

        // Only isAppGroup911873 shows the second terms row. Hiding it sets secondTermsHidden to
        // true, so the first checkbox alone then decides the accept card color.
        if(AdNetworkChecker.isAppGroup911873(context)){
            if(secondTerms != null){
                secondTerms.setVisibility(View.VISIBLE);
            }
            secondTermsHidden = false;
        } else {
            if(secondTerms != null){
                secondTerms.setVisibility(View.GONE);
            }
            secondTermsHidden = true;
        }

        // setMargins takes pixels, so this 30 by 20 inset does not scale with screen density.
        if( isWall ) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardContainer.getLayoutParams();
            params.setMargins(30, 20, 30, 20);
            cardContainer.requestLayout();
        }

        // Example: with the second row hidden, checking this box turns the accept card black (or
        // the special color for isAppGroup912021), and unchecking turns it back to the inactive
        // color.
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChanged(isChecked);
            }
            agreeChecked = isChecked;

            // When the second row is shown, secondTermsHidden holds the second box's state, so
            // both boxes must be checked for the active color.
            if(isChecked && secondTermsHidden) {
                if (AdNetworkChecker.isAppGroup912021(context)) {
                    acceptCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_naver_color));
                    agreeBtn.setTextColor(ContextCompat.getColor(context, R.color.eltetec_black));
                }else {
                    acceptCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_black));
                }
            }else {
                if (AdNetworkChecker.isAppGroup912021(context)) {
                    acceptCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_07));
                    agreeBtn.setTextColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_04));
                }else {
                    acceptCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_agree_bg_color));
                }
            }
        });

        if (agreeCheckBoxSecond != null) {
            // Mirrors the first listener: the accept card turns black only when both agreeChecked
            // and this box are checked. This path does not apply the isAppGroup912021 colors.
            agreeCheckBoxSecond.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (listener != null) {
                    listener.onSelectionChanged(isChecked);
                }
                // Storing the checked state here lets a later toggle of the first box see that the
                // second box is already checked.
                secondTermsHidden = isChecked;
                if(agreeChecked && isChecked) {
                    acceptCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_black));
                }else {
                    acceptCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_agree_bg_color));
                }
            });
        }

        // Only isAppGroup912021 turns **marked** runs in the message into bold text; the other
        // groups show the message exactly as given.
        if (AdNetworkChecker.isAppGroup912021(context)) {
            SpannableStringBuilder styledText = formatBoldMarkup(message);
            agreeContext.setText(styledText);
        } else {
            agreeContext.setText(message);
        }

        // DebouncedClickListener wraps the clicks, so only onSafeClick runs the action.
        rejectCardView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null) {
                    listener.onOpened();
                }
            }
        });

        // onClosed fires even when the checkboxes are unchecked.
        acceptCardView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null) {
                    listener.onClosed();
                }
            }
        });

        // terms exists only in layouts that have the next arrow; it opens a fixed page through
        // OfferwallUtils.openViewIntent.
        if (terms != null) {
            terms.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    OfferwallUtils.openViewIntent(context, "https://offerwall.provider.example/etc/spc/agree.html");
                }
            });
        }

        // The transparent window background lets the rounded card show its corners, and
        // MATCH_PARENT width stretches the card across the screen.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // Since the dialog cannot be cancelled, back presses reach the key listener below instead
        // of closing it.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one back press calls onOpened once. The
                // press event returns false and has no effect on a non-cancelable dialog.
                if( (keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) ) {
                    if (listener != null) {
                        listener.onOpened();
                    }
                    return true;
                }
                return false;
            }
        });

        return dialog;

    }

    // **텍스트** 로 감싼 구간을 굵은 글씨로 바꾼다
    public static SpannableStringBuilder formatBoldMarkup(String originalText) {
        // Builds the result piece by piece: the plain text before each match is appended as is,
        // and then the inner group is appended with a bold span. Example: "a **b** c" becomes "a b
        // c" with only "b" bold.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The reluctant +? ends each bold run at the nearest closing pair, and DOTALL lets a run
        // cross line breaks. Empty pairs such as "****" do not match and stay literal.
        Pattern pattern = Pattern.compile("\\*\\*(.+?)\\*\\*", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(originalText);

        int lastEnd = 0;
        // lastEnd marks where the unconsumed input starts, so the text between matches is never
        // copied twice or dropped.
        while (matcher.find()) {
            spannable.append(originalText, lastEnd, matcher.start());
            String bolded = matcher.group(1);
            int start = spannable.length();
            spannable.append(bolded);
            int end = spannable.length();
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            lastEnd = matcher.end();
        }
        // Appends the tail after the last match. An unclosed "**" therefore stays in the output as
        // literal asterisks.
        spannable.append(originalText.substring(lastEnd));
        return spannable;
    }

    /**
     * Uses title 0 and negative 0, so the result has no title and only a confirm button.
     */
    public static Dialog createMessageDialog(Context context, String message, DialogInterface.OnClickListener clickListener) {
        return createTextChoiceDialog(context, 0, message, R.string.eltetec_offerwall_dialog_confirm, clickListener, 0, null);
    }

    /**
     * Shows the items in a plain Dialog using ContactTypeAdapter. listener is called without a
     * null check, so it must not be null.
     */
    public static Dialog createContactDialog(Context context, List<ValueItem> list, SelectionListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.eltetec_contact_dialog);
        ListView listView = (ListView) dialog.findViewById(R.id.eltetec_list);

        ContactTypeAdapter adapter = new ContactTypeAdapter(context, list);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed before the checks, so a tap always closes it, even when no
            // item is found.
            dialog.dismiss();
            if (parent == null) {
                return;
            }

            if (parent.getAdapter() == null) {
                return;
            }

            ValueItem item = (ValueItem) parent.getAdapter().getItem(position);

            if (item == null) {
                return;
            }

            // Enabled items pass only their title to onTextSelected, and all other items pass the
            // whole ValueItem to onItemSelected.
            if (item.isEnabled()) {
                listener.onTextSelected(item.getTitle());
                return;
            }

            listener.onItemSelected(item);
        });
        return dialog;
    }

    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = createLayoutDialog(context, R.layout.eltetec_progress);
        dialog.setCancelable(false);
        // getWindow is not null-checked here, unlike in the other builders.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

    /**
     * Shows the date range and condition lists as single-choice lists preselected at dateSelected
     * and conditionSelected. Confirm sends the chosen positions to onPageChanged, and cancel calls
     * onRefresh.
     */
    public static Dialog createSearchDialog(Context context, int dateRange, int dateSelected, int conditionSelected, UserInfo2 userInfo, int message, int confirmText, final OnPageListener listener) {
        Dialog dialog = createLayoutDialog(context, R.layout.eltetec_ticket_search_dialog);

        AppCompatTextView title = dialog.findViewById(R.id.eltetec_title);
        title.setText(message);

        List<DateRangeOption> dateRangeOptions;
        // A positive dateRange keeps only the first dateRange enum values; for example, 2 keeps
        // the first two. A value of 0 or less keeps all of them.
        if (dateRange > 0) {
            dateRangeOptions = Arrays.asList(DateRangeOption.values()).subList(0, dateRange);
        } else {
            dateRangeOptions = Arrays.asList(DateRangeOption.values());
        }
        ListView dateListView = dialog.findViewById(R.id.eltetec_list_date);
        final SingleChoiceAdapter dateAdapter = new SingleChoiceAdapter<>(context, userInfo, dateRangeOptions, dateSelected);
        dateListView.setAdapter(dateAdapter);
        // The list's height is fixed to the sum of its rows so that it shows every option inside
        // the dialog instead of scrolling on its own.
        fixListViewHeight(dateListView);

        List<ConditionOption> conditionOptions = Arrays.asList(ConditionOption.values());
        ListView conditionListView = dialog.findViewById(R.id.eltetec_list_condition);
        final SingleChoiceAdapter conditionAdapter = new SingleChoiceAdapter<>(context, userInfo, conditionOptions, conditionSelected);
        conditionListView.setAdapter(conditionAdapter);
        fixListViewHeight(conditionListView);

        bindConfirmButtons(dialog, userInfo, R.string.eltetec_offerwall_ticket_history_search_cancel, confirmText, new ActionCallback() {
            @Override
            public void onSuccess() {
                listener.onRefresh();
            }

            // This runs for the confirm card, because bindConfirmButtons maps confirm to
            // onFailure. The positions are read when the card is tapped, so they reflect the
            // user's final choices.
            @Override
            public void onFailure() {
                int dateRange = dateAdapter.getSelectedPosition();
                int condition = conditionAdapter.getSelectedPosition();

                listener.onPageChanged(dateRange, condition);
            }
        });

        return dialog;
    }

    /**
     * Sizes the list to fit every row, so it shows all rows without scrolling inside a parent. It
     * does nothing when no adapter is set.
     */
    public static void fixListViewHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();

        if (adapter == null) {
            return;
        }

        int height = 0;
        // Each row is built and measured once with no size limit. Rows that would normally be
        // recycled are all created here, so this cost grows with the item count.
        for (int i = 0; i < adapter.getCount(); ++i) {
            View view = adapter.getView(i, null, listView);

            view.measure(0, 0);
            height += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. Example: 3 rows of 48px with a 2px divider give 144 + 2
        // × 2 = 148px.
        int dividerHeight = listView.getDividerHeight() * (adapter.getCount() - 1);

        params.height = height + dividerHeight;
        listView.setLayoutParams(params);
    }


    /**
     * Reuses the auth layout: cancel calls onHeaderClick, confirm calls onItemClick, and the terms
     * card, shown only here, calls onRefresh.
     */
    public static Dialog createTermDialog(Context context, UserInfo2 userInfo, final OfferwallEventListener listener) {
        Dialog dialog = createLayoutDialog(context, R.layout.eltetec_ticket_auth_dialog);

        // listener is called without null checks in all three click paths.
        bindConfirmButtons(dialog, userInfo, R.string.eltetec_offerwall_ticket_history_search_cancel, R.string.eltetec_offerwall_ticket_auth_term_ok, new ActionCallback() {
            @Override
            public void onSuccess() {
                listener.onHeaderClick();
            }

            @Override
            public void onFailure() {
                listener.onItemClick();
            }
        });

        // The terms card takes the same color from userInfo as the confirm card, through
        // OfferwallUtils.getInfoCodeOrDefault.
        CardView terms = (CardView) dialog.findViewById(R.id.eltetec_term);
        terms.setVisibility(View.VISIBLE);
        terms.setCardBackgroundColor(OfferwallUtils.getInfoCodeOrDefault(userInfo));
        terms.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                listener.onRefresh();
            }
        });

        return dialog;
    }

    /**
     * Like createAuthDialog but with the coupon exchange layout. The message is shown as a phone
     * number formatted for the default locale's country.
     */
    public static Dialog createCouponExchangeDialog(Context context, UserInfo2 userInfo, int cancelResId, int confirmResId, String message, final ActionCallback callback) {
        Dialog dialog = createLayoutDialog(context, R.layout.eltetec_ticket_mobile_coupon_exchange_dialog);

        bindConfirmButtons(dialog, userInfo, cancelResId, confirmResId, new ActionCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });

        AppCompatTextView text = dialog.findViewById(R.id.eltetec_title);

        // An empty or null message leaves the title text from the layout unchanged.
        if (!TextUtils.isEmpty(message)) {
            String formatNumber = PhoneNumberUtils.formatNumber(message, Locale.getDefault().getCountry());
            text.setText(formatNumber);
        }

        return dialog;
    }

    /**
     * Confirm-only dialog: cancel id 0 hides the cancel card, and the null callback makes the
     * confirm tap only dismiss.
     */
    public static Dialog createResourceConfirmDialog(Context context, UserInfo2 userInfo, int message) {
        return createAuthDialog(context, userInfo, 0, R.string.eltetec_offerwall_dialog_confirm, context.getString(message), null);
    }

    /**
     * Same as createResourceConfirmDialog, but takes the message as a ready string.
     */
    public static Dialog createTextConfirmDialog(Context context, UserInfo2 userInfo, String message) {
        return createAuthDialog(context, userInfo, 0, R.string.eltetec_offerwall_dialog_confirm, message, null);
    }

    /**
     * Each call creates a new Dialog that nothing else keeps, so callers own it and must show and
     * dismiss it themselves.
     */
    public static Dialog createLayoutDialog(Context context, int layoutResId) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layoutResId);
        return dialog;
    }

    /**
     * Expects the layout to have the confirm and cancel cards and their text views. Cancel calls
     * callback.onSuccess and confirm calls callback.onFailure, and both dismiss the dialog first.
     */
    public static void bindConfirmButtons(Dialog dialog, UserInfo2 userInfo, int cancelResId, int confirmResId, final ActionCallback callback) {
        CardView ok = (CardView) dialog.findViewById(R.id.eltetec_confirm);
        CardView cancel = (CardView) dialog.findViewById(R.id.eltetec_cancel);

        AppCompatTextView cancelText = (AppCompatTextView)dialog.findViewById(R.id.eltetec_cancel_text);
        AppCompatTextView okText = (AppCompatTextView)dialog.findViewById(R.id.eltetec_confirm_text);

        // A cancelResId of 0 hides the cancel card. Its click listener is still set, but a hidden
        // card cannot be tapped.
        if (cancelResId == 0) {
            cancel.setVisibility(View.GONE);
        } else {
            cancelText.setText(cancelResId);
        }
        okText.setText(confirmResId);

        // The confirm color comes from userInfo through OfferwallUtils.getInfoCodeOrDefault.
        ok.setCardBackgroundColor(OfferwallUtils.getInfoCodeOrDefault(userInfo));


        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog does not stack it on this one.
        cancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();

                if (callback == null) {
                    return;
                }

                callback.onSuccess();
            }
        });

        // Confirm reports through onFailure, and callers such as createSearchDialog do their
        // confirm work there.
        ok.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();

                if (callback == null) {
                    return;
                }

                callback.onFailure();
            }
        });

        // Transparent and full width for the same reason as in createAgreeDialog, so the card
        // layout sets the visible shape.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
