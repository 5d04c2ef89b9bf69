/*
 * Reacts to a genre tab being selected by recording the tab position in a shared integer holder
 * and refreshing the horizontal ranking list with that genre's data.
 */
package com.solsaza.zzamtoon_n.view.main.home.layout

import app.di.AppLogger
import com.solsaza.zzamtoon_n.network.vo.GenreTopOfMain
import app.tag.TagResultClickHandler
import kotlin.jvm.internal.Ref

class GenreTabChangeListener(private val holder:TagResultClickHandler, private val genres:ArrayList<GenreTopOfMain>?, private val recyclerView: HomeHorizontalRecyclerViewDefault):
    GenreCategoryTabLayout.GenreTabListener
{
    override fun onTabTitleChanged(str: String) {
    }

    override fun onTabSelected(pos: Int) {
        AppLogger.debug("tabLayout onTabChanged ::  tag=$pos")
        (holder.tag as Ref.IntRef).element = pos
        genres?.let{
            it[pos]?.let {g->
                g.data?.let {d->
                    recyclerView.updateRankByGenre(d)
                }
            }
        }
    }
}
