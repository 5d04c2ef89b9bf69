/*
 * Recomputes the free-option label and the price on an EpisodePurchaseDialog whenever a compound
 * button is toggled. When the button is checked it uses iNonPurchaseEpisodeCnt and
 * iNonPurchaseEpisodeCoin as they are. When it is unchecked it subtracts the matching
 * iFreePurchase values first. The price is written back to the dialog's price field and shown in
 * valueText8.
 */
package app.dialog

import android.widget.CompoundButton
import com.solsaza.zzamtoon_n.R

class CoinToggleListener(private val fragment: EpisodePurchaseDialog) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) =
        fragment.run {
            when (isChecked) {
                true -> {
                    binding!!.optionRadio1.text = context!!.getString(
                        R.string.option_free_description, episodeCoinInfo?.iNonPurchaseEpisodeCnt.toString()
                    )
                    // The !! throws if episodeCoinInfo or its coin value is null, so the coin info
                    // must be loaded before the button is toggled.
                    price = episodeCoinInfo?.iNonPurchaseEpisodeCoin!!

                    binding!!.valueText8.text = context!!.getString(
                        R.string.detail_point_coin, price.toString()
                    )
                }

                false -> {
                    binding!!.optionRadio1.text = context!!.getString(
                        R.string.option_free_description,
                        episodeCoinInfo?.iNonPurchaseEpisodeCnt.run {
                            this?.minus(episodeCoinInfo?.iFreePurchaseEpisodeCnt!!)
                        }.toString()
                    )
                    // For example, a non-purchase coin of 10 and a free-purchase coin of 3 give a
                    // price of 7. The trailing !! throws when either value or episodeCoinInfo is
                    // null.
                    price = episodeCoinInfo?.iNonPurchaseEpisodeCoin.run {
                        this?.minus(episodeCoinInfo?.iFreePurchaseEpisodeCoin!!)
                    }!!

                    binding!!.valueText8.text = context!!.getString(
                        R.string.detail_point_coin, price.toString()
                    )
                }
            }
        }

}
