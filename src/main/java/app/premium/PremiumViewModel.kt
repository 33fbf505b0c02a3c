/*
 * Exposes in-app purchase state and actions for the "removeads" and "premium_monthly" products by
 * turning BillingRepository flows into LiveData. Purchase flags, owned ids, status and prices are
 * read-only streams. The launch methods start a purchase for one product from an Activity, and the
 * disconnect and refresh methods pass connection control on to the repository. The rate-app flag
 * comes from user preferences instead.
 */
package app.premium

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.preferences.PreferencesRepository
import com.branetro.veganadditives.billing.BillingRepository
import kotlinx.coroutines.flow.combine

class PremiumViewModel(
    private val billingRepository: BillingRepository,
    private val userSettings: PreferencesRepository,
) : ViewModel() {
    val rateAppEnabled: LiveData<Boolean> = userSettings.rateAppEnabled.asLiveData()

    /**
     * Each read of this getter builds a new LiveData from a new flow, so observers should read it
     * once and keep that reference.
     */
    val isRemoveAdsBought: LiveData<Boolean>
        get() = billingRepository.observePurchased("removeads").asLiveData()
    val isPremiumMonthlyBought: LiveData<Boolean>
        get() = billingRepository.observePurchased("premium_monthly").asLiveData()
    val isBothPremiumBought: LiveData<Boolean>
        get() = combine(billingRepository.observePurchased("removeads"), billingRepository.observePurchased("premium_monthly")) { ad, premium -> ad && premium }.asLiveData()
    val isAnyPremiumBought: LiveData<Boolean>
        get() = combine(billingRepository.observePurchased("removeads"), billingRepository.observePurchased("premium_monthly")) { ad, premium -> ad || premium }.asLiveData()

    val ownedSkus: LiveData<List<String>>
        get() = billingRepository.ownedSkus.asLiveData()
    val removeAdsStatus: LiveData<Boolean>
        get() = billingRepository.observeStatus("removeads").asLiveData()
    val premiumMonthlyStatus: LiveData<Boolean>
        get() = billingRepository.observeStatus("premium_monthly").asLiveData()

    val removeAdsPrice: LiveData<String>
        get() = billingRepository.observePrice("removeads").asLiveData()
    val premiumMonthlyPrice: LiveData<String>
        get() = billingRepository.observePrice("premium_monthly").asLiveData()

    fun launchRemoveAds(activity: Activity) {
        billingRepository.launchPurchase(
            activity = activity,
            productId = "removeads"
        )
    }

    fun launchPremiumMonthly(activity: Activity) {
        billingRepository.launchPurchase(
            activity = activity,
            productId = "premium_monthly"
        )
    }

    fun disconnectBilling() {
        billingRepository.endConnection()
    }

    fun refreshBilling() {
        billingRepository.refreshPurchases()
    }
}
