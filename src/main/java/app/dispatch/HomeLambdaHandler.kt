/*
 * Works like HomeLambdaAction: the constructor index picks one of four callback bodies, and each
 * body casts target and value to its own types. Index 0 binds a ResHome response to the home
 * fragment in a coroutine. Index 1 forwards a webtoon click. Index 2 toggles the settings comment
 * switch only when the value is true. Any other index handles the in-app product response. That
 * response resets the user's menu, user info and alarm, records coin details by product id, and
 * publishes the product ids to the purchase view model.
 */
package app.dispatch

import app.di.AppLogger
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.QueryProductDetailsParams
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.network.vo.ResHome
import com.solsaza.zzamtoon_n.network.vo.ResInAppProduct
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.search.layout.HorizontalRecyclerView
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import kotlinx.coroutines.launch

class HomeLambdaHandler(val target:Any?, val index:Int):Function1<Any?,Unit> {
    override fun invoke(value:Any?) {
        when (index) {
            0 -> {
                target as HomeFragment
                value as ResHome
                target.run {
                    // bindHomeData is launched on the fragment's lifecycle scope rather than run inline.
                    lifecycleScope.launch { bindHomeData(value) }
                }
            }
            1 -> {
                target as HorizontalRecyclerView
                value as ResWebtoon
                target.run { listener?.onWebtoonClick(value) }
            }
            2 -> {
                target as SettingActivity
                // A false value leaves the switch untouched.
                value as Boolean
                Unit.run {
                    if (value) {
                        target.toggleSecondSwitch(target.binding.switchCommentSet)
                    }
                }
            }
            else ->{
                target as PurchaseHybridActivity
                value as ResInAppProduct?
                Unit.let { result ->
                  value!!.run {
                        AppLogger.debug("handleProductIds :: product ids :: ${data.product_id}")
                        // 메뉴, 사용자 정보 재 세팅
                        target.loginUser.setCommonMenu(menu)
                        target.loginUser.setUserInfo(user)
                        target.checkAlarm(alarm, target)
                        // coin 정보를 (ID, 정보) 로 보관
                        val products = ArrayList<QueryProductDetailsParams.Product>()
                        with(this) {
                            for (item in data.coin) {
                                // Coins are keyed by product_id, so when two coins share an id,
                                // the later put replaces the earlier entry.
                                target.coinInfoMap.put(item.product_id, item)
                            }
                            // 상품 목록 product id 추출
                            for (item in data.product_id) {
                                // Builds one Play Billing product entry of type inapp for each id.
                                // For example, ids a and b give two entries.
                                val newItem = QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(item)
                                    .setProductType("inapp")
                                    .build()
                                products.add(newItem)
                            }
                        }
                        // The coin-shop view model queries the store for these ids (querySkuDetails
                        // builds the same one-time "inapp" products from them).
                        target.purchaseViewModel.productIds.value = data.product_id
                    }
                }
            }
        }
    }
}
