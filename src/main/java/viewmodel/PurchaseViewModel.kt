/*
 * Wraps PurchaseVM and its BillingClient for the coin shop screen. queryPurchases fills productIds
 * from the server, querySkuDetails turns those ids into store ProductDetails, and
 * launchBillingFlow opens the store sheet for one of them. PurchaseVM's outcome streams are merged
 * into purchaseCompleted and billingMessage. Each consumed purchase goes back to PurchaseVM's
 * requestPaymentCompleted together with a value read from preferences.
 */
package viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.di.AppComponent
import app.di.SolsazaApplication
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.inapp.viewmodel.PurchaseVM
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import util.DepLog

/**
 * Coin shop state: loads the product ids from the server, asks the store for their details,
 * launches the store's purchase flow and, once the store has consumed a purchase, reports it to
 * the server (PurchaseVM), which adds the coins. Without a store purchase no coins are added.
 */
class PurchaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Takes the repository from the generated application component; the casts fail unless the
     * Application is a SolsazaApplication whose component is an AppComponent.
     */
    private val api = ((application as SolsazaApplication).generatedComponent() as AppComponent).repositoryProvider.get()
    /**
     * One PurchaseVM per view model; onCleared ends its billingClient connection.
     */
    val billing = PurchaseVM(api, DepLog(), application)

    val freezing = MutableLiveData(false)
    val finishEvent = MutableLiveData<Any?>()
    val openBrowserUrl = MutableLiveData<String?>()
    val productIds = MutableLiveData<List<String>>()
    val addToCartProduct = MutableLiveData<ProductDetails?>()
    val refundLimitExceeded = MutableLiveData<Int?>()
    val verifyAdultParam = MutableLiveData<String?>()
    val adultCertifyRequest = MutableLiveData<Boolean?>()
    val uncancelableMessage = MutableLiveData<String?>()
    val inAppBillingMessage = MutableLiveData<String>()
    val purchaseCompleted = MediatorLiveData<Any>().apply {
        addSource(billing.completeLiveData) { value = it }
    }
    /**
     * Merges four streams into one message, and the latest emission wins. messageLiveData passes
     * its text through. billingErrorLiveData and paymentLiveData both show msg_billing_fail, and
     * pendingLiveData shows msg_billing_pending, whatever value they carry.
     */
    val billingMessage = MediatorLiveData<String>().apply {
        addSource(billing.messageLiveData) { value = it }
        addSource(billing.billingErrorLiveData) { value = getApplication<Application>().getString(R.string.msg_billing_fail) }
        addSource(billing.paymentLiveData) { value = getApplication<Application>().getString(R.string.msg_billing_fail) }
        addSource(billing.pendingLiveData) { value = getApplication<Application>().getString(R.string.msg_billing_pending) }
    }

    /**
     * Reads the decoy string from the preferences named by preferences_name on every consumed
     * purchase, not once at creation, and passes it with the purchase to PurchaseVM; an absent
     * entry becomes an empty string.
     */
    private val consumed = Observer<Purchase> { purchase ->
        val decoy = getApplication<Application>().getSharedPreferences(
            getApplication<Application>().getString(R.string.preferences_name), 0).getString("decoy", "") ?: ""
        billing.requestPaymentCompleted(decoy, purchase)
    }

    init {
        // observeForever ignores lifecycles, so this observer stays registered until onCleared
        // removes it.
        billing.consumeLiveData.observeForever(consumed)
    }

    override fun onCleared() {
        // Removing the observer keeps consumeLiveData from holding this view model after it is
        // cleared.
        billing.consumeLiveData.removeObserver(consumed)
        billing.billingClient.endConnection()
    }

    /** Reloads the shop's product ids and handles purchases the store still holds unconsumed. */
    fun queryPurchases() {
        viewModelScope.launch {
            // runCatching swallows any failure of the request, leaving productIds at its previous
            // value.
            val response = runCatching { api.service.requestInAppProduct() }.getOrNull()
            response?.body()?.data?.let { productIds.value = it.product_id }
        }
        // Runs at once, without waiting for the product-id request launched above.
        billing.queryPurchases("PurchaseHybridActivity")
    }

    suspend fun restorePurchases(from: String) = billing.queryPurchases(from)

    /** The store's details of the shop's products; none (and a message) when the store is unavailable. */
    suspend fun querySkuDetails(): List<ProductDetails> {
        // Reads productIds as it is at call time; before queryPurchases' request completes it is
        // null and treated as empty.
        val products = (productIds.value ?: emptyList()).map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.INAPP).build()
        }
        // An empty id list returns at once without contacting the store.
        if (products.isEmpty()) return emptyList()
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        // The coroutine resumes with the store's list even when the response code is not OK, so
        // callers get whatever list the store returned.
        return suspendCoroutine { cont ->
            billing.billingClient.queryProductDetailsAsync(params) { result, list ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    // postValue works from whatever thread the store's callback runs on.
                    inAppBillingMessage.postValue(getApplication<Application>().getString(R.string.msg_billing_unavailable))
                }
                cont.resume(list)
            }
        }
    }

    /** Opens the store's purchase sheet for the chosen product; a refusal is told to the user. */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails) {
        // Set before launching, so observers see the chosen product even when the store refuses
        // the flow; setting value needs the main thread.
        addToCartProduct.value = productDetails
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())).build()
        val result = billing.billingClient.launchBillingFlow(activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            inAppBillingMessage.value = getApplication<Application>().getString(R.string.msg_billing_fail)
        }
    }
}
