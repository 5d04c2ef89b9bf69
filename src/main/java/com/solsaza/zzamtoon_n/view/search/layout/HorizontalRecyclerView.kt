/*
 * Shows a titled, horizontally scrolling list of ResWebtoon items inside a LinearLayout. The
 * constructor inflates R.layout.image_list, attaches it and sets up its RecyclerView with a
 * horizontal LinearLayoutManager. Callers then use setHeader for the title and optional icon, and
 * showPopular to fill the list. showPopular stores the callback in listener and picks one of two
 * adapter setups by list type. Each call builds a fresh SearchWebtoonAdapter and replaces the
 * list's adapter, so only the latest list is shown.
 */
package com.solsaza.zzamtoon_n.view.search.layout

import app.webtoon.adapter2.SearchWebtoonAdapter
import app.flow.HotDealCallback
import app.binding.ImageListBinding
import app.dispatch.HomeLambdaAction
import app.dispatch.HomeLambdaHandler

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.search.SearchActivity

import java.util.ArrayList

class HorizontalRecyclerView : LinearLayout {
    private val mContext: Context
    /**
     * Set once by bindViews during construction; every later method dereferences it with !!.
     */
    private var binding: ImageListBinding? = null

    /**
     * Holds the callback from the most recent showPopular call, which may be null.
     */
    internal var listener: HotDealCallback? = null

    /**
     * Each adapter is assigned only inside its own setAdapter method, so reading either one before
     * that method has run throws UninitializedPropertyAccessException.
     */
    private lateinit var searchPopularAdapter: SearchWebtoonAdapter
    private lateinit var newPopularAdapter: SearchWebtoonAdapter

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context

        // attachToRoot is false, so inflate returns the layout's view without attaching it, and
        // addView then adds it to this layout.
        val view: View = LayoutInflater.from(context).inflate(R.layout.image_list, this, false)
        this.addView(view)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        val binding = ImageListBinding.bind(view)
        this.binding = binding

        // Nested scrolling is turned off so this horizontal list does not pass its scrolling to an
        // enclosing scrolling parent.
        binding.list.isNestedScrollingEnabled = false
        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    private fun setAdapterNewPopular(toonList: ArrayList<ResWebtoon>) {
        // This path wraps the view in HomeLambdaAction, while the POPULAR path uses
        // HomeLambdaHandler; both are built from this view and 1.
        newPopularAdapter = SearchWebtoonAdapter(HomeLambdaAction(this, 1))
        binding!!.list.apply {
            overScrollMode = OVER_SCROLL_NEVER
            itemAnimator = DefaultItemAnimator()
            adapter = newPopularAdapter

            // The adapter is attached before submitList, and a new adapter is made on every call,
            // so a repeat call replaces the previous list rather than merging with it.
            newPopularAdapter.submitList(toonList)
        }
    }

    private fun setAdapterSearchPopular(toonList: ArrayList<ResWebtoon>) {
        searchPopularAdapter = SearchWebtoonAdapter(HomeLambdaHandler(this, 1))
        binding!!.list.apply {
            overScrollMode = OVER_SCROLL_NEVER
            itemAnimator = DefaultItemAnimator()
            adapter = searchPopularAdapter

            searchPopularAdapter.submitList(toonList)
        }
    }

    fun showPopular(popularType: SearchActivity.ToonListType, list: ArrayList<ResWebtoon>, callback: HotDealCallback?) {
        this.listener = callback

        // The list type alone decides which adapter variant is built, and the list itself is
        // passed through unchanged.
        when (popularType) {
            SearchActivity.ToonListType.NEW_POPULAR -> setAdapterNewPopular(list) // 신작
            SearchActivity.ToonListType.POPULAR -> setAdapterSearchPopular(list) // 추천작
        }
    }

    fun setHeader(iconRes: Int, title: String) {
        binding!!.title.text = title
        // A positive iconRes shows the icon. A value of 0 or below hides the icon view with GONE,
        // so it takes up no space.
        if (iconRes > 0) {
            binding!!.icon.visibility = VISIBLE

            val ctx = this.mContext

            // The drawable is resolved with ContextCompat first and then handed to Glide, with
            // disk caching turned off for this request.
            val glide = Glide.with(ctx)
            val requestManager: RequestBuilder<*> =
                glide.`as`(Drawable::class.java)
                    .load(ContextCompat.getDrawable(ctx, iconRes))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
            requestManager.into(binding!!.icon)
        } else {
            binding!!.icon.visibility = GONE
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
        const val FULL_MODE = 1
    }
}
