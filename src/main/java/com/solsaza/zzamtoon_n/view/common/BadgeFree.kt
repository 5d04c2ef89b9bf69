/*
 * Shows a text badge in which every space becomes a line break and the first line is passed to
 * ViewUtils.highlightText with black and enlarged by ten percent.
 */
package com.solsaza.zzamtoon_n.view.common

import android.content.Context
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SingleTextBinding
import com.solsaza.zzamtoon_n.R
import app.di.ViewUtils

class BadgeFree : ConstraintLayout {
    private val binding: SingleTextBinding

    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {
        binding = SingleTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setText(txt: String) {
        // Every space becomes a newline, so "FREE ONE DAY" turns into "FREE\nONE\nDAY"; a string
        // with no space is left as it is.
        val txt = if (txt.contains(" ")) txt.replace(" ", "\n") else txt
        // The first line is cut at the first break; text without a space is a single first line.
        val firstTxt = txt.substringBefore("\n")
        val spannable = ViewUtils.highlightText(txt, firstTxt, ViewUtils.getColor(context, R.color.black))
        // firstTxt is a prefix of txt, so start is 0 and end is its length, 0 to 4 for "FREE";
        // SPAN_EXCLUSIVE_INCLUSIVE also enlarges text later typed at the end of that range.
        val start = txt.indexOf(firstTxt)
        val end = firstTxt.length + start
        spannable.setSpan(RelativeSizeSpan(1.1F), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.titleText.text = spannable
    }
}
