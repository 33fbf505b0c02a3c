/*
 * Connects the settings screen to PreferencesRepository: stored theme, numeric-keyboard and
 * wrap-text settings are exposed as flows, and each setter writes through the repository in a
 * viewModelScope coroutine.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PreferencesRepository
import app.preferences.ThemeMode
import app.preferences.ThemePreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val userSettings: PreferencesRepository,
) : ViewModel() {
    val themeFlow: Flow<ThemePreferences> = userSettings.themePreferences
    val numericKeyboardFlow: Flow<Boolean> = userSettings.isNumericKeyboard()
    val wrapTextFlow: Flow<Boolean> = userSettings.isWrapTextOnListItem()
    /**
     * Kept only in this ViewModel and never written to preferences, so it resets when the
     * ViewModel is recreated.
     */
    val previewThemeFlow: MutableStateFlow<String> = MutableStateFlow("")


    /**
     * Returns the launched Job so callers can join or cancel the write; clearing the ViewModel
     * cancels it along with viewModelScope.
     */
    fun onThemeSelected(theme: ThemeMode): Job = viewModelScope.launch {
        userSettings.setTheme(theme)
    }

    fun setPreviewTheme(theme:String){
        previewThemeFlow.value = theme
    }

    fun setNumericKeyboard(enabled: Boolean): Job = viewModelScope.launch {
        userSettings.setIsNumericKeyboard(enabled)
    }

    fun setWrapTextListItem(enabled:Boolean): Job = viewModelScope.launch {
        userSettings.setWrapTextOnListItem(enabled)
    }

}
