/*
 * Connects to Play Billing and keeps two state flows: the details of the products on offer and the
 * ids of owned products. Flows for prices, ownership and whether a product can be bought are
 * derived from them. Connecting leads to onBillingSetupFinished, which requests details of the
 * one-time product removeads and the subscription premium_monthly, then the current purchases.
 * Every refresh and every purchase update with an OK result re-queries both purchase types, and
 * the owned list also sets the show-all preference. A purchase can only be launched after the
 * product's details have arrived.
 */
package com.branetro.veganadditives.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import app.preferences.PreferencesRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The app's one billing client: the products on offer with their prices, the products owned, and
 * the purchase flow. Whatever the store reports owned also sets the premium flag.
 */
class BillingRepository(
    context: Context,
    private val userSettings: PreferencesRepository,
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Under a SupervisorJob, a failing preference write does not cancel the scope, and the IO
     * dispatcher keeps these writes off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Registering this object as the listener sends the results of launchBillingFlow to
     * onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
    /**
     * The map is keyed by product id; entries are added or replaced by each details query and
     * never removed.
     */
    private val productDetails = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    private val owned = MutableStateFlow<List<String>>(emptyList())

    val ownedSkus: Flow<List<String>> = owned

    fun observePurchased(productId: String): Flow<Boolean> = owned.map { productId in it }

    /** True while the product is on offer and not owned, so it can be bought. */
    fun observeStatus(productId: String): Flow<Boolean> =
        combine(productDetails, owned) { details, owned -> productId in details && productId !in owned }

    /**
     * mapNotNull holds back emissions until a price is known. The one-time price is used first,
     * otherwise the first pricing phase of the first subscription offer.
     */
    fun observePrice(productId: String): Flow<String> = productDetails.mapNotNull { details ->
        val product = details[productId]
        product?.oneTimePurchaseOfferDetails?.formattedPrice
            ?: product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
    }

    fun startConnection() {
        // When the client is already connected, only purchases are refreshed; otherwise the
        // connection callback queries both details and purchases.
        if (billingClient.isReady) refreshPurchases() else billingClient.startConnection(this)
    }

    fun endConnection() {
        Log.d(TAG, "endConnection")
        billingClient.endConnection()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode}")
        if (billingResult.responseCode != BillingResponseCode.OK) return
        queryProductDetails("removeads", ProductType.INAPP)
        queryProductDetails("premium_monthly", ProductType.SUBS)
        refreshPurchases()
    }

    override fun onBillingServiceDisconnected() {
        // This only logs; the next call to startConnection or refreshPurchases reconnects.
        Log.d(TAG, "onBillingServiceDisconnected")
    }

    private fun queryProductDetails(productId: String, productType: String) {
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billingClient.queryProductDetailsAsync(params) { result, list ->
            if (result.responseCode == BillingResponseCode.OK) {
                // The result is merged into the map instead of replacing it, because the two
                // product queries answer separately and either may arrive first.
                productDetails.update { details -> details + list.associateBy { it.productId } }
            }
        }
    }

    /** Asks the store for the owned one-time products and subscriptions (reconnecting first if needed). */
    fun refreshPurchases() {
        // If the client is not ready, this connects instead, and the setup callback calls
        // refreshPurchases again once the result is OK.
        if (!billingClient.isReady) return billingClient.startConnection(this)
        // The subscription query runs inside the one-time query's callback, so both lists are
        // available together. If either query fails, owned keeps its old value.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build()) { inAppResult, inApp ->
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()) { subsResult, subs ->
                if (inAppResult.responseCode == BillingResponseCode.OK && subsResult.responseCode == BillingResponseCode.OK) {
                    // Only the PURCHASED state counts, so pending purchases are not treated as
                    // owned. One purchase can list several products, hence flatMap.
                    setOwned((inApp + subs).filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.flatMap { it.products })
                }
            }
        }
    }

    private fun setOwned(productIds: List<String>) {
        owned.value = productIds
        // Owning any product, the one-time one or the subscription, sets the flag; an empty list
        // clears it.
        scope.launch { userSettings.setShowAllEnabled(productIds.isNotEmpty()) }
    }

    fun launchPurchase(activity: Activity, productId: String) {
        // The details come from the queries made in onBillingSetupFinished; before they arrive,
        // this call only logs and returns.
        val details = productDetails.value[productId] ?: run { Log.w(TAG, "launchPurchase: $productId is not on offer"); return }
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            .apply { details.subscriptionOfferDetails?.firstOrNull()?.let { setOfferToken(it.offerToken) } }
            .build()
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d(TAG, "onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // The store is queried again rather than using the purchases argument, so owned reflects
        // every purchase and not just this update. Cancelled or failed results change nothing.
        if (billingResult.responseCode == BillingResponseCode.OK) refreshPurchases()
    }

    companion object {
        private const val TAG = "BillingRepository"
    }
}
