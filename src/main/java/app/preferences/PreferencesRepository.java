package app.preferences;

import kotlin.Unit;

/**
 * Reads return kotlinx.coroutines.flow.Flow values. Last version code and the notifications flag have setters but no
 * getter here, so they are write-only through this interface.
 */
public interface PreferencesRepository {

    kotlinx.coroutines.flow.Flow<FilterPreferences> getFilterPreferences();

    kotlinx.coroutines.flow.Flow<RateAppPreferences> getRateAppPreferences();

    Object resetPreferences(kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setNotificationsEnabled(boolean enabled, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setSortOrder(SortOrder sortOrder, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setFilter(FilterMode filterMode, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setLastVersionCode(int versionCode, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setRateAppCount(int count, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setRateAppEnabled(boolean enabled, kotlin.coroutines.Continuation<? super Unit> continuation);

    kotlinx.coroutines.flow.Flow<ThemePreferences> getThemePreferences();

    kotlinx.coroutines.flow.Flow<Boolean> getRateAppEnabled();

    kotlinx.coroutines.flow.Flow<Integer> getRateAppCount();

    Object setAutoThemeEnabled(boolean enabled, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setTheme(ThemeMode themeMode, kotlin.coroutines.Continuation<? super Unit> continuation);

    kotlinx.coroutines.flow.Flow<Boolean> getVeganOnlyEnabled();

    kotlinx.coroutines.flow.Flow<Boolean> getMaybeVeganEnabled();

    kotlinx.coroutines.flow.Flow<Boolean> getShowAllEnabled();

    Object setVeganOnlyEnabled(boolean enabled, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setShowAllEnabled(boolean enabled, kotlin.coroutines.Continuation<? super Unit> continuation);
}
