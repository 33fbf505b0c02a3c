/*
 * Hosts the navigation drawer and the nav graph, and drives consent, ads and the rating prompt
 * from settings held in HomeViewModel. onCreate first wires up navigation, then starts a coroutine
 * that subscribes to the view model's LiveData and reads freeTrialFlow once. When that value is
 * false, it gathers consent and starts the ads SDK a single time once ads may be requested. Each
 * arrival at ListFragment goes through countListVisit, which uses the values cached by the
 * observers to either raise the stored visit count or show the rating dialog and reset it.
 */
package com.branetro.veganadditives.ui.home

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import databinding.ActivityHomeBinding
import com.google.android.gms.ads.MobileAds
import com.branetro.veganadditives.Application
import com.branetro.veganadditives.R
import consent.GoogleMobileAdsConsentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicBoolean
import utils.FeedbackUtils
import utils.RatingCallback
import utils.RatingDialogUtils
import utils.ShareUtils
import ui.home.HomeViewModel

class HomeActivity : AppCompatActivity() {

    /**
     * Set in onCreate and cleared in onDestroy; every !! use relies on being called between those
     * two points.
     */
    private var binding: ActivityHomeBinding? = null
    private lateinit var navController: NavController
    var isPremium: Boolean? = null
    var hasUsedFreeTrial: Boolean? = null

    /**
     * Last value from adCountSetting; countListVisit stores this plus 15 when it shows the rating
     * prompt.
     */
    private var adCountSetting: Int = 0
    /**
     * Cached visit count from rateAppPreferences; it stays 0 until the first value arrives.
     */
    private var rateAppCount = 0
    /**
     * Stays null until rate-app preferences arrive, so countListVisit cannot prompt before then.
     */
    private var rateAppPromptEnabled: Boolean? = null
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    internal val viewModel: HomeViewModel by viewModel()


    // Use an atomic boolean to initialize the Google Mobile Ads SDK and load ads once.
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    // Initialize the Google Mobile Ads SDK and show an app open ad if one is available.
    private fun requestAds() {
        // getAndSet returns the old value, so only the first caller goes on; both the consent
        // callback and the direct check in onCreate can reach this.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

            MobileAds.initialize(this) { }

        (application as Application).showAdIfAvailable(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        binding = DataBindingUtil.setContentView<ActivityHomeBinding>(this, R.layout.activity_home)

        val navController = findNavController(R.id.myNavHostFragment)
        this.navController = navController

        // Passing the drawer layout makes top-level destinations show the drawer toggle instead of
        // an up arrow.
        NavigationUI.setupActionBarWithNavController(this, navController, binding!!.drawerLayout)
        NavigationUI.setupWithNavController(binding!!.navView, navController)

        setupMenuItems()


        lifecycleScope.launch {
            with(this@HomeActivity) {
                viewModel.adCountSetting.observe(this) { adCount ->
                    adCountSetting = adCount
                    Log.d("HomeActivity", "adCountSettings: $adCountSetting")
                }
                // The value from rateAppEnabled is stored in isPremium; a true value also calls
                // setFreeTrialUsed(true).
                viewModel.rateAppEnabled.observe(this) { isPremium ->
                    this@HomeActivity.isPremium = isPremium
                    if (isPremium) {
                        viewModel.setFreeTrialUsed(isPremium)
                    }
                    Log.d("HomeActivity", "isPremium: $isPremium")

                }
                viewModel.freeTrialLiveData.observe(this) { hasUsedFreeTrial ->
                    this@HomeActivity.hasUsedFreeTrial = hasUsedFreeTrial
                    Log.d("HomeActivity", "hasUsedFreeTrial: $hasUsedFreeTrial")
                }
                viewModel.rateAppPreferences.observe(this) { prefs ->
                    rateAppCount = prefs.count
                    rateAppPromptEnabled = prefs.isEnabled
                    Log.d("HomeActivity", "onCreate: $rateAppCount : $rateAppPromptEnabled ")
                }

                // Suspends until freeTrialFlow gives its first value; only that value decides
                // whether consent is gathered, and later changes have no effect in this activity
                // instance.
                val isPremium = viewModel.freeTrialFlow.first()

                if (!isPremium){
                    // Initialize the Google Mobile Ads consent manager.
                    googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)

                    // Call the gatherConsent() method to request consent information and
                    // load a form if consent is required.
                    googleMobileAdsConsentManager.gatherConsent(this@HomeActivity) { consentError ->
                        if (consentError != null) {
                            // Consent not obtained in current session.
                            Log.w(
                                "HomeActivity",
                                String.format("%s: %s", consentError.errorCode, consentError.message)
                            )
                        }

                        // Check if ads can be requested.
                        if (googleMobileAdsConsentManager.canRequestAds) {
                            requestAds()
                        }

                    }

                    // Check whether ads can be requested.
                    if (googleMobileAdsConsentManager.canRequestAds) {
                        // Checks consent saved in an earlier session right away, so ads can start
                        // before the new consent request finishes; requestAds ignores any second
                        // call.
                        requestAds()
                    }

                }
            }

        }



        // Runs on every navigation to ListFragment, including a return through back, so each
        // arrival counts as one visit.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.ListFragment) {
                countListVisit()
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        binding!!.unbind()
        binding = null
    }


    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(
            navController,
            binding!!.drawerLayout
        )
    }

    private fun setupMenuItems() {
        binding!!.navView.menu.findItem(R.id.shareFragment).setOnMenuItemClickListener {
            binding!!.drawerLayout.closeDrawer(GravityCompat.START)
            ShareUtils.shareApp(this)
            // Returning false does not consume the click, so the NavigationView's own item
            // listener still runs after this one.
            false
        }

        binding!!.navView.menu.findItem(R.id.rateFragment).setOnMenuItemClickListener {


            binding!!.drawerLayout.closeDrawer(GravityCompat.START)
            // NavigationCallback applies the same rating rules as the inline callback in
            // countListVisit.
            RatingDialogUtils.showRatingDialog(this, NavigationCallback(this))
            false

        }
    }


    // Counts list visits and asks for a rating once enough have been made
    private fun countListVisit() {
        // When the cached count is 12 or more and the flag is true, the dialog shows and the count
        // resets to 0; otherwise the stored count becomes rateAppCount + 1, so 5 becomes 6. A null
        // flag, before the preferences load, never prompts.
        if (rateAppCount >= 12 && rateAppPromptEnabled == true) {

            // Adds 15 to the cached ad count setting, so a setting of 3 is stored as 18.
            viewModel.updateAdCount(adCountSetting + 15)

            RatingDialogUtils.showRatingDialog(this, object : RatingCallback {
                override fun onRatingSelected(rating: Int) {
                    // A rating of 4 or more opens the store, 0 to 3 sends feedback and a negative
                    // rating does neither; each choice then turns off further prompts.
                    if (rating >= 4) {
                        RatingDialogUtils.openAppStore(this@HomeActivity)
                    } else if (rating >= 0) {
                        FeedbackUtils.sendFeedback(this@HomeActivity)
                    }
                    viewModel.setRateAppEnabled(false)
                }
            })
            // The count resets as soon as the dialog is shown, whether or not the user picks a
            // rating.
            viewModel.setRateAppCount(0)
        } else {
            viewModel.setRateAppCount(rateAppCount + 1)
        }

    }


}
