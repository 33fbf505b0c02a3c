/*
 * Exposes user-setting streams to the home UI, mostly as LiveData, and forwards each setter to the
 * preferences repository in a coroutine scoped to the view model; constructing it also starts the
 * billing connection.
 */
package ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.preferences.PreferencesRepository
import com.branetro.veganadditives.billing.BillingRepository
import kotlinx.coroutines.launch

class HomeViewModel(
    private val userSettings: PreferencesRepository,
    private val billingRepository: BillingRepository,
) : ViewModel() {

    /**
     * Both free-trial properties read the vegan-only setting, one as a Flow and one as LiveData,
     * each from its own call.
     */
    val freeTrialFlow = userSettings.getVeganOnlyEnabled()
    val freeTrialLiveData = userSettings.getVeganOnlyEnabled().asLiveData()
    val rateAppEnabled = userSettings.getRateAppEnabled().asLiveData()
    val adCountSetting = userSettings.getAdCount().asLiveData()
    val rateAppPreferences = userSettings.getRateAppPreferences().asLiveData()

    init {
        billingRepository.startConnection()
    }

    fun setFreeTrialUsed(b: Boolean) = viewModelScope.launch {
        userSettings.setRateAppEnabled(b)
    }

    fun setRateAppCount(count: Int) = viewModelScope.launch {
        userSettings.setRateAppCount(count)
    }

    fun setRateAppEnabled(enabled: Boolean) = viewModelScope.launch {
        userSettings.setRateAppPromptEnabled(enabled)
    }

    fun updateAdCount(adCount: Int) = viewModelScope.launch {
        userSettings.setShowAdCount(adCount)
    }

}
