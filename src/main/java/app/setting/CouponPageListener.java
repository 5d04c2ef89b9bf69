/*
 * ViewPager2 callback that copies each newly selected page index into the coupon activity's
 * selectedPosition, keeping that field in step with the pager.
 */
package app.setting;

import androidx.viewpager2.widget.ViewPager2;

import com.solsaza.zzamtoon_n.view.setting.CouponActivity;

public final class CouponPageListener extends ViewPager2.OnPageChangeCallback {
   public final CouponActivity activity;

   public CouponPageListener(CouponActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageSelected(int position) {
      this.activity.selectedPosition = position;
   }
}
