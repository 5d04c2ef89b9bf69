/*
 * Shows a confirmation dialog for buying or renting an episode, built entirely from values passed
 * in the fragment arguments. `onCreate` keeps the context, `onCreateView` reads the arguments and
 * picks a layout, and `onStart` sizes the window. `onStart` needs `saleType`, which `onCreateView`
 * sets. When the sale type is "O", the dialog shows a purchase layout with one of three pricing
 * panels: discount, payback or plain. Any other sale type gets a rental layout that varies with
 * the free-ticket flag "N", "Y" or "G". The `price` field is shared state: the chosen panel writes
 * it first and the option radios overwrite it later. Every button shown here simply dismisses the
 * dialog.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.binding.SettingsDialogBinding
import managers.ComponentContextWrapper
import app.episode.EpisodeListAdapter
import app.di.AppLogger as AppLog
import app.di.ViewUtils
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.DiscountInfo
import com.solsaza.zzamtoon_n.network.vo.EpisodeCoinInfo
import com.solsaza.zzamtoon_n.network.vo.PaybackInfo
import kotlin.math.ceil

/**
 * Relies on the base class for `dialog`, `arguments` and `dismiss()`; every view access goes
 * through `binding!!`, so views may only be touched after `onCreateView` has assigned it.
 */
class EpisodePurchaseDialog : HiltBaseFragmentWithPresenter() {
    var binding: SettingsDialogBinding? = null
    var dialogContext: ComponentContextWrapper? = null
    var actionCallback: ActionCallback? = null
    // The callers that hand the dialog its answer under other names set the same callback.
    var consumeCoinListener: ActionCallback? by ::actionCallback
    /**
     * These are delegated to the `actionCallback` property reference, so reading or writing any
     * alias reads or writes that one field; the most recent assignment through any name wins.
     */
    var consumeHandler: ActionCallback? by ::actionCallback
    var actionListener: ActionCallback? by ::actionCallback
    var eventHandler: StateCallback? = null

    var episodeTitle: String? = null
    var episodeCoin: String? = null
    var saleType: String? = null
    var freeTicketYn: String? = null
    /**
     * Multiplied by 24 before it is formatted into the rental-time strings, so 3 is shown as 72.
     */
    var rentPeriod = 0
    var reuseTime: String? = null
    var freeTicketGiftExtra: String? = null
    var episodeSeq: String? = null
    var paybackInfo: PaybackInfo? = null
    var discountInfo: DiscountInfo? = null
    var episodeCoinInfo: EpisodeCoinInfo? = null
    var pending = false
    var initial = false
    var ready = false
    /**
     * Holds the most recently computed coin price. It is set by the pricing panel in
     * `onCreateView` and overwritten whenever an option radio is clicked.
     */
    var price = 0
    var saleState: EpisodeListAdapter.ViewMode = EpisodeListAdapter.ViewMode.DefaultMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null context yields null here, but a context of another type throws
        // `ClassCastException`. Every later `dialogContext!!` depends on this cast having
        // succeeded.
        dialogContext = context as ComponentContextWrapper?
    }

    override fun onStart() {
        super.onStart()
        val activity: Context? = getActivity()
        // With no attached activity the width falls back to 0, so the computed layout width
        // becomes negative margins only.
        val outMetrics = activity?.resources?.displayMetrics?.let { intArrayOf(it.widthPixels, it.heightPixels) } ?: intArrayOf(0, 0)
        val width = outMetrics[0]

        // This check is case-sensitive, unlike the purchase check in `onCreateView`. If `saleType`
        // is still null, `equals` returns false and the margin is applied.
        val margin_pixel = if (saleType.equals("O", false)) 0 else ViewUtils.getDimenPixel(dialogContext, R.dimen.settings_dialog_margin)
        // Subtracts the margin from both sides, for example 1080 - 2 × 24 = 1032 pixels; purchase
        // mode keeps the full screen width.
        val pixed_width = width - (margin_pixel * 2)
        // Only the width is fixed; the height follows the inflated content.
        dialog!!.window!!.setLayout(pixed_width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SettingsDialogBinding.inflate(inflater, container)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val arguments = arguments
        if (arguments != null) {
            episodeCoin = requireArguments().getString(EPISODE_COIN, "")
            // Adds the coin suffix only when it is missing, so "5" gains the suffix while an
            // already suffixed value stays unchanged; a missing argument becomes the bare suffix.
            if (!episodeCoin.toString().contains(dialogContext!!.getString(R.string.ep_price_coin), false))
                episodeCoin += dialogContext!!.getString(R.string.ep_price_coin)
            episodeTitle = requireArguments().getString(EPISODE_TITLE, "")
            // A missing or empty sale type defaults to "O", which selects the purchase layout
            // below.
            saleType = if(TextUtils.isEmpty(requireArguments().getString(SALE_TYPE))) "O" else requireArguments().getString(SALE_TYPE)
            // A missing flag defaults to "N", which only matters in the rental branch.
            freeTicketYn = requireArguments().getString(FREE_TICKET_YN, "N")
            reuseTime = requireArguments().getString(REUSE_TICKET_TIME, "")
            rentPeriod = requireArguments().getInt(RENT_PERIOD, 0)
            freeTicketGiftExtra = requireArguments().getString(FREE_TICKET_GIFT_EXTRA, "")
            episodeSeq = requireArguments().getString(EPISODE_SEQUENCE, "")
            // These three may be null; whether `discountInfo` or `paybackInfo` is present decides
            // the pricing panel at the purchase branch.
            paybackInfo = requireArguments().getParcelable(PAYBACK_INFO)
            discountInfo = requireArguments().getParcelable(DISCOUNT_INFO)
            episodeCoinInfo = requireArguments().getParcelable(EPISODE_COIN_INFO)
            AppLog.debug("## mSaleType :: " + saleType)
            AppLog.debug("## mFreeTicketYN :: " + freeTicketYn)
            AppLog.debug("## mReuseTime :: " + reuseTime)
            AppLog.debug("## mRentPeriod :: " + rentPeriod)
            AppLog.debug("## mGiftExtra :: " + freeTicketGiftExtra)
            AppLog.debug("## mEpisodeSeq :: " + episodeSeq)
        }

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //setting button click event
        binding!!.startButton.setOnClickListener {
            dismiss()
        }
        //setting button click event
        binding!!.endButton.setOnClickListener() {
            dismiss()
        }
        binding!!.logoImage.setOnClickListener {
            dismiss()
        }
        binding!!.pushCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding!!.endButton.isSelected = isChecked
        }

        // Defaults shared by both modes; the branches below only override what differs.
        binding!!.valueText14.visibility = View.GONE
        binding!!.section2.visibility = View.VISIBLE

        binding!!.valueText1.text = dialogContext!!.getString(R.string.ep_modal_content, episodeCoin)
        binding!!.startButton.text = dialogContext!!.getString(R.string.ep_cancel)
        binding!!.subtitleText.visibility = View.GONE

        // Purchase mode. This comparison ignores case, so "o" also lands here.
        if (saleType.equals("O", true)) {
            binding!!.valueText15.text = dialogContext!!.getString(R.string.ep_confirm_buy_episode)
            binding!!.valueText1.visibility = View.GONE
            binding!!.titleText.visibility = View.GONE
            binding!!.logoImage.visibility = View.VISIBLE
            binding!!.endButton.visibility = View.GONE
            binding!!.section3.visibility = View.VISIBLE

            binding!!.optionRadio4.text = dialogContext!!.getString(R.string.ep_episode_ticket_use, episodeSeq)
            binding!!.valueText10.text = episodeCoin

            // Discount is checked first, so when both discount and payback info arrive only the
            // discount panel is shown.
            if (discountInfo != null) { // 1. 코인 할인 쿠폰
                binding!!.section6.visibility = View.GONE
                binding!!.section5.visibility = View.GONE
                binding!!.section4.visibility = View.VISIBLE
                episodeCoinInfo?.let {
                  // A count of exactly 1 hides the discount panel. A null `episodeCoinInfo` skips
                  // the block and leaves the panel visible but unfilled.
                  if (it.iNonPurchaseEpisodeCnt != 1) {
                      binding!!.valueText6.text = dialogContext!!.getString(
                          R.string.ep_discount_coupon_text1,
                          episodeCoinInfo?.iNonPurchaseEpisodeCnt.toString()
                      )

                      // Throws if coin info is present but its coin total is null.
                      val coin = episodeCoinInfo?.iNonPurchaseEpisodeCoin!!
                      binding!!.valueText7.text = dialogContext!!.getString(
                          R.string.ep_price_int_format,
                          coin.toString()
                      )
                      binding!!.valueText7.setPaintFlags(binding!!.valueText7.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                      binding!!.valueText2.text = dialogContext!!.getString(
                          R.string.ep_discount_coupon_text4,
                          discountInfo!!.discount_per + "%"
                      )
                      val discountPer = discountInfo!!.discount_per
                      // The discount is rounded up, so the price is rounded down. With 100 coins
                      // at 15%, ceil(15.0)=15 and the price is 85; with 33 coins at 10%,
                      // ceil(3.3)=4 and the price is 29. A null percentage means no discount; a
                      // non-numeric one throws `NumberFormatException`.
                      price = coin - ceil(coin * ((discountPer?.toDouble() ?: 0.toDouble())/100)).toInt()
                      val priceText = dialogContext!!.getString(
                          R.string.ep_price_int_format,
                          price.toString()
                      )
                      binding!!.valueText3.text = priceText
                      binding!!.valueText9.text = priceText

                      // The coin saving, e.g. 4 in the 33-coin case. It is multiplied by
                      // `discount_won`, with 0 when that is null, for the formatted money amount.
                      val discount = coin - price
                      binding!!.valueText12.text = dialogContext!!.getString(
                          R.string.ep_discount_coupon_text3,
                          discount.toString(),
                          ViewUtils.formatNumber(discount * (discountInfo!!.discount_won ?: 0))
                      )

                      // With no free-purchase episodes, the marketing checkbox is hidden, though
                      // its listener is still attached.
                      if (episodeCoinInfo!!.iFreePurchaseEpisodeCnt == 0) {
                          binding!!.marketingCheckBox.visibility = View.GONE
                      }
                      // The checkbox only mirrors its state onto the end button's selected look.
                      binding!!.marketingCheckBox.setOnCheckedChangeListener { _, isChecked ->
                          binding!!.endButton.isSelected = isChecked
                      }
                  } else {
                      binding!!.section4.visibility = View.GONE
                  }
                }

            } else if (paybackInfo != null) {   // 2. 코인 페이백
                binding!!.section6.visibility = View.GONE
                binding!!.section5.visibility = View.VISIBLE
                binding!!.section4.visibility = View.GONE
                episodeCoinInfo?.let {
                    // The payback panel charges the full non-purchased total; the payback is shown
                    // as a separate figure and is not subtracted from `price`.
                    price = it.iNonPurchaseEpisodeCoin!!
                    binding!!.valueText11.text = dialogContext!!.getString(R.string.ep_price_int_format, price.toString())
                    binding!!.valueText4.text = dialogContext!!.getString(R.string.ep_episode_payback_text, episodeCoinInfo?.iNonPurchaseEpisodeCnt.toString(), episodeCoinInfo?.iNonPurchaseEpisodeCoin!!)
                    val coinCount = episodeCoinInfo?.iNonPurchaseEpisodeCoin!!
                    // Multiplies before dividing with integers, so the result truncates. 10% of
                    // 250 gives 25, and 10% of 255 also gives 25. A null `payback_per` throws at
                    // `!!`, and non-numeric text throws on `toInt`.
                    val payBackAmount = paybackInfo?.payback_per!!.toInt() * coinCount / 100
                    // Only the percentage label for the text below, not a coin amount.
                    val coin = paybackInfo?.payback_per + "%"
                    binding!!.valueText5.text = "-> ${payBackAmount}\ucf54\uc778 \uc9c0\uae09($coin \ucf54\uc778 \ud398\uc774\ubc31)"
                    // Uses the fragment's `getString`, not `dialogContext`, so it needs the
                    // fragment to be attached.
                    binding!!.valueText13.text = getString(R.string.ep_expiry_date) + " " + getString(R.string.ep_expiry_date_text, paybackInfo?.coin_expire)
                }
            } else {    // 3. 일반 결제
                binding!!.section6.visibility = View.VISIBLE
                binding!!.section5.visibility = View.GONE
                binding!!.section4.visibility = View.GONE
                episodeCoinInfo?.let {
                    // Same single-episode rule as the discount panel: a count of 1 hides the plain
                    // panel.
                    if (it.iNonPurchaseEpisodeCnt != 1) {
                        binding!!.optionRadio1.text = dialogContext!!.getString(R.string.ep_buy_multiple_episodes_text, episodeCoinInfo?.iNonPurchaseEpisodeCnt.toString())
                        price = episodeCoinInfo?.iNonPurchaseEpisodeCoin!!
                        binding!!.valueText8.text = dialogContext!!.getString(R.string.ep_price_int_format, price.toString())

                        // With no free-purchase episodes, the whole first option section is
                        // hidden.
                        if (episodeCoinInfo!!.iFreePurchaseEpisodeCnt == 0) {
                            binding!!.section1.visibility = View.GONE
                        }
                        binding!!.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
                            binding!!.endButton.isSelected = isChecked
                        }
                    } else {
                        binding!!.section6.visibility = View.GONE
                    }
                } ?: run {
                    binding!!.section6.visibility = View.GONE
                }
            }

            // Options 4 and 1 price the non-purchased total, while options 2 and 3 price the
            // free-purchase total. A null total becomes 0. When `episodeCoinInfo` is null, clicks
            // change nothing and `valueText10` keeps the episode coin text.
            binding!!.optionRadio4.setOnClickListener {
                episodeCoinInfo?.let {
                    price = it.iNonPurchaseEpisodeCoin ?: 0
                    binding!!.valueText10.text = getString(R.string.ep_price_int_format, price.toString())
                }
            }
            binding!!.optionRadio1.setOnClickListener {
                episodeCoinInfo?.let {
                    price = it.iNonPurchaseEpisodeCoin ?: 0
                    binding!!.valueText10.text = getString(R.string.ep_price_int_format, price.toString())
                }
            }
            binding!!.optionRadio2.setOnClickListener {
                episodeCoinInfo?.let {
                    price = it.iFreePurchaseEpisodeCoin ?: 0
                    binding!!.valueText10.text = getString(R.string.ep_price_int_format, price.toString())
                }
            }
            binding!!.optionRadio3.setOnClickListener {
                episodeCoinInfo?.let {
                    price = it.iFreePurchaseEpisodeCoin ?: 0
                    binding!!.valueText10.text = getString(R.string.ep_price_int_format, price.toString())
                }
            }
        } else {
            // Rental mode: any sale type other than "O".
            binding!!.valueText15.text = dialogContext!!.getString(R.string.ep_rental_condition_info2)

            // "N" keeps section 2 and shows a fixed 24 in the title instead of using `rentPeriod`.
            if (freeTicketYn == "N") {
                binding!!.titleText.text = dialogContext!!.getString(R.string.ep_free_rental_condition, 24)
            } else {
                // Any flag other than "N" hides section 2. Only "Y" and "G" fill in further text;
                // other values keep the defaults.
                binding!!.section2.visibility = View.GONE
                binding!!.startButton.text = dialogContext!!.getString(R.string.ep_cancel)
                if (freeTicketYn == "Y") {
                    binding!!.subtitleText.visibility = View.VISIBLE
                    binding!!.valueText15.text = dialogContext!!.getString(R.string.ep_free_rental_confirm_sub_text5)

                    // Highlights both the quoted title and the refresh phrase inside the combined
                    // sentence, using the primary color.
                    binding!!.valueText1.text = ViewUtils.highlightTexts(
                        dialogContext!!.getString(R.string.ep_free_rental_confirm_condition2, "'$episodeTitle'", getString(R.string.ep_rental_condition_refresh)),
                        arrayOf("'$episodeTitle'", getString(R.string.ep_rental_condition_refresh)),
                        ViewUtils.getColor(dialogContext, R.color.solsaza_primary_color)!!
                    )
                    binding!!.titleText.text = ViewUtils.highlightText(
                        dialogContext!!.getString(R.string.ep_free_rental_confirm_condition, dialogContext!!.getString(R.string.ep_free_rental_time, rentPeriod * 24)),
                        dialogContext!!.getString(R.string.ep_free_rental_time, rentPeriod * 24),
                        ViewUtils.getColor(dialogContext, R.color.solsaza_primary_color)
                    )
                    // `reuseTime` defaults to "" when read from the arguments, so the highlighted
                    // span can be empty.
                    binding!!.subtitleText.text = ViewUtils.highlightText(
                        dialogContext!!.getString(R.string.ep_reuse_ticket_text, reuseTime),
                        reuseTime!!,
                        ViewUtils.getColor(dialogContext, R.color.solsaza_primary_color)
                    )

                } else if (freeTicketYn == "G") {
                    binding!!.valueText15.text = dialogContext!!.getString(R.string.ep_free_rental_notice)
                    binding!!.valueText1.text = dialogContext!!.getString(R.string.ep_free_rental_gift_title)
                    binding!!.titleText.text = ViewUtils.highlightText(
                        dialogContext!!.getString(R.string.ep_free_rental_confirm_condition, dialogContext!!.getString(R.string.ep_free_rental_time, rentPeriod * 24)),
                        dialogContext!!.getString(R.string.ep_free_rental_time, rentPeriod * 24),
                        ViewUtils.getColor(dialogContext, R.color.solsaza_primary_color)
                    )
                    binding!!.valueText14.visibility = View.VISIBLE
                    // Falls back to 1 when the extra is null, empty or not a number: "3" gives 3,
                    // while "" or "abc" gives 1. The catch also absorbs the null-pointer exception
                    // from `!!`.
                    var gift = 1
                    try {
                        gift = freeTicketGiftExtra!!.toInt()
                    } catch (e: java.lang.Exception) {
                        AppLog.debug("## mGiftExtra :: " + freeTicketGiftExtra + " / err :: " + e.message)
                    }
                    val giftText = dialogContext!!.getString(R.string.ep_free_rental_gift_text1, gift.toString())
                    // The gift phrase is highlighted in the secondary color, unlike the primary
                    // color used elsewhere.
                    binding!!.valueText14.text = ViewUtils.highlightText(
                        dialogContext!!.getString(R.string.ep_more_text, giftText),
                        giftText,
                        ViewUtils.getColor(dialogContext, R.color.solsaza_secondary_color)
                    )
                }
            }
        }
        // `binding` is non-null here because it was assigned at the start of this method.
        return binding!!.root
    }

    /**
     * Overrides dismissal with an empty body, so dismissing runs no callback from this class.
     */
    override fun onDismiss(dialog: DialogInterface) {
    }

    companion object {
        /**
         * Argument keys read in `onCreateView`. They are private, so the code that fills the
         * arguments must use these exact strings.
         */
        private const val EPISODE_COIN = "extra_epi_coin"
        private const val EPISODE_TITLE = "extra_epi_title"
        private const val FREE_TICKET_YN = "extra_free_ticket"
        private const val SALE_TYPE = "extra_sale_type"
        private const val REUSE_TICKET_TIME = "extra_reuse_time"
        private const val EPISODE_SEQUENCE = "extra_epi_seq"
        private const val RENT_PERIOD = "extra_rent_period"
        private const val FREE_TICKET_GIFT_EXTRA = "extra_free_ticket_gift_extra"
        private const val PAYBACK_INFO = "extra_episode_payback_info"
        private const val DISCOUNT_INFO = "extra_episode_discount_info"
        private const val EPISODE_COIN_INFO = "extra_episode_coin_info"
    }
}
