/*
 * Fills in the offerwall header row from a TnkAdListModel: the title, earned points and their
 * unit, two horizontal rows of category and filter chips, the my and close buttons, and a summary
 * of joined campaigns. onCreateViewHolder stores the model and starts observing showJoinListItem.
 * bind then records the row's root view and sets every field from the model. It ends by calling
 * setJoinItem and onChangeFilter. The view getters at the end resolve against that root, so they
 * return null until bind has run.
 */
package com.tnkfactory.ad.basic

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tnkfactory.ad.ResourceIds
import com.tnkfactory.ad.TnkAdConfig
import com.tnkfactory.ad.TnkAdListModel
import com.tnkfactory.ad.TnkRwdFilter
import com.tnkfactory.ad.callbacks.CategoryChangeHandler
import com.tnkfactory.ad.callbacks.FilterChangeHandler
import com.tnkfactory.ad.callbacks.JoinItemHandler
import com.tnkfactory.ad.callbacks.JoinItemObserver
import com.tnkfactory.ad.rwd.Resources
import com.tnkfactory.ad.rwd.Settings
import com.tnkfactory.ad.style.ITnkRwdHeader
import com.xwray.groupie.g_2
import com.xwray.groupie.h_2
import java.util.Calendar

class TnkBasicHeaderNoTitle : ITnkRwdHeader() {

    /**
     * Assigned in onCreateViewHolder and read by bind, setJoinItem and onChangeFilter, so
     * onCreateViewHolder must come first or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var adListModel: TnkAdListModel

    /**
     * Kept as fields so onChangeFilter can replace the items while each RecyclerView keeps the
     * same adapter across rebinds.
     */
    val mCategoryAdapter = g_2()
    val mFilterAdapter = g_2()

    var root: View? = null

    override fun onCreateViewHolder(adListModel: TnkAdListModel) {
        this.adListModel = adListModel

        // The observer wraps a JoinItemHandler built on this header, with this header passed as
        // the observation owner.
        adListModel.showJoinListItem.observe(this, JoinItemObserver(JoinItemHandler(this)))
    }

    override fun onReceiveMessage() {
    }

    override fun getLayout(): Int {
        return ResourceIds.layout.com_tnk_offerwall_header_notitle
    }

    override fun bind(viewHolder: h_2, position: Int) {
        root = viewHolder.itemView
        root?.apply {
            tag = "header"

            tvTitle?.text = adListModel.headerTitle
            tvEarnPoint?.text = adListModel.earnPoint.toString()
            tvEarnPointUnit?.text = adListModel.pubInfo.pnt_unit

            rvCategory?.run {
                layoutManager = LinearLayoutManager(this@apply.context, RecyclerView.HORIZONTAL, false)
                adapter = mCategoryAdapter
            }

            rvFilter?.run {
                layoutManager = LinearLayoutManager(this@apply.context, RecyclerView.HORIZONTAL, false)
                adapter = mFilterAdapter
            }


            ivMy?.setOnClickListener {
                adListModel.onClickMy(0)
            }

            tvClose?.setOnClickListener {
                adListModel.onClickClose()
            }

            setJoinItem()

            // Applies the model's current filter on every bind so the chip selection matches the
            // model.
            onChangeFilter(adListModel.rwdFilter)
        }
    }

    override fun onChangeFilter(filter: TnkRwdFilter) {
        // Nothing is rebuilt while the filter's UI model has no value.
        filter.filterUiModel.value?.let { filterModel ->
            mCategoryAdapter.update(filter.categorySet.map {
                // Only the category whose catId equals selectedCategoryId is marked selected, and
                // each chip gets its own CategoryChangeHandler on the same filter.
                CategoryItem(it, it.catId == filterModel.selectedCategoryId, CategoryChangeHandler(filter))
            })
            mCategoryAdapter.notifyDataSetChanged()

            // The filter row becomes visible before the null check, so when filterList is null the
            // row is shown but its adapter is not updated.
            rvFilter?.visibility = View.VISIBLE
            filterModel.selectedCategory.filterList?.let { filterList ->
                mFilterAdapter.update(filterList.map {
                    FilterItem(it, it.filterId == filterModel.selectedFilterId, FilterChangeHandler(filter))
                })
                mFilterAdapter.notifyDataSetChanged()
            }
        }
    }

    fun setJoinItem() {
        try {
            root?.apply {
                val joinItems = adListModel.multiJoinItems.value
                // A null join list counts as zero items.
                val itemSize = joinItems?.size ?: 0

                findViewById<TextView>(ResourceIds.id.com_tnk_off_header_tv_cnt)?.let {
                    // For example, three joined items show "3", and zero hides the counter.
                    if (itemSize > 0) {
                        it.visibility = View.VISIBLE
                        it.text = itemSize.toString()
                    } else {
                        it.visibility = View.GONE
                    }

                }

                // 참여완료 안내
                findViewById<ViewGroup>(ResourceIds.id.com_tnk_off_header_tv_join_message)?.let { tvMsg ->
                    val now = Calendar.getInstance();
                    val now_day = now.get(Calendar.DAY_OF_YEAR);

                    if (itemSize > 0) { // 캠페인 참여 리스트가 있는 경우
                        // The message is shown only when the stored value differs from today's day
                        // of year, so a stored 45 on day 45 keeps it hidden.
                        if (Settings.isMultiJoinMessage(tvMsg.context) != now_day) {
                            tvMsg.visibility = View.VISIBLE
                        } else {
                            tvMsg.visibility = View.GONE
                        }
                    } else {
                        tvMsg.visibility = View.GONE
                    }

                    // 3초 후 안내를 숨김
                    tvMsg.postDelayed({
                        adListModel.showJoinListItem.value = false
                        tvMsg.visibility = View.GONE
                    }, 3000L)
                }

                // 캠페인 참여 리스트 비어있지 않을때만 동작
                if (itemSize > 0) {
                    val list = adListModel.multiJoinItems.value!!

                    // 적립 포인트
                    findViewById<TextView>(ResourceIds.id.com_tnk_off_header_tv_join_point)?.let { textView ->
                        textView.text = Resources.getResources().formatCurrency(list.sumOf { it.pnt_amt })
                    }

                    // 적립 유닛
                    val tvJoinUnit = (findViewById<View>(ResourceIds.id.com_tnk_off_header_tv_join_unit) as TextView).apply {
                        // The unit is taken from the first item only.
                        text = list[0].pnt_unit
                        visibility = if (TnkAdConfig.usePointUnit) View.VISIBLE else View.GONE
                    }

                    // main app 설정에 따라 표시
                    (findViewById<View>(ResourceIds.id.com_tnk_off_header_tv_join_icon) as ImageView).apply {
                        // By default exactly one of the unit text and the icon is visible, chosen
                        // by usePointUnit.
                        visibility = if (TnkAdConfig.usePointUnit) View.GONE else View.VISIBLE
                        // Type 1 forces both the icon and the unit text visible, type 2 hides
                        // both, and any other value keeps the default.
                        when (TnkAdConfig.pointEffectType) {
                            1 -> {
                                visibility = View.VISIBLE
                                tvJoinUnit.visibility = View.VISIBLE
                            }

                            2 -> {
                                visibility = View.GONE
                                tvJoinUnit.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is printed and not rethrown, so bind still goes on to onChangeFilter.
            e.printStackTrace()
        }
    }

    /**
     * Each access performs a fresh findViewById on root, and it yields null before bind or when
     * the layout lacks the id.
     */
    val ivMy: View?
        get() = root?.findViewById(ResourceIds.id.com_tnk_off_header_iv_my)

    val tvClose: TextView?
        get() = root?.findViewById(ResourceIds.id.com_tnk_off_header_tv_close)

    val tvTitle: TextView?
        get() = root?.findViewById(ResourceIds.id.com_tnk_off_header_tv_title)

    val tvEarnPoint: TextView?
        get() = root?.findViewById(ResourceIds.id.com_tnk_off_header_earn_point)

    val tvEarnPointUnit: TextView?
        get() = root?.findViewById(ResourceIds.id.com_tnk_off_header_earn_point_unit)

    val rvCategory: RecyclerView?
        get() = root?.findViewById(ResourceIds.id.com_tnk_off_rv_category)

    val rvFilter: RecyclerView?
        get() = root?.findViewById(ResourceIds.id.com_tnk_off_header_rv_type)


}
