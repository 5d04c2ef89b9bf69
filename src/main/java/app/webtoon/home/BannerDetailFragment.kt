/*
 * Shows one banner item read from the fragment's arguments. The image is loaded with Glide; title,
 * author and summary are filled in, and a tap on the card reports the banner through the companion
 * listener. Glide uses the context stored in onAttach, which the lifecycle calls before
 * onCreateView.
 */
package app.webtoon.home

import app.home.HomeFragment
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BannerDetailBinding
import app.setting.PaddingInsetsListener
import app.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import ui.tag.TagClickListener

class BannerDetailFragment : HomeFragment() {

    companion object {
        /**
         * Shared by every instance; while it is null, card taps do nothing.
         */
        var clickListener: TagClickListener? = null
    }

    var banner: ResWebtoon? = null

    private lateinit var binding: BannerDetailBinding

    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BannerDetailBinding.inflate(inflater, container, false)

        arguments?.let {
            // With no "banner" argument, banner stays null, so the views stay unfilled and the
            // card gets no click listener.
            banner = it.getParcelable("banner")
        }

        banner?.apply {

            val url = img_path
            val options = PaddingInsetsListener.requestOptionsFor(-999, "placeholder(...)")
            Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(binding.image)
            binding.title.text = this.title
            binding.author.text = this.author
            // Newlines become spaces so the summary reads as one line; a null summary shows as
            // empty text.
            binding.summary.text = this.summary?.let { StringUtils.replace(it,  "\n", " ") } ?: ""
            binding.card.setOnClickListener(
                BannerClickListener(this@BannerDetailFragment, 0)
            )
        }

        return binding.root
    }

}
