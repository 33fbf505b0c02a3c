/*
 * Drives the older screens through Robolectric as the app would. It covers the additive list, its
 * search and detail screen, the navigation drawer and the settings screen, plus AdAdapter and
 * FeedbackDialog used on their own. Tests change state before calling start or main, because the
 * screen reads it as it is created: shared preferences and BillingClient's static owned set. The
 * After hook empties that owned set after every test. Helper calls follow a fixed pattern: each
 * click or result is followed by idle(), so posted work has run before the asserts.
 */
package com.branetro.veganadditives.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.preference.CheckBoxPreference
import android.preference.PreferenceFragment
import android.preference.PreferenceManager
import android.preference.SwitchPreference
import android.text.InputType
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.branetro.veganadditives.AppTest
import com.branetro.veganadditives.R
import com.branetro.veganadditives.ads.adapter.AdAdapter
import com.branetro.veganadditives.util.FeedbackDialog
import com.google.android.gms.ads.AdView
import com.mikepenz.fastadapter.FastAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The older screens, started by an explicit intent as the app starts them. */
class LegacyScreensTest : AppTest() {
    /**
     * A getter, so each use reads the Application Robolectric made for the running test rather
     * than one taken when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val store = Uri.parse("https://play.google.com/store/apps/details?id=com.branetro.veganadditives")

    /**
     * setOwnedForTest keeps its products in a static set, so without this reset a test that owns
     * removeads would leave ads off for every later test.
     */
    @After
    fun notOwned() = BillingClient.setOwnedForTest()

    /**
     * setup() takes the activity through creation to visible, so menus, drawer and list exist
     * before asserting; passing an intent lets a test replay one the app started.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)) =
        Robolectric.buildActivity(cls, intent).setup()

    private fun main() = start(MainActivity::class.java).get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun list(a: Activity) = a.findViewById<ListView>(R.id.legacy_list)
    /**
     * Rows are cursors and column 1 holds the code, e.g. E100 at position 0; a banner position
     * returns an AdView and would fail this cast.
     */
    private fun code(lv: ListView, position: Int) = (lv.adapter.getItem(position) as Cursor).getString(1)
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun search(a: Activity) =
        a.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.legacy_search).actionView as SearchView
    /**
     * Compares icons by the resource id the drawable was created from, not by pixels.
     */
    private fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId
    /**
     * Gives null when no alert dialog has been shown yet, which the null checks on first launch
     * rely on.
     */
    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog()

    /**
     * The drawer builds its own RecyclerView whose adapter is a FastAdapter; getPosition maps an
     * item identifier to its row and gives -1 for an identifier not shown.
     */
    private fun drawer(a: Activity): Pair<RecyclerView, FastAdapter<*>> {
        val rv = a.findViewById<RecyclerView>(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view)
        return rv to rv.adapter as FastAdapter<*>
    }

    private fun clickDrawer(a: Activity, identifier: Long) {
        val (rv, adapter) = drawer(a)
        // The view holder exists only for a laid-out row, so the !! fails the test if the item is
        // missing; idle() then runs whatever the click posted.
        rv.findViewHolderForAdapterPosition(adapter.getPosition(identifier))!!.itemView.performClick()
        idle()
    }

    private fun rate(stars: Float) {
        val dialog = latestDialog()
        ((shadowOf(dialog).view as ViewGroup).getChildAt(0) as RatingBar).rating = stars
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * isLightTheme resolves to a non-zero value for a light theme and zero for a dark one.
     */
    private fun isLight(a: Activity) = TypedValue().also {
        a.theme.resolveAttribute(androidx.appcompat.R.attr.isLightTheme, it, true)
    }.data != 0

    @Test
    fun j12_oldListShowsTheAdditivesWithBannersAndTheFeedbackDialogAtItsLimit() {
        // Written before the activity starts, so the launch count the list screen reads at
        // start-up already holds 5.
        app.getSharedPreferences("com.branetro.feedbackdialog", 0).edit().putInt("launches", 5).commit()
        val a = main()
        assertNotNull(a.iabHelper)
        val lv = list(a)
        assertTrue(lv.adapter is AdAdapter)
        // With banners at 10 and then every 7, the next would sit at 38, past the 37 rows.
        assertEquals(33 + 4, lv.adapter.count) // banners at 10, 17, 24, 31
        // Positions 9 and 11 sit on either side of the banner at 10, so they hold the 10th and
        // 11th additives.
        assertEquals(listOf("E100", "E202", "E210"), listOf(0, 9, 11).map { code(lv, it) })
        assertTrue(lv.adapter.getItem(10) is AdView)
        assertFalse(lv.adapter.isEnabled(10)) // a banner row opens no detail
        // Passing no recycled view forces a freshly inflated row.
        val row = lv.adapter.getView(1, null, lv)
        assertEquals("Riboflavin", row.findViewById<TextView>(R.id.legacy_row_name).text)
        assertEquals(R.drawable.legacy_ic_maybe_vegan, icon(row.findViewById(R.id.legacy_row_icon)))
        // Without the keyboard_switch setting the search box uses the text keyboard.
        assertEquals(InputType.TYPE_CLASS_TEXT, search(a).inputType)
        assertNull(latestDialog()) // 6th launch: below the limit
        main()
        assertTrue(latestDialog().isShowing) // 7th launch
    }

    @Test
    fun j13_searchFiltersByCodeOrNameOnTheNumericKeyboardSetting() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("keyboard_switch", true).commit()
        val a = main()
        val lv = list(a)
        val search = search(a)
        assertEquals(InputType.TYPE_CLASS_NUMBER, search.inputType)
        search.setQuery("acid", false)
        // Filtering finishes on a later pass, hence the wait; these results stay below ten rows,
        // so no banner is added to the counts.
        waitUntil { lv.adapter.count == 6 }
        search.setQuery("E4", false)
        waitUntil { lv.adapter.count == 7 }
        assertEquals("E406", code(lv, 0))
        search.setQuery("E999", false) // matches nothing: an empty list, no banner
        waitUntil { lv.adapter.count == 0 }
    }

    @Test
    fun j14_rowOpensTheDetailWithItsExtras() {
        val a = main()
        val lv = list(a)
        fun open(position: Int): MainListDetail {
            // Clicking a row with a null view is enough; the detail must be started for result
            // with request code 512.
            lv.performItemClick(null, position, lv.adapter.getItemId(position))
            val started = shadowOf(a).nextStartedActivityForResult
            assertEquals(512, started.requestCode)
            // Starting the detail from the very intent the list sent checks exactly the extras the
            // list puts in.
            return start(MainListDetail::class.java, started.intent).get()
        }
        val carmine = open(2)
        assertEquals(listOf("E120", "Carmine", "Colour", "Not Vegan"),
            listOf(R.id.legacy_code, R.id.legacy_name, R.id.legacy_type, R.id.legacy_animal_text).map { text(carmine, it) })
        assertEquals("\nRed colour made from cochineal, the dried bodies of female scale insects (Dactylopius coccus)." +
            "\n\nAnimal origin; not vegan.", text(carmine, R.id.legacy_description))
        assertEquals(R.drawable.legacy_ic_not_vegan, icon(carmine.findViewById(R.id.legacy_animal_image)))
        // Position 11 must map past the banner at 10 to the 11th additive, E210.
        val benzoic = open(11) // the row after the first banner
        assertEquals(listOf("E210", "Vegan"), listOf(text(benzoic, R.id.legacy_code), text(benzoic, R.id.legacy_animal_text)))
        assertEquals(R.drawable.legacy_ic_vegan, icon(benzoic.findViewById(R.id.legacy_animal_image)))
        // no description given: an empty one
        val bare = start(MainListDetail::class.java, Intent(app, MainListDetail::class.java)
            .putExtra("Code", "E1").putExtra("Type", "colour").putExtra("Animal", "2")).get()
        // Animal "2" gives May be Vegan, as "1" did for Carmine and Benzoic gave Vegan.
        assertEquals(listOf("", "May be Vegan"), listOf(text(bare, R.id.legacy_description), text(bare, R.id.legacy_animal_text)))
    }

    @Test
    fun everyThirdDetailReturnResetsTheInterstitialCounter() {
        val a = main()
        // The counter lives in a preferences file and under a key both named adCounterPrefs; -1
        // marks a value never written.
        val counter = app.getSharedPreferences("adCounterPrefs", 0)
        fun detailAndBack(): Int {
            list(a).performItemClick(null, 0, 0)
            // Returning RESULT_CANCELED from the detail is what makes the list screen count the
            // return.
            shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
            return counter.getInt("adCounterPrefs", -1)
        }
        // Traced: first return 1, second 2, third resets to 0, fourth counts again to 1.
        assertEquals(listOf(1, 2, 0, 1), List(4) { detailAndBack() })
        a.adsDisabled = true
        // With ads disabled the counter stays at 1 instead of rising.
        assertEquals(1, detailAndBack())
        // billing that failed to set up leaves no helper: returns still count
        a.adsDisabled = false
        a.iabHelper = null
        // With a null helper the return counts again, taking 1 to 2.
        assertEquals(2, detailAndBack())
    }

    @Test
    fun j15_drawerHomeShareReviewEmailRemoveAdsAndSettings() {
        val controller = start(MainActivity::class.java)
        val a = controller.get()
        val shadow = shadowOf(a)
        // Drawer identifiers used here: 1 home, 2 share, 3 review, 4 email, 5 settings, 6 remove
        // ads.
        clickDrawer(a, 1)
        assertEquals(MainActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        clickDrawer(a, 2)
        // The share is wrapped in a chooser, so the actual share intent is read from EXTRA_INTENT.
        val share = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(store.toString()))
        clickDrawer(a, 4)
        // Robolectric's package manager resolves no mailto handler by default; registering one for
        // ACTION_SENDTO with the mailto scheme makes the next click start it.
        assertNull(shadow.nextStartedActivity) // no email app: nothing opens
        val mail = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto")
        })
        clickDrawer(a, 4)
        assertEquals("support@mail.example", shadow.nextStartedActivity.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        clickDrawer(a, 3)
        // Five stars lead to the store page; two stars lead to a text dialog whose text becomes
        // the email body.
        rate(5f)
        assertEquals(store, shadow.nextStartedActivity.data)
        clickDrawer(a, 3)
        rate(2f)
        val ask = latestDialog()
        (shadowOf(ask).view as EditText).setText("More colours")
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("More colours", shadow.nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
        clickDrawer(a, 6) // the billing stand-in answers unpaid
        // The billing client here answers every purchase with USER_CANCELED, so an error dialog
        // shows and ads stay on.
        assertTrue(shadowOf(latestDialog()).message.toString().startsWith("Error: Error purchasing"))
        assertFalse(a.adsDisabled)
        clickDrawer(a, 5)
        val settings = shadow.nextStartedActivityForResult
        // Settings are opened for result with request code 530.
        assertEquals(530 to SettingActivity::class.java.name, settings.requestCode to settings.intent.component!!.className)
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        idle()
        // Returning from settings leaves the controller holding a new instance, so the screen is
        // recreated.
        assertTrue(controller.get() !== a) // recreated
    }

    @Test
    fun ownedRemoveAdsHidesTheBannersAndTheRemoveAdsItem() {
        // Owning removeads makes queryPurchasesAsync report a purchase for it, so the screen
        // starts with ads off.
        BillingClient.setOwnedForTest("removeads") // the test's own call on the stand-in
        val a = main()
        assertTrue(a.adsDisabled)
        assertTrue(list(a).adapter is AdditivesAdapter)
        // The plain adapter shows the 33 additives with no banner rows.
        assertEquals(33, list(a).adapter.count)
        assertEquals(-1, drawer(a).second.getPosition(6L))
    }

    @Test
    fun j16_settingsSaveNightModeAndShowTheKeyboardSwitchState() {
        val controller = start(SettingActivity::class.java)
        val a = controller.get()
        // With no saved theme the settings screen starts light.
        assertTrue(isLight(a))
        val prefs = (a.fragmentManager.findFragmentById(R.id.legacy_settings_container) as PreferenceFragment)
        val keyboard = prefs.findPreference("keyboard_switch") as SwitchPreference
        assertEquals("Turn on to enable numeric keyboard", keyboard.summary)
        keyboard.isChecked = true
        // The switch summary follows its checked state.
        assertEquals("Turn off to enable alphanumeric keyboard", keyboard.summary)
        // a key that is not on this screen changes nothing
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("not_on_screen", "x").commit()
        // A change to a key not on this screen must keep the same instance, with no recreate.
        assertTrue(controller.get() === a)
        (prefs.findPreference("nightmode_checkbox") as CheckBoxPreference).isChecked = true
        idle()
        // Checking night mode saves this value under the saved theme key and recreates the screen
        // dark.
        assertEquals("com.branetro.darktheme", app.getSharedPreferences("com.branetro.themepref", 0)
            .getString("com.branetro.savedtheme", null))
        assertFalse(isLight(controller.get()))
    }

    @Test
    fun bannersComeFirstAtTenThenEverySevenAtMostFifteen() {
        // Built without setup: the adapter only needs a context, not a running activity.
        val context = Robolectric.buildActivity(Activity::class.java).get()
        fun adapter(rows: Int) = AdAdapter.builder(context).run {
            setFirstAdPosition(10); setRepeatInterval(7); setMaxAds(15)
            setWrappedAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, List(rows) { "row $it" }))
            build()
        }
        fun banners(rows: Int) = adapter(rows).let { ad -> (0 until ad.count).filter { ad.getItem(it) is AdView } }
        // Nine rows never reach position 10, so no banner; ten rows get one banner after the last
        // row.
        assertEquals(emptyList<Int>(), banners(9))
        assertEquals(listOf(10), banners(10))
        assertEquals(listOf(10, 17, 24, 31), banners(33))
        // With 300 rows the cap of 15 stops banners at 10 + 7 × 14 = 108.
        assertEquals(List(15) { 10 + 7 * it }, banners(300))
        val many = adapter(300)
        // 300 rows plus 15 banners give 315; position 11 is row 10 since one banner precedes it,
        // and 314 is the last row.
        assertEquals(listOf(315, "row 10", "row 299"), listOf(many.count, many.getItem(11), many.getItem(314)))
    }

    @Test
    fun feedbackDialogShowsAtItsLaunchLimitAndOpensTheStoreFromTheThreshold() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        var mailed: String? = null
        // Reports whether this call showed a new dialog by comparing the count of shown dialogs
        // before and after.
        fun show(limit: Int): Boolean {
            val before = ShadowDialog.getShownDialogs().size
            FeedbackDialog.Builder(a).apply { setRating(4f); setLimit(limit); setEmailListener { mailed = it } }.build().show()
            return ShadowDialog.getShownDialogs().size > before
        }
        // With limit 3 only the third show opens the dialog; the fourth, past the limit, opens
        // none.
        assertEquals(listOf(false, false, true, false), List(4) { show(3) })
        assertTrue(show(0))
        rate(4f) // at the threshold: the store page
        assertEquals(store, shadowOf(a).nextStartedActivity.data)
        assertTrue(show(0))
        rate(3f) // below: asks for text for the email
        val ask = latestDialog()
        (shadowOf(ask).view as EditText).setText("Too few")
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Too few", mailed)
    }
}
