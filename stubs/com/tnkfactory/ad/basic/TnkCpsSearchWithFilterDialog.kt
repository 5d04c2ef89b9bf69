// Stand-in for the TNK SDK CPS search-with-filter dialog (missing core): a keyword field whose search runs in the CPS search dialog.
package com.tnkfactory.ad.basic

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TnkCpsSearchWithFilterDialog(context: Context) : Dialog(context) {
    val input = EditText(context)

    init { setContentView(input) }

    fun search(keyword: String) {
        dismiss()
        TnkCpsSearchDialog(context).apply { show(); search(keyword) }
    }

    /** A filter chip; a tap toggles it. */
    class CpsFilterItem(val view: View) {
        companion object {
            @JvmStatic
            fun a(item: CpsFilterItem, v: View?) { item.view.isSelected = !item.view.isSelected }
        }
    }

    open class KeywordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /** A recent keyword is tapped: it is searched. */
            @JvmStatic
            fun a(dialog: TnkCpsSearchWithFilterDialog, holder: KeywordHolder, v: View?) =
                dialog.search((holder.itemView as TextView).text.toString())

            /** Its remove control is tapped: the keyword leaves the list. */
            @JvmStatic
            fun b(dialog: TnkCpsSearchWithFilterDialog, holder: KeywordHolder, v: View?) {
                holder.itemView.visibility = View.GONE
            }
        }
    }

    class SuggestKeywordHolder(itemView: View) : KeywordHolder(itemView) {
        companion object {
            @JvmStatic
            fun a(dialog: TnkCpsSearchWithFilterDialog, holder: SuggestKeywordHolder, v: View?) =
                KeywordHolder.a(dialog, holder, v)
        }
    }

    class FavoriteKeywordHolder(itemView: View) : KeywordHolder(itemView) {
        companion object {
            @JvmStatic
            fun a(dialog: TnkCpsSearchWithFilterDialog, holder: FavoriteKeywordHolder, v: View?) =
                KeywordHolder.a(dialog, holder, v)
        }
    }

    companion object {
        /** The search icon. */
        @JvmStatic
        fun a(dialog: TnkCpsSearchWithFilterDialog, v: View?) = dialog.search(dialog.input.text.toString())

        /** The clear control. */
        @JvmStatic
        fun b(dialog: TnkCpsSearchWithFilterDialog, v: View?) = dialog.input.setText("")

        /** The close control. */
        @JvmStatic
        fun c(dialog: TnkCpsSearchWithFilterDialog, v: View?) = dialog.dismiss()
    }
}
