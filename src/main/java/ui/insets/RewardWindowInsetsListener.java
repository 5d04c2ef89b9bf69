/*
 * Forwards each window-insets dispatch to a static method of the offer-wall activity and returns
 * the insets that method gives back.
 */
package ui.insets;

import android.view.View;
import android.view.WindowInsets;

import com.igaworks.adpopcorn.renewal.ApRewardWebOfferWallActivity;

public final class RewardWindowInsetsListener implements View.OnApplyWindowInsetsListener {
   public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
      return ApRewardWebOfferWallActivity.b(view, insets);
   }
}
