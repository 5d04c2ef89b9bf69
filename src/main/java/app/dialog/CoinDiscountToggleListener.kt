/*
 * Fills the episode purchase dialog's price summary whenever a toggle is flipped, and writes the
 * discounted total back into the dialog's price field. Both branches run the same steps on a base
 * coin amount and episode count taken from episodeCoinInfo. The checked branch uses the full
 * non-purchased totals, and the unchecked one first subtracts the free-purchase count and coin.
 * The rate comes from discountInfo, and binding, mContext, episodeCoinInfo and discountInfo must
 * all be set before a toggle, since they are read with !!.
 */
package app.dialog

import android.graphics.Paint
import android.widget.CompoundButton
import com.solsaza.zzamtoon_n.R
import app.di.ViewUtils

class CoinDiscountToggleListener(val purchaseDialog: EpisodePurchaseDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            purchaseDialog.binding!!.apply {
                valueText6.text = purchaseDialog.mContext!!.getString(R.string.episode_count_format, (purchaseDialog.episodeCoinInfo?.getINonPurchaseEpisodeCnt()).toString())
                val priceValue = purchaseDialog.episodeCoinInfo?.getINonPurchaseEpisodeCoin()!!
                valueText7.text = purchaseDialog.mContext!!.getString(R.string.coupon_amount, priceValue.toString())
                // OR keeps the view's other paint flags and adds strike-through, so the base
                // amount shows crossed out in both states.
                valueText7.paintFlags = valueText7.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                valueText2.text = purchaseDialog.mContext!!.getString(R.string.discount_rate_display, purchaseDialog.discountInfo!!.getDiscount_per().plus("%"))
                val discountPer = purchaseDialog.discountInfo!!.getDiscount_per()
                // The percentage cut is rounded up before subtraction: a base of 7 coins at "15"
                // gives 7 × 0.15 = 1.05, ceil 2, so price becomes 5. A null rate counts as 0 and
                // leaves the price unchanged, while a non-numeric string throws
                // NumberFormatException.
                purchaseDialog.price = priceValue - Math.ceil(priceValue * (discountPer?.toDouble()?.div(100) ?: 0.0)).toInt()
                val price = purchaseDialog.mContext!!.getString(R.string.coupon_amount, purchaseDialog.price.toString())
                valueText3.text = price
                valueText9.text = price
                val discount: Int = priceValue.minus(purchaseDialog.price)
                // The saved coin count is shown as is and also multiplied by getDiscount_won(),
                // with 0 used when that is null, before formatting.
                valueText12.text = purchaseDialog.mContext!!.getString(R.string.price_format_dynamic, discount.toString(), ViewUtils.formatNumber(discount.times(purchaseDialog.discountInfo!!.getDiscount_won() ?: 0)))
            }
        } else {
            purchaseDialog.binding!!.apply {
                valueText6.text = purchaseDialog.mContext!!.getString(R.string.episode_count_format, (purchaseDialog.episodeCoinInfo?.getINonPurchaseEpisodeCnt()?.minus(purchaseDialog.episodeCoinInfo?.getIFreePurchaseEpisodeCnt()!!)).toString())
                val priceValue = purchaseDialog.episodeCoinInfo?.getINonPurchaseEpisodeCoin()?.minus(purchaseDialog.episodeCoinInfo?.getIFreePurchaseEpisodeCoin()!!)!!
                valueText7.text = purchaseDialog.mContext!!.getString(R.string.coupon_amount, priceValue.toString())
                valueText7.paintFlags = valueText7.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                valueText2.text = purchaseDialog.mContext!!.getString(R.string.discount_rate_display, purchaseDialog.discountInfo!!.getDiscount_per().plus("%"))
                val discountPer = purchaseDialog.discountInfo!!.getDiscount_per()
                purchaseDialog.price = priceValue - Math.ceil(priceValue * (discountPer?.toDouble()?.div(100) ?: 0.0)).toInt()
                val price = purchaseDialog.mContext!!.getString(R.string.coupon_amount, purchaseDialog.price.toString())
                valueText3.text = price
                valueText9.text = price
                val discount: Int = priceValue.minus(purchaseDialog.price)
                valueText12.text = purchaseDialog.mContext!!.getString(R.string.price_format_dynamic, discount.toString(), ViewUtils.formatNumber(discount.times(purchaseDialog.discountInfo!!.getDiscount_won() ?: 0)))
            }
        }
    }
}
