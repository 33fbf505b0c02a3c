package app.preferences;

import s6.s_2;

/**
 * Reads return t7.d_2 values. Last version code and the notifications flag have setters but no
 * getter here, so they are write-only through this interface.
 */
public interface PreferencesRepository {

    t7.d_2<FilterPreferences> getFilterPreferences();

    t7.d_2<RateAppPreferences> getRateAppPreferences();

    Object resetPreferences(v6.d_2<? super s_2> continuation);

    Object setNotificationsEnabled(boolean enabled, v6.d_2<? super s_2> continuation);

    Object setSortOrder(SortOrder sortOrder, v6.d_2<? super s_2> continuation);

    Object setFilter(FilterMode filterMode, v6.d_2<? super s_2> continuation);

    Object setLastVersionCode(int versionCode, v6.d_2<? super s_2> continuation);

    Object setRateAppCount(int count, v6.d_2<? super s_2> continuation);

    Object setRateAppEnabled(boolean enabled, v6.d_2<? super s_2> continuation);

    t7.d_2<ThemePreferences> getThemePreferences();

    t7.d_2<Boolean> getRateAppEnabled();

    t7.d_2<Integer> getRateAppCount();

    Object setAutoThemeEnabled(boolean enabled, v6.d_2<? super s_2> continuation);

    Object setTheme(ThemeMode themeMode, v6.d_2<? super s_2> continuation);

    t7.d_2<Boolean> getVeganOnlyEnabled();

    t7.d_2<Boolean> getMaybeVeganEnabled();

    t7.d_2<Boolean> getShowAllEnabled();

    Object setVeganOnlyEnabled(boolean enabled, v6.d_2<? super s_2> continuation);

    Object setShowAllEnabled(boolean enabled, v6.d_2<? super s_2> continuation);
}
