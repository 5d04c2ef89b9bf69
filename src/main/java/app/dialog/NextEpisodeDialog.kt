/*
 * Shows a toon's next episode in a dialog that cannot be cancelled. onCreateView inflates the
 * layout, checks three text views in order and throws with the name of the first missing one. It
 * then builds a ThreeLabelBinding, reads the optional Toon from the arguments and fills the labels
 * from it. Without a toon, the labels keep their layout text.
 */
package app.dialog

import com.solsaza.zzamtoon_n.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.ThreeLabelBinding
import views.ViewFinder
import com.solsaza.zzamtoon_n.network.vo.Toon

class NextEpisodeDialog : InjectableFragmentJ() {
    @JvmField
    var binding: ThreeLabelBinding?=null
    @JvmField
    var toon: Toon? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view=inflater.inflate(R.layout.dialog_next_episode, container, false)
        // missingId is moved forward before each lookup so that the exception names the first
        // absent view.
        var missingId = R.id.next_episode_title_text
        val titleText = ViewFinder.find(R.id.next_episode_title_text, view) as TextView?
        if (titleText != null) {
            missingId = R.id.next_episode_count_text
            val countText = ViewFinder.find(R.id.next_episode_count_text, view) as TextView?
            if (countText != null) {
                missingId = R.id.next_episode_date_text
                val dateText = ViewFinder.find(R.id.next_episode_date_text, view) as TextView?
                if (dateText != null) {
                    val bindedMsg= ThreeLabelBinding(view as LinearLayout, titleText, countText, dateText)
                    binding=bindedMsg
                    if (arguments != null) {
                        toon = requireArguments().getParcelable<Toon>("extra_toon_info")
                    }
                    // With isCancelable false, the back key and touches outside the dialog do not
                    // dismiss it.
                    isCancelable = false
                    if (toon != null) {
                        // The label names in the binding do not match what they show: the episode
                        // title goes into dateText, the coin text into titleText, and the sale
                        // type into countText.
                        val episodeText = getString(R.string.next_episode_title, toon!!.next_title, toon!!.next_ep)
                        bindedMsg.dateText.text = episodeText

                            // next_coin is turned into a string by concatenation before
                            // formatting, so a value of 3 is inserted as "3".
                            val nextCoin :String= ""+toon!!.next_coin
                            val coinText = getString(R.string.next_episode_coin_text, nextCoin)
                            bindedMsg.titleText.text = coinText

                        // sale_type is compared with "O" ignoring case, so "o" also selects the
                        // own text; any other value selects the rent text.
                        if (toon!!.sale_type.equals("O", true)) {
                            val saleText = getString(R.string.next_episode_sale_own)
                            bindedMsg.countText.text = saleText
                        } else {
                            val saleText = getString(R.string.next_episode_sale_rent)
                            bindedMsg.countText.text = saleText
                        }
                    }

                    return binding!!.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
