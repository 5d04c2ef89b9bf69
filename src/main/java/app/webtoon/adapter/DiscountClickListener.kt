/*
 * Handles clicks for three kinds of rows, chosen by the type given at construction, with source
 * and target cast to the classes that type expects. Type 0 looks up the clicked hot deal in its
 * adapter and hands it to dealClickListener, and type 1 delegates to AdListItem.a. Any other type
 * prices the unpurchased episodes, logs the user's balances, and then either opens a purchase
 * confirmation dialog or asks the action listener for a coin charge.
 */
package app.webtoon.adapter

import android.content.Context
import android.view.View
import app.di.AppLogger
import app.dispatch.CallbackDispatcher
import app.episode.EpisodeCoinCallback
import app.episode.EpisodeListAdapter
import com.tnkfactory.ad.basic.TnkListBannerItem
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResHotDeal
import app.home.HomeActivity
import kotlin.jvm.internal.Ref

// type 0: hot deal row, 1: ad list item, otherwise: episode purchase header
class DiscountClickListener : View.OnClickListener {
    /**
     * Selects the onClick branch; source and target must be of the classes that branch casts to,
     * or the cast throws ClassCastException.
     */
    private val type: Int
    private val source: Any
    private val target: Any

    constructor(i: Int, discountViewHolder: Any, any: Any) {
        this.type = i
        this.source = discountViewHolder
        this.target = any
    }

    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val hotDealViewHolder: HotDealAdapter.HotDealViewHolder = this.source as HotDealAdapter.HotDealViewHolder
                val hotDealAdapter: HotDealAdapter = this.target as HotDealAdapter
                // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to a
                // position; indexing currentList with it would throw.
                if (hotDealViewHolder.getAdapterPosition() != -1) {
                    val dispatchCallback: CallbackDispatcher = hotDealAdapter.dealClickListener
                    val resHotDeal: ResHotDeal = hotDealAdapter.currentList[hotDealViewHolder.getAdapterPosition()]
                    dispatchCallback.invoke(resHotDeal)
                }
            }
            1 -> {
                val adListItem: TnkListBannerItem.HorizontalHolder.AdListItem =
                    target as TnkListBannerItem.HorizontalHolder.AdListItem
                TnkListBannerItem.HorizontalHolder.AdListItem.a(source as TnkListBannerItem, adListItem, view)
            }
            else -> {
                val viewHolder: EpisodeListAdapter.HeaderHolder = this.source as EpisodeListAdapter.HeaderHolder
                val episodeListHeader: EpisodeListAdapter = this.target as EpisodeListAdapter
                val nonPurchaseCoin: Int = episodeListHeader.nonPurchaseCoin
                // Holder for the final price, shared with EpisodeCoinCallback so the dialog's
                // callback reads the same value; it stays 0.0 when the box is unchecked and
                // coin_info is null.
                val discountedCoinRef = Ref.DoubleRef()
                // Holds a discount fraction, not a coin count, and stays 0.0 when discount_per is
                // null.
                var discountedCoin = 0.0
                if (viewHolder.binding.discountCheck.isChecked) {
                    val coinDouble = nonPurchaseCoin.toDouble()
                    val discount_per = episodeListHeader.episodeData.discount_info!!.discount_per
                    if (discount_per != null) {
                        discountedCoin = discount_per.toDouble() / 100.0
                    }
                    // ceil rounds the discount up, so the price rounds down: 10 coins at 25% gives
                    // 10 - ceil(2.5) = 7.
                    discountedCoinRef.element = coinDouble - Math.ceil(coinDouble * discountedCoin)
                } else if (episodeListHeader.episodeData.coin_info != null) {
                    // When unchecked, the free-purchase coins are deducted before the discount,
                    // e.g. 10 coins minus 4 free at 25% gives 6 - ceil(1.5) = 4.
                    val freeEpisodeCoin = episodeListHeader.episodeData.coin_info?.iFreePurchaseEpisodeCoin!!
                    val coinDouble = (nonPurchaseCoin - freeEpisodeCoin).toDouble()
                    val discount_per = episodeListHeader.episodeData.discount_info!!.discount_per
                    if (discount_per != null) {
                        discountedCoin = discount_per.toDouble() / 100.0
                    }
                    discountedCoinRef.element = coinDouble - Math.ceil(coinDouble * discountedCoin)
                }
                val userCoin: Int = episodeListHeader.userCoin
                val mContext: Context = episodeListHeader.activity
                val userFreeCoin: Int = episodeListHeader.bonusCoin
                val userBonusCoin: Int = episodeListHeader.eventCoin
                val discountedCoinFinal: Double = discountedCoinRef.element
                val str_status = "coin status === userCoin:" + userCoin + "  userFreeCoin:" + userFreeCoin + "  userBonusCoin:" + userBonusCoin + "  discountedCoin:" + discountedCoinFinal
                AppLogger.info(str_status)
                // The three balances are pooled; only when their sum falls short is a charge
                // requested, with the price truncated to Int.
                if ((userCoin + userFreeCoin + userBonusCoin).toDouble() >= discountedCoinFinal) {
                    (mContext as HomeActivity).showConfirmDialog(mContext.getString(R.string.episode_purchase_check), EpisodeCoinCallback(viewHolder, episodeListHeader, discountedCoinRef))
                } else {
                    episodeListHeader.actionListener?.requestCoinCharge(discountedCoinFinal.toInt(), "Y", "N")
                }
            }
        }
    }
}
