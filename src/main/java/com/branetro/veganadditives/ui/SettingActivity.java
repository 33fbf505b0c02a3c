/*
 * Hosts the settings screen. The activity applies the saved theme and places PrefsFragment, which
 * is built from an XML preference resource, into its layout. The fragment keeps the summaries of
 * list preferences and of the search keyboard switch in step with their values. It walks the whole
 * tree once on create, then updates each changed preference while it is resumed. Toggling the
 * night mode checkbox writes the chosen theme name into the "com.branetro.themepref" file, which
 * each activity's onCreate reads, and then recreates the activity. MainActivity starts this screen
 * with request code 530 and recreates itself when the screen returns, which is how it picks up a
 * new theme or keyboard_switch value.
 */
package com.branetro.veganadditives.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.branetro.veganadditives.R;

public class SettingActivity extends AppCompatActivity {

    public static class PrefsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Recurses depth-first through groups such as categories and nested screens, so only leaf
         * preferences reach updateSummary.
         */
        private void updateSummaries(Preference preference) {
            if (preference instanceof PreferenceGroup) {
                PreferenceGroup pGrp = (PreferenceGroup) preference;
                for (int i = 0; i < pGrp.getPreferenceCount(); i++) {
                    updateSummaries(pGrp.getPreference(i));
                }
            } else {
                updateSummary(preference);
            }
        }

        // Updates the summary for list preferences and for the search keyboard switch.
        private void updateSummary(Preference preference) {
            // update summary for ListPreference
            if (preference instanceof ListPreference) {
                ListPreference listPref = (ListPreference) preference;
                // getEntry gives the label the user sees for the stored value, not the raw value
                // itself.
                preference.setSummary(listPref.getEntry());
            }
            // update summary for SwitchPreference
            if (preference instanceof SwitchPreference) {
                SwitchPreference switchPref = (SwitchPreference) preference;
                String title = preference.getTitle().toString();
                // Matching is done on the displayed title, so a switch whose title lacks this text
                // keeps the summary from its resource.
                if (title.contains("Search Keyboard")) {
                    if (switchPref.isChecked()) {
                        preference.setSummary("Turn off to enable alphanumeric keyboard");
                    } else {
                        preference.setSummary("Turn on to enable numeric keyboard");
                    }
                }
            }
        }

        // creates the setting options for keyboard and night mode
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(2131820545);
            // Passing true re-reads the defaults each time, but setDefaultValues only fills in
            // keys that have no value yet, so earlier choices are kept.
            PreferenceManager.setDefaultValues(getActivity(), 2131820545, true);
            PreferenceScreen prefScreen = getPreferenceScreen();
            updateSummaries(prefScreen);
        }

        @Override
        public void onPause() {
            // The listener is attached only between onResume and onPause, so changes made while
            // the screen is hidden do not update its summaries.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        // updates the theme and recreates the activity for the changes to be seen
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // findPreference returns null for keys that are not on this screen; the instanceof
            // checks in updateSummary then fail and nothing changes.
            updateSummary(findPreference(key));

            if(key.equals("nightmode_checkbox")) {
                // change to selected by the user
                SharedPreferences themePrefs = getActivity().getSharedPreferences("com.branetro.themepref", Context.MODE_PRIVATE);
                SharedPreferences.Editor themePref = themePrefs.edit();
                themePref.putBoolean("com.branetro.recreateactivity", true);
                Preference nightModeSwitch = (Preference) findPreference("nightmode_checkbox");

                // A checked box stores the dark theme name, and an unchecked one stores the light
                // theme name.
                if(((CheckBoxPreference)nightModeSwitch).isChecked()) {
                    themePref.putString("com.branetro.savedtheme", "com.branetro.darktheme");
                } else {
                    themePref.putString("com.branetro.savedtheme", "com.branetro.lighttheme");
                }
                themePref.apply();
                // apply updates the in-memory preferences at once, so the onCreate run by recreate
                // already reads the new theme even before the write reaches disk.
                getActivity().recreate();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // retrieves the last used theme and sets it
        SharedPreferences themeSharedPref = getSharedPreferences("com.branetro.themepref", Context.MODE_PRIVATE);
        String newTheme = themeSharedPref.getString("com.branetro.savedtheme", "com.branetro.lighttheme");
        // As in the other activities, any value except the light-theme string selects the second
        // theme, and this must happen before super.onCreate.
        if(newTheme.equals("com.branetro.lighttheme")) {
            setTheme(2131689483);
        } else {
            setTheme(2131689482);
        }

        super.onCreate(savedInstanceState);
        setContentView(2131427359);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // places preference settings fragment into the activity layout
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(2131230791, new PrefsFragment());
        fragmentTransaction.commit();
    }

    // when back button is clicked goes to previous view
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, acts as back, so control returns to
        // MainActivity with request code 530.
        onBackPressed();
        return true;
    }
}
