package com.branetro.veganadditives

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.preferences.PreferencesRepository
import com.branetro.veganadditives.ui.home.HomeActivity
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** The app starts as Android starts it and opens on the additive list with its drawer. */
class StartTest : AppTest() {
    companion object {
        /** Runs before this class's Application is created, so only onCreate can turn it back. */
        @BeforeClass
        @JvmStatic
        fun nightModeBeforeStart() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    @Test
    fun startAppliesTheSavedThemeAndOpensTheListWithItsDrawer() {
        // nothing saved yet: onCreate applied the light theme
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(R.id.ListFragment, activity.findNavController(R.id.myNavHostFragment).currentDestination?.id)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        drawer.openDrawer(GravityCompat.START, false)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertNotNull(activity.findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.premiumFragment))

        // a saved dark theme is what the start's setThemes turns into night mode
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<DataStore<Preferences>>().edit { it[stringPreferencesKey("theme")] = "THEME_DARK" }
            koin.get<PreferencesRepository>().setThemes()
        }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
