// Stand-in for Groupie (com.xwray.groupie, not served): a RecyclerView adapter over a flat list of Items.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

interface Group {
    val itemCount: Int
    fun getItem(position: Int): Item<*>
}

open class GroupieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

abstract class Item<VH : GroupieViewHolder> : Group {
    abstract fun getLayout(): Int
    abstract fun bind(viewHolder: VH, position: Int)
    open fun getSpanSize(spanCount: Int, position: Int): Int = spanCount
    open fun createViewHolder(itemView: View): VH {
        @Suppress("UNCHECKED_CAST")
        return GroupieViewHolder(itemView) as VH
    }
    override val itemCount: Int get() = 1
    override fun getItem(position: Int): Item<*> = this
}

open class Section : Group {
    private val children = ArrayList<Group>()
    override val itemCount: Int get() = children.sumOf { it.itemCount }
    override fun getItem(position: Int): Item<*> {
        var p = position
        for (g in children) {
            if (p < g.itemCount) return g.getItem(p)
            p -= g.itemCount
        }
        throw IndexOutOfBoundsException("$position")
    }
    /**
     * Unlike Groupie, where a Section reports its inserts and removals to the adapter, these four
     * only change the list; rows show the change at the adapter's next notify.
     */
    fun add(group: Group) { children.add(group) }
    fun addAll(groups: Collection<Group>) { children.addAll(groups) }
    fun update(groups: Collection<Group>) { children.clear(); children.addAll(groups) }
    fun clear() { children.clear() }
}

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {
    private val groups = ArrayList<Group>()
    var spanCount = 1
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = getItem(position).getSpanSize(spanCount, position)
    }

    override fun getItemCount(): Int = groups.sumOf { it.itemCount }

    fun getItem(position: Int): Item<*> {
        var p = position
        for (g in groups) {
            if (p < g.itemCount) return g.getItem(p)
            p -= g.itemCount
        }
        throw IndexOutOfBoundsException("$position")
    }

    override fun getItemViewType(position: Int): Int = getItem(position).getLayout()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item.getLayout() == viewType) return (item as Item<VH>).createViewHolder(view)
        }
        return GroupieViewHolder(view) as VH
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        (getItem(position) as Item<VH>).bind(holder, position)
    }

    fun add(group: Group) { groups.add(group); notifyDataSetChanged() }
    fun addAll(newGroups: Collection<Group>) { groups.addAll(newGroups); notifyDataSetChanged() }
    /**
     * Replaces everything and redraws every row; Groupie's update diffs old and new items with
     * DiffUtil and notifies only the changes.
     */
    fun update(newGroups: Collection<Group>) { groups.clear(); groups.addAll(newGroups); notifyDataSetChanged() }
    fun clear() { groups.clear(); notifyDataSetChanged() }
}

open class GroupieAdapter : GroupAdapter<GroupieViewHolder>()
