/*
 * Shows either a discount offer or a payback offer in a dialog. onCreate stores the context that
 * onCreateView later uses to resolve the highlight colour. onCreateView inflates the layout,
 * checks six views in order and throws with the name of the first missing one. It then builds a
 * DiscountBinding, reads the optional DiscountInfo and PaybackInfo parcelables from the arguments,
 * and fills the texts. Discount takes priority: payback is shown only when no discount info was
 * passed, and with neither the layout keeps its own texts.
 */
package app.dialog

import com.solsaza.zzamtoon_n.R
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.account.DialogClickListener2
import app.binding.DiscountBinding
import app.di.ViewUtils
import views.ViewFinder
import com.solsaza.zzamtoon_n.network.vo.DiscountInfo
import com.solsaza.zzamtoon_n.network.vo.PaybackInfo

class DiscountPaybackFragment : DialogFragment() {
    @JvmField
    var binding: DiscountBinding? = null
    @JvmField
    var hostContext: Context? = null
    @JvmField
    var discountInfo: DiscountInfo? = null
    @JvmField
    var paybackInfo: PaybackInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view=inflater.inflate(R.layout.dialog_discount_payback,container,false)
        // missingId is advanced before each lookup so that the exception at the end names the
        // first view that was not found.
        var missingId = R.id.dialog_end_button
        val button = ViewFinder.find(R.id.dialog_end_button, view) as AppCompatButton?
        if (button != null) {
            missingId = R.id.dialog_extra_text
            val extraText = ViewFinder.find(R.id.dialog_extra_text, view) as TextView?
            if (extraText != null) {
                missingId = R.id.dialog_primary_text
                val primaryText = ViewFinder.find(R.id.dialog_primary_text, view) as TextView?
                if (primaryText != null) {
                    missingId = R.id.dialog_secondary_text
                    val secondaryText = ViewFinder.find(R.id.dialog_secondary_text, view) as TextView?
                    if (secondaryText != null) {
                        missingId = R.id.dialog_detail_text
                        val detailText = ViewFinder.find(R.id.dialog_detail_text, view) as TextView?
                        if (detailText != null) {
                            missingId = R.id.dialog_value_text1
                            val titleText = ViewFinder.find(R.id.dialog_value_text1, view) as TextView?
                            if (titleText != null) {
                                // The constructor arguments go in this order: root, end button,
                                // extra, primary, secondary, detail, then dialog_value_text1,
                                // which becomes titleText.
                                val extraDiscInfo = DiscountBinding(
                                    view as ConstraintLayout,
                                    button,
                                    extraText,
                                    primaryText,
                                    secondaryText,
                                    detailText,
                                    titleText
                                )
                                binding= extraDiscInfo
                                // getParcelable returns null for a key that is absent, so a bundle
                                // carrying only one of the two infos leaves the other field null.
                                if (arguments != null) {
                                    discountInfo = requireArguments().getParcelable("extra_discount_info")
                                    paybackInfo = requireArguments().getParcelable("extra_payback_info")
                                }
                                // The end button's listener receives this fragment and the code 1.
                                extraDiscInfo.button.setOnClickListener(DialogClickListener2(this, 1))
                                val discountInfo = this.discountInfo
                                if (discountInfo != null) {
                                    // Each line is built as a full formatted string plus a
                                    // highlight substring, and ViewUtils.highlightText colours
                                    // that substring inside the full text. With min_purchase_round
                                    // = 5, both strings are formatted with 5, so the highlighted
                                    // part lies within the full sentence.
                                    val discPunch = getString(R.string.discount_min_round_text, discountInfo.min_purchase_round)
                                    val spPunch: SpannableString = ViewUtils.highlightText(
                                        discPunch,
                                        getString(R.string.discount_min_round_highlight, discountInfo.min_purchase_round),
                                        ViewUtils.getColor(hostContext, R.color.discount_highlight)
                                    )
                                    // The same "${discount_per}%" token is used to format the
                                    // sentence and as the highlight target, so the two match
                                    // exactly. For example, discount_per = 20 inserts "20%" and
                                    // highlights "20%".
                                    val disCount = getString(R.string.discount_percent_text, "${discountInfo.discount_per}%")
                                    val spCount: SpannableString = ViewUtils.highlightText(
                                        disCount,
                                        "${discountInfo.discount_per}%",
                                        ViewUtils.getColor(hostContext, R.color.discount_highlight)
                                    )
                                    extraDiscInfo.titleText.setText(getString(R.string.discount_title))
                                    extraDiscInfo.primaryText.setText(spPunch)
                                    extraDiscInfo.secondaryText.setText(spCount)
                                    // The discount branch hides the detail and extra texts. The
                                    // payback branch leaves extraText at its layout visibility and
                                    // fills detailText with the coin expiry.
                                    extraDiscInfo.detailText.visibility = View.GONE
                                    extraDiscInfo.extraText.visibility = View.GONE
                                } else {
                                    val paybackInfo = this.paybackInfo
                                    if (paybackInfo != null) {
                                        val punchPayback = getString(R.string.discount_min_round_text, paybackInfo.min_purchase_round)
                                        val spPunchPayback: SpannableString = ViewUtils.highlightText(
                                            punchPayback,
                                            getString(R.string.discount_min_round_highlight, paybackInfo.min_purchase_round),
                                            ViewUtils.getColor(hostContext, R.color.discount_highlight)
                                        )
                                        val paybackpercent = getString(R.string.payback_percent_text, "${paybackInfo.payback_per}%")
                                        val spPaybackPercent: SpannableString = ViewUtils.highlightText(
                                            paybackpercent,
                                            "${paybackInfo.payback_per}%",
                                            ViewUtils.getColor(hostContext, R.color.discount_highlight)
                                        )
                                        // The expiry line follows the same pattern as the others,
                                        // formatting coin_expire into both the full sentence and
                                        // its highlighted part.
                                        val cashExp = getString(R.string.payback_expire_text, paybackInfo.coin_expire)
                                        val spCashExp: SpannableString = ViewUtils.highlightText(
                                            cashExp,
                                            getString(R.string.payback_expire_highlight, paybackInfo.coin_expire),
                                            ViewUtils.getColor(hostContext, R.color.discount_highlight)
                                        )
                                        extraDiscInfo.titleText.setText(getString(R.string.payback_title))
                                        extraDiscInfo.primaryText.setText(spPunchPayback)
                                        extraDiscInfo.secondaryText.setText(spPaybackPercent)
                                        extraDiscInfo.detailText.setText(spCashExp)
                                    }
                                }

                                // The same view that was cast to ConstraintLayout is returned
                                // through the binding.
                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
