/*
 * Gives one action that switches the rate-app prompt on or off, writing it to the repository in a
 * coroutine cancelled with the view model.
 */
package ui.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PreferencesRepository
import kotlinx.coroutines.launch

class AboutViewModel(private val userSettings: PreferencesRepository) : ViewModel() {
    fun setRateAppEnabled(enabled: Boolean) = viewModelScope.launch {
        userSettings.setRateAppPromptEnabled(enabled)
    }
}
