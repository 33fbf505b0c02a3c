/*
 * Drives HomeActivity's premium screen, its purchase flow and its app-open ads, reading outcomes
 * from ShadowLog messages, on-screen texts and PreferencesRepository. The rateAppEnabled
 * preference serves as the premium flag here: owning removeads sets it, and once it is set a new
 * activity shows no app-open ad. BillingClient.setOwnedForTest chooses what the store reports as
 * owned, and it is reset to nothing after each test.
 */
package com.branetro.veganadditives

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.preferences.PreferencesRepository
import com.android.billingclient.api.BillingClient
import com.branetro.veganadditives.ui.home.HomeActivity
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The premium screen on the billing stand-in, and consent and ads on their stand-ins. */
class PremiumAdsTest : AppTest() {
    private val prefs get() = GlobalContext.get().get<PreferencesRepository>()

    /**
     * Messages logged under the tag, in the order they were logged.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Texts of every TextView under the view, depth-first, including hidden ones.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun nothingOwned() = BillingClient.setOwnedForTest()

    @Test
    fun premiumShowsPricesBuysUnpaidAndShowsWhatIsOwned() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val menu = activity.findViewById<NavigationView>(R.id.navView).menu
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // Going to the list first makes the premium destination open anew; each step gets one
        // second of main-looper time.
        fun openPremium() = listOf(R.id.ListFragment, R.id.premiumFragment).forEach {
            menu.performIdentifierAction(it, 0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        openPremium()
        // The price appears once the product details load, so the test polls for it.
        waitUntil { text(R.id.text_onetime_price) == "€2.49" }

        // both buys reach the store, which answers unpaid: nothing owned
        activity.findViewById<View>(R.id.button_premium_onetime).performClick()
        activity.findViewById<View>(R.id.button_premium_monthly).performClick()
        // One log line per buy, in click order, for the one-time product and then the monthly one.
        assertEquals(
            listOf("removeads", "premium_monthly").map { "onPurchasesUpdated: 1 $it: purchase not paid (billing stand-in)" },
            logs("BillingRepository").filter { it.startsWith("onPurchasesUpdated") })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.textview_upgraded_premium).visibility)
        // An unpaid buy leaves the premium flag unset.
        assertFalse(runBlocking { prefs.rateAppEnabled.first() })

        // the count is checked before it grows: 25 taps do nothing yet, the 26th snacks and disconnects
        val title = activity.findViewById<View>(R.id.premium_title)
        repeat(25) { title.performClick() }
        // Runs what the tap posted, so the snackbar's text is in the view tree when it is read.
        idle()
        assertFalse("Consume Purchase" in texts(activity.window.decorView))
        title.performClick()
        idle()
        assertTrue("Consume Purchase" in texts(activity.window.decorView))
        assertTrue("endConnection" in logs("BillingRepository"))

        // owned by the test's own call: the screen reconnects, shows it and sets the premium flag
        BillingClient.setOwnedForTest("removeads")
        openPremium()
        // The flag is written asynchronously after the owned purchase is seen, so the test polls
        // for it.
        waitUntil { runBlocking { prefs.rateAppEnabled.first() } }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.textview_upgraded_premium).visibility)
        assertEquals(activity.getString(R.string.premium_onetime_purchase), text(R.id.text_onetime_subscribed))
        assertEquals(activity.getString(R.string.premium_monthly_sub_unavailable), text(R.id.text_monthly_subscribed))
        // with the flag set, the subscription's price stands on its own line
        openPremium()
        waitUntil { text(R.id.text_monthly_price) == "€0.99" }
    }

    @Test
    fun consentAndAppOpenAdsOnlyWithoutThePremiumFlag() {
        // Robolectric adds no content providers by itself, so the startup provider is set up by
        // hand to run the app's initializers.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.branetro.veganadditives.androidx-startup")
        fun shown() = logs("AppOpenAdManager").count { it == "onAdShowedFullScreenContent" }
        fun toBackgroundAndBack(controller: ActivityController<HomeActivity>) {
            // One second of idle covers ProcessLifecycleOwner's delayed dispatch of pause and
            // stop, so the process counts as in the background before the activity returns.
            controller.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            controller.start().resume()
            idle()
        }
        // consent gathered and MobileAds initialised: an app-open ad loads and shows
        val first = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The first ad shows once consent is gathered and the ad has loaded.
        waitUntil { shown() == 1 }
        toBackgroundAndBack(first)
        assertEquals(2, shown())

        // with the flag set, a new screen gathers no consent and the foreground shows no ad
        runBlocking { prefs.setRateAppEnabled(true) }
        // The first activity is destroyed before the second is built, so only the new screen
        // reacts to the flag.
        first.pause().stop().destroy()
        val second = Robolectric.buildActivity(HomeActivity::class.java).setup()
        toBackgroundAndBack(second)
        assertEquals(2, shown())
        second.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
