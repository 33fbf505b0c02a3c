/*
 * Keeps user settings in a Preferences DataStore. Each getter maps dataStore.data into a Flow,
 * substituting a default when its key has never been written. Each suspend setter writes one key
 * through edit. Enum settings are stored by constant name and parsed back with valueOf. Setting
 * the theme also applies it app-wide through AppCompatDelegate.
 */
package app.preferences

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.io.IOException

class UserSettingsImpl(private val dataStore: DataStore<Preferences>) : PreferencesRepository {

	/**
	 * Reads the is_premium key, which only setShowAllEnabled writes, and yields false until it has
	 * been written.
	 */
	override fun getRateAppEnabled(): Flow<Boolean> = dataStore.data.map { it[isPremiumKey] ?: false }
	override fun isNumericKeyboard(): Flow<Boolean> =
		dataStore.data.map { it[isNumericKeyboardKey] ?: false }
	/**
	 * Yields 15 until setShowAdCount stores a value.
	 */
	override fun getAdCount(): Flow<Int> = dataStore.data.map { it[adCountKey] ?: 15 }

	/**
	 * The rate-app prompt starts enabled with a count of 0. Its two keys are written separately by
	 * setRateAppPromptEnabled and setRateAppCount.
	 */
	override fun getRateAppPreferences(): Flow<RateAppPreferences> = dataStore.data.map {
		RateAppPreferences(it[rateAppEnabledKey] ?: true, it[rateAppCountKey] ?: 0)
	}
	private val isFreeTrial: Flow<Boolean> = dataStore.data.map { it[firstLaunchKey] ?: true }
	/**
	 * Reads the free_trial key, which setRateAppEnabled writes, and yields false when it is
	 * absent.
	 */
	override fun getVeganOnlyEnabled(): Flow<Boolean> = dataStore.data.map { it[freeTrialKey] ?: false }
	override fun isWrapTextOnListItem(): Flow<Boolean> = dataStore.data.map { it[wrapTextKey] ?: false }

	override suspend fun setRateAppPromptEnabled(rateAppEnabled: Boolean) {dataStore.edit { prefs -> prefs[rateAppEnabledKey] = rateAppEnabled }}
	override suspend fun setRateAppCount(rateAppCount: Int) { dataStore.edit { prefs -> prefs[rateAppCountKey] = rateAppCount }}

	// Read errors fall back to empty preferences so the defaults below apply
	override fun getFilterPreferences(): Flow<FilterPreferences> = dataStore.data
		.catch { e -> if (e is IOException) { Log.e("UserSettingsImpl", "Error reading preferences", e); emit(emptyPreferences()) } else throw e }
		.map { prefs -> FilterPreferences(
				FilterMode.valueOf(prefs[showFilterKey] ?: FilterMode.SHOW_ALL.name),
				SortOrder.valueOf(prefs[sortOrderKey] ?: SortOrder.SORT_ASC_NO.name),
			)
		}

	/**
	 * Yields THEME_LIGHT until a theme is stored. There is no catch here, so a read IOException
	 * reaches the collector. A stored name that matches no ThemeMode constant makes valueOf throw
	 * IllegalArgumentException.
	 */
	override fun getThemePreferences(): Flow<ThemePreferences> = dataStore.data.map { prefs ->
		ThemePreferences(ThemeMode.valueOf(prefs[themeKey] ?: ThemeMode.THEME_LIGHT.name)) }

	/**
	 * Stores the enum's name, so renaming a SortOrder or FilterMode constant makes previously
	 * saved values fail valueOf on the next read.
	 */
	override suspend fun setSortOrder(sortOrder: SortOrder) { dataStore.edit { prefs -> prefs[sortOrderKey] = sortOrder.name }}
	override suspend fun setFilter(filter: FilterMode) { dataStore.edit { prefs -> prefs[showFilterKey] = filter.name }}
	/**
	 * edit suspends until the write is committed, so the first() read inside setThemes already
	 * sees the new theme and applies it at once.
	 */
	override suspend fun setTheme(theme: ThemeMode) { dataStore.edit { prefs -> prefs[themeKey] = theme.name }; setThemes() }
	override suspend fun setShowAllEnabled(showAll: Boolean) { dataStore.edit { prefs -> prefs[isPremiumKey] = showAll }}
	override suspend fun setIsNumericKeyboard(isNumericKeyboard: Boolean) { dataStore.edit { prefs -> Log.d("UserSettingsImpl", "setIsNumericKeyboard: $isNumericKeyboard"); prefs[isNumericKeyboardKey] = isNumericKeyboard }}
	override suspend fun setShowAdCount(adCount: Int) {dataStore.edit { prefs ->prefs[adCountKey] = adCount}}
	override suspend fun setRateAppEnabled(isFreeTrial: Boolean) {dataStore.edit { prefs ->prefs[freeTrialKey] = isFreeTrial}}
	override suspend fun setWrapTextOnListItem(wrapText: Boolean) {dataStore.edit { prefs ->prefs[wrapTextKey] = wrapText}}

	/**
	 * Takes one snapshot of the theme with first() and maps it to a night mode: for example,
	 * THEME_AUTO becomes MODE_NIGHT_FOLLOW_SYSTEM. A name outside these three branches leaves the
	 * current night mode unchanged.
	 */
	override suspend fun setThemes() {
		 when(getThemePreferences().first().theme.name) {
		 	ThemeMode.THEME_LIGHT.name -> { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO) }
			ThemeMode.THEME_AUTO.name ->AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
			ThemeMode.THEME_DARK.name -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
		}
	}

	/**
	 * These strings are the names stored on disk. Changing one makes existing saved values
	 * unreachable, so the getters fall back to their defaults.
	 */
	companion object {

		private val sortOrderKey = stringPreferencesKey("sort_order")
		private val showFilterKey = stringPreferencesKey("show_filter")
		private val themeKey = stringPreferencesKey("theme")
		private val isPremiumKey = booleanPreferencesKey("is_premium")
		private val isNumericKeyboardKey = booleanPreferencesKey("is_numeric_keyboard")
		private val adCountKey = intPreferencesKey("ad_count")
		private val rateAppCountKey = intPreferencesKey("rate_app_count")
		private val rateAppEnabledKey = booleanPreferencesKey("rate_app_enabled")
		private val firstLaunchKey = booleanPreferencesKey("first_launch")
		private val freeTrialKey = booleanPreferencesKey("free_trial")
		private val wrapTextKey = booleanPreferencesKey("wrap_text_list_item")
	}
}
