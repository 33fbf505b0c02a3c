/*
 * Holds at most one loaded app open ad, plus two flags: one stops parallel loads and one stops a
 * second show while an ad is on screen. When a show is requested and no ad is waiting, a load
 * starts instead and nothing is shown; a later request then shows the loaded ad. Dismissal and a
 * failure to show both drop the ad and start the next load, so after the first successful load an
 * ad is usually waiting.
 */
package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Holds one app open ad: shows it when asked and one is loaded, otherwise loads one for next time.
 * After an ad is dismissed the next one is loaded.
 */
class AppOpenAdManager {
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    private var showingAd = false

    fun isShowingAd(): Boolean = showingAd

    private fun loadAd(context: Context) {
        // If a load is already in flight or an ad is already waiting, this does nothing, so
        // repeated show requests never start parallel loads.
        if (isLoadingAd || appOpenAd != null) return
        isLoadingAd = true
        AppOpenAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                Log.d(TAG, "onAdLoaded")
                appOpenAd = ad
                isLoadingAd = false
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(TAG, "onAdFailedToLoad: ${loadAdError.message}")
                // Only the loading flag is reset, so the next show request tries the load again.
                isLoadingAd = false
            }
        })
    }

    fun showAdIfAvailable(activity: Activity) {
        if (showingAd) return
        // With no ad waiting, this returns loadAd's Unit: nothing is shown now, and an ad is
        // fetched for the next call.
        val ad = appOpenAd ?: return loadAd(activity)
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent")
            }

            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                showingAd = false
                loadAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent: ${adError.message}")
                // A failed show is handled like a dismissal, so showingAd does not stay true and
                // block every later show.
                onAdDismissedFullScreenContent()
            }
        })
        // The flag is set before show, so a call that arrives while the ad is opening returns at
        // the first check.
        showingAd = true
        ad.show(activity)
    }

    fun showAd(activity: Activity) = showAdIfAvailable(activity)

    companion object {
        private const val TAG = "AppOpenAdManager"
        /** Placeholder, no real ad unit: the ads SDK here is a stand-in. */
        private const val AD_UNIT_ID = "placeholder-app-open-ad-unit"
    }
}
