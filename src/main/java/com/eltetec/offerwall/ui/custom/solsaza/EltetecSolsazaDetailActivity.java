/*
 * Detail screen with its own layout that fills the coin text from the offer's participation
 * status. Reward text is coloured between '|' markers.
 */
package com.eltetec.offerwall.ui.custom.solsaza;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

import resources.ResourceCompat;

public class EltetecSolsazaDetailActivity extends EltetecDefaultDetailActivity {

    /**
     * Status 2 shows the CPI reward text for CPI offers and the completion string otherwise.
     * Status 1 shows the reward text, and any other status shows the completion string, which then
     * overwrites the view.
     */
    @Override
    public void bindCoinText(AppCompatTextView coinTextView) {
        String notificationText = "";

        int coinStatus = getParticipationStatus();
        if (coinStatus == 2) {
            if (TextUtils.equals(offer.getAdType(), "CPI")) {
                coinTextView.setText(buildCoinText(offer.getCpiRewardText()));
            } else {
                notificationText = getString(R.string.eltetec_offerwall_participation_complete); // 참여완료 텍스트
            }
        } else if (coinStatus == 1) {
            coinTextView.setText(buildCoinText(offer.getRewardText()));
        } else {
            notificationText = getString(R.string.eltetec_offerwall_participation_complete); // 참여완료 텍스트
        }

        if (!TextUtils.isEmpty(notificationText)) {
            coinTextView.setText(notificationText); // 이외의 텍스트
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.eltetec_detail_activity_solsaza;
    }

    // Colors the text between the '|' markers and removes the markers
    private SpannableString buildCoinText(String coinText) {
        try {
            if (!TextUtils.isEmpty(coinText)) {
                // For "ab|cd|ef", the first marker at 2 gives 1 and the last at 5 gives 4. After
                // the markers are removed, the span covers "bcd" in "abcdef".
                int[] position = new int[2];
                position[0] = coinText.indexOf('|');
                if (position[0] > 0) {
                    position[0] = position[0] - 1;
                }
                position[1] = coinText.lastIndexOf('|');
                if (position[1] > 0) {
                    position[1] = position[1] - 1;
                }

                // No span is built when markers are absent or the last one is at index 0 or 1; the
                // method then falls through to the plain reward text.
                if (position[1] > 0) {
                    String newText = coinText.replaceAll("\\|", "");
                    SpannableString spannable = new SpannableString(newText);
                    int resource = ResourceCompat.getColor(this, R.color.eltetec_offerwall_solsaza_coin_text);
                    spannable.setSpan(new ForegroundColorSpan(resource), position[0], position[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    return spannable;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both the no-marker path and any exception end here with the plain reward text, even in
        // the CPI branch.
        return SpannableString.valueOf(offer.getRewardText());
    }
}
