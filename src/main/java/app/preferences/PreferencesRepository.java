/*
 * Declares the contract for reading app settings as flows and writing them through suspending
 * setters. Each setter takes a Continuation and returns Object, which is the shape a Kotlin
 * suspend function has when seen from Java: the result is Unit or the coroutine suspension marker.
 * Filter, rate-app and theme reads are grouped into value classes, while single flags and the ad
 * count arrive as Boolean and Integer flows.
 */
package app.preferences;

import kotlin.Unit;

/**
 * Reads return kotlinx.coroutines.flow.Flow values. The rate-app prompt flag has a setter but no
 * getter of its own: getRateAppPreferences reads it together with the rate-app count.
 */
public interface PreferencesRepository {

    kotlinx.coroutines.flow.Flow<FilterPreferences> getFilterPreferences();

    kotlinx.coroutines.flow.Flow<RateAppPreferences> getRateAppPreferences();

    /**
     * Takes no value, unlike setTheme, so what it stores is left to the implementation.
     */
    Object setThemes(kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setRateAppPromptEnabled(boolean enabled, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setSortOrder(SortOrder sortOrder, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setFilter(FilterMode filterMode, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setShowAdCount(int adCount, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setRateAppCount(int count, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setRateAppEnabled(boolean enabled, kotlin.coroutines.Continuation<? super Unit> continuation);

    kotlinx.coroutines.flow.Flow<ThemePreferences> getThemePreferences();

    kotlinx.coroutines.flow.Flow<Boolean> getRateAppEnabled();

    kotlinx.coroutines.flow.Flow<Integer> getAdCount();

    Object setWrapTextOnListItem(boolean enabled, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setTheme(ThemeMode themeMode, kotlin.coroutines.Continuation<? super Unit> continuation);

    kotlinx.coroutines.flow.Flow<Boolean> getVeganOnlyEnabled();

    kotlinx.coroutines.flow.Flow<Boolean> isNumericKeyboard();

    kotlinx.coroutines.flow.Flow<Boolean> isWrapTextOnListItem();

    Object setIsNumericKeyboard(boolean enabled, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object setShowAllEnabled(boolean enabled, kotlin.coroutines.Continuation<? super Unit> continuation);
}
