/*
 * Sets up the app process: it starts Koin with the app modules, applies the saved theme and shows
 * an app open ad each time the whole app comes back to the foreground. The activity lifecycle
 * callbacks remember the last activity that was started. The process-level ON_START observer then
 * uses that activity to host the ad, but only when the first value read from getVeganOnlyEnabled
 * is false. One AppOpenAdManager is created here, and HomeActivity also uses it through
 * showAdIfAvailable.
 */
package com.branetro.veganadditives

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import app.di.AppModules
import app.preferences.PreferencesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import ads.AppOpenAdManager


class Application : MultiDexApplication(), android.app.Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    private lateinit var appOpenAdManager: AppOpenAdManager
    /**
     * Koin resolves this lazily on first access, so it must not be read before startKoin in
     * onCreate has run.
     */
    private val preferencesRepository: PreferencesRepository by inject()

    /**
     * Null until the first activity starts; onMoveToForeground uses it as the host for the ad and
     * shows nothing while it is null.
     */
    private var currentActivity: Activity? = null
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)


        startKoin {
            androidContext(this@Application)
            modules(
                listOf(
                    AppModules.dataModule,
                    AppModules.viewModelModule,
                    AppModules.contextModule,
                    AppModules.preferencesModule
                )
            )
        }
        // Registers onMoveToForeground for the process-wide ON_START, which fires when the app
        // becomes visible again after all of its activities were stopped.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAdManager =AppOpenAdManager()

        // Blocks the main thread until the saved theme is applied, so the first screen already
        // shows it.
        runBlocking {
            preferencesRepository.setThemes()
        }
    }

    /**
     * Lets an activity ask the shared manager for an ad; HomeActivity calls it once consent allows
     * ads.
     */
    fun showAdIfAvailable(activity: Activity) {
        appOpenAdManager.showAdIfAvailable(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Keep the last activity that is not covered by an app open ad
        if (!appOpenAdManager.isShowingAd()) {
            currentActivity = activity
        }
    }
    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {

        // Blocks until the stored value is read once, so the ad decision uses the current setting
        // rather than a default.
        runBlocking {
            val isPremium = preferencesRepository.getVeganOnlyEnabled().first()

            if (!isPremium)  {
                Log.d("Application", "onMoveToForeground: ")

                currentActivity?.let {
                    appOpenAdManager.showAd(it)
                }

            }
        }

    }



}
