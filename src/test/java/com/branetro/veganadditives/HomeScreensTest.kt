/*
 * Drives HomeActivity through its drawer, options menu, navigation graph and dialogs, and checks
 * what the list, search, detail, report, settings, share and rating flows show, save and start.
 * Most helpers poll with waitUntil because rows, texts and preferences arrive from other threads.
 * shown reads the nav host's current fragment, start and back both end by waiting for list rows,
 * and started pops the next Intent the activity launched, which inner unwraps. Preferences are
 * read or set directly through PreferencesRepository from Koin.
 */
package com.branetro.veganadditives

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.preferences.FilterMode
import app.preferences.FilterPreferences
import app.preferences.PreferencesRepository
import app.preferences.RateAppPreferences
import app.preferences.SortOrder
import app.preferences.ThemeMode
import com.branetro.veganadditives.ui.home.HomeActivity
import com.branetro.veganadditives.ui.home.list.AdditiveListFragment
import com.branetro.veganadditives.ui.home.list.detail.AdditiveDetailFragment
import com.branetro.veganadditives.ui.settings.SettingFragment
import com.google.android.material.navigation.NavigationView
import list.AdditiveAdapter
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The current app's screens, reached through HomeActivity, its drawer and its graph. */
class HomeScreensTest : AppTest() {
    /**
     * Set by start; every helper that reads it needs start to have run first.
     */
    private lateinit var activity: HomeActivity
    private val nav get() = activity.findNavController(R.id.myNavHostFragment)
    private val prefs get() = GlobalContext.get().get<PreferencesRepository>()
    /**
     * The fragment the nav host currently shows; null until the host and its child manager have a
     * primary navigation fragment.
     */
    private val shown: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.myNavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    private fun start(): RecyclerView {
        // setup takes the activity through create, start and resume and makes it visible, so the
        // graph's start destination is added.
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        return list()
    }

    /** The list, once it shows rows. */
    private fun list(): RecyclerView {
        // Waits for laid-out rows, not adapter items, because childCount counts child views; the
        // elvis binds tighter than the comparison, so a missing fragment or view counts as 0.
        waitUntil { (shown as? AdditiveListFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 }
        return shown!!.requireView().findViewById(R.id.recyclerView)
    }

    private fun <T : Fragment> await(type: Class<T>): View {
        // Waits for a fragment of that type whose view is created, so requireView below does not
        // throw.
        waitUntil { type.isInstance(shown) && shown!!.view != null }
        return shown!!.requireView()
    }

    private fun drawer(item: Int) {
        // performIdentifierAction runs the menu item's action as a tap would, with no flags and
        // without the drawer being opened.
        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(item, 0)
    }

    private fun back(): RecyclerView {
        // Goes through the dispatcher so registered back callbacks, such as the navigation's,
        // handle it; then waits for the list to show rows again.
        activity.onBackPressedDispatcher.onBackPressed()
        return list()
    }

    private fun dialog(): AlertDialog {
        // The latest dialog stays recorded after it is dismissed, so the wait also requires it to
        // be showing; the cast fails for any other dialog type.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Depth-first: the view itself if it is of the type, then the matches in each child in order,
     * so indices follow the layout's order.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Only rows that are laid out, in screen order, not every item the adapter holds.
     */
    private fun RecyclerView.codes() = (0 until childCount).map { getChildAt(it).text(R.id.primaryText) }
    private fun RecyclerView.row(code: String) = (0 until childCount).map { getChildAt(it) }.first { it.text(R.id.primaryText) == code }
    /**
     * The status icon's drawable must be a GradientDrawable with a color state list; its default
     * color is the status color.
     */
    private fun View.statusColor(id: Int) = (findViewById<ImageView>(id).drawable as GradientDrawable).color!!.defaultColor
    private fun color(id: Int) = ContextCompat.getColor(activity, id)
    /**
     * Pops the next started Intent; if nothing was started this fails, since the null cannot be
     * returned as Intent.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity
    /**
     * The Intent a chooser wraps under EXTRA_INTENT; fails if there is none.
     */
    private fun Intent.inner(): Intent = getParcelableExtra(Intent.EXTRA_INTENT)!!

    private fun searchView(): SearchView {
        lateinit var search: SearchView
        waitUntil {
            // The search item may reach the action bar's menu later, so this polls until it exists
            // and keeps its action view.
            activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu.findItem(R.id.search)
                ?.let { search = it.actionView as SearchView } != null
        }
        return search
    }

    /**
     * A null declines with the negative button; a number sets the dialog's only RatingBar and then
     * confirms. The idle runs the work the click posts.
     */
    private fun rate(stars: Int?) {
        val rating = dialog()
        if (stars == null) {
            rating.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        } else {
            rating.window!!.decorView.all(RatingBar::class.java).single().rating = stars.toFloat()
            rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun listShowsTheDataSetRowsWithTheirStatus() {
        val list = start()
        val listFragment = shown!!
        assertEquals(33, list.adapter!!.itemCount)
        assertEquals(listOf("E100", "E101", "E120"), list.codes().take(3))
        assertEquals("Carmine", list.row("E120").text(R.id.secondaryText))
        // E100, E101 and E120 cover the three statuses: vegan, maybe vegan and not vegan.
        assertEquals(color(R.color.status_vegan), list.row("E100").statusColor(R.id.icon))
        assertEquals(color(R.color.status_maybe_vegan), list.row("E101").statusColor(R.id.icon))
        assertEquals(color(R.color.status_not_vegan), list.row("E120").statusColor(R.id.icon))
        // the wrap-text setting is off: one line each
        assertEquals(1, list.row("E100").findViewById<TextView>(R.id.secondaryText).maxLines)
        list.row("E100").performClick()
        await(AdditiveDetailFragment::class.java)
        assertEquals("E100", activity.supportActionBar!!.title)
        // the list's view is gone, and nothing of it goes on loading pages
        assertEquals(0, listFragment.lifecycleScope.coroutineContext.job.children.count { it.isActive })
    }

    @Test
    fun filterDialogSavesTheChoiceAndTheListReloads() {
        start()
        shadowOf(activity).clickMenuItem(R.id.filter)
        var radios = dialog().window!!.decorView.all(RadioButton::class.java)
        // Eight radios: radios[3] is name Z to A and radios[4] is vegan only, and the default
        // preferences check indices 0 and 6.
        assertEquals(8, radios.size)
        assertEquals(listOf(0, 6), radios.indices.filter { radios[it].isChecked })
        radios[3].performClick() // name, Z to A
        radios[4].performClick() // vegan only
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the rows stay anchored on the one that was first; the adapter holds the new order
        waitUntil { (list().adapter as AdditiveAdapter).snapshot().items.let { it.size == 18 && it[0].code == "E415" } }
        assertTrue((0 until list().childCount).all { list().getChildAt(it).statusColor(R.id.icon) == color(R.color.status_vegan) })
        assertEquals(FilterPreferences(FilterMode.SHOW_VEGAN, SortOrder.SOR_DSC_NAME), runBlocking { prefs.filterPreferences.first() })
        // the dialog opens again on the saved choice
        ShadowDialog.reset()
        shadowOf(activity).clickMenuItem(R.id.filter)
        radios = dialog().window!!.decorView.all(RadioButton::class.java)
        assertEquals(listOf(3, 4), radios.indices.filter { radios[it].isChecked })
    }

    @Test
    fun searchMatchesCodeOrName() {
        val list = start()
        val search = searchView()
        // The plain-text filter type shows that the numeric-keyboard setting is off; the test
        // waits for it before typing.
        waitUntil { search.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER }
        // With false the query is not submitted, so the list follows the text as it changes.
        search.setQuery("gum", false)
        waitUntil { list().adapter!!.itemCount == 3 }
        assertEquals(listOf("E410", "E412", "E415"), list().codes().sorted())
        search.setQuery("e62", false)
        waitUntil { list().adapter!!.itemCount == 1 }
        assertEquals("Monosodium glutamate", list().row("E621").text(R.id.secondaryText))
        // blanks only: the whole list again
        search.setQuery("   ", false)
        waitUntil { list().adapter!!.itemCount == 33 }
        assertEquals(33, list.adapter!!.itemCount)
        // a search keeps to the chosen filter
        runBlocking { prefs.setFilter(FilterMode.SHOW_NOT_VEGAN) }
        search.setQuery("e1", false)
        waitUntil { list().adapter!!.itemCount == 2 }
        // Sorted as strings, so E1105 comes before E120.
        assertEquals(listOf("E1105", "E120"), list().codes().sorted())
    }

    private fun openDetail(title: String, id: String): View {
        // Navigates with the graph action directly, so any id can be given, including one the data
        // set lacks; itemId is passed as a string.
        nav.navigate(R.id.action_ListFragment_to_listDetailFragment, bundleOf("listDetailTitle" to title, "itemId" to id))
        return await(AdditiveDetailFragment::class.java)
    }

    @Test
    fun detailShowsTheAdditiveOrTheEmptyState() {
        start().row("E120").performClick()
        val detail = await(AdditiveDetailFragment::class.java)
        // The view exists before its data loads, so the texts are read only after the name
        // arrives.
        waitUntil { detail.text(R.id.textView_name) == "Carmine" }
        assertEquals("colour", detail.text(R.id.textView_type))
        assertTrue(detail.text(R.id.textView_description).endsWith("(Dactylopius coccus).\n\nAnimal origin; not vegan."))
        assertEquals("Not Vegan", detail.text(R.id.textView_status))
        assertEquals(color(R.color.status_not_vegan), detail.statusColor(R.id.imageView_status))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.textView_empty).visibility)
        back()
        // Id 999 has no row, so the empty view shows and the content stays hidden.
        val unknown = openDetail("E999", "999")
        waitUntil { unknown.findViewById<View>(R.id.textView_empty).visibility == View.VISIBLE }
        assertEquals(View.GONE, unknown.findViewById<View>(R.id.detail_content).visibility)
    }

    @Test
    fun reportMailsTheAdditiveOrThePlainReport() {
        start()
        val detail = openDetail("E101", "2")
        waitUntil { detail.text(R.id.textView_name) == "Riboflavin" }
        shadowOf(activity).clickMenuItem(R.id.report)
        val mail = started().inner()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("E101"))
        // The body carries an info block with code, name, status and description, followed by
        // further text.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(
            "==== ADDITIVE-INFO ===\nE-number: E101\nName(s): Riboflavin\nStatus: May be Vegan\nDescription:\nVitamin B2, used as a yellow colour.\n\nToday"))
        // no item loaded (an unknown id): the plain report
        back()
        openDetail("E999", "999")
        shadowOf(activity).clickMenuItem(R.id.report)
        val plain = started().inner()
        assertEquals(Intent.ACTION_SENDTO, plain.action)
        assertEquals("", plain.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun settingsSaveAndShowAgainAndTheListFollows() {
        start()
        drawer(R.id.settingFragment)
        var settings = await(SettingFragment::class.java)
        waitUntil { settings.text(R.id.textview_theme_summary) == "Light" }
        settings.findViewById<View>(R.id.button_theme).performClick()
        val themes = dialog()
        assertEquals(0, themes.listView.checkedItemPosition)
        // Position 2 is system default; the checkedItemPosition of 0 above is the stored Light.
        themes.listView.performItemClick(themes.listView.getChildAt(2), 2, 2L) // system default
        waitUntil { settings.text(R.id.textview_theme_summary) == "System default" }
        // Picking an item dismisses the dialog, applies the night mode at once and saves
        // THEME_AUTO.
        assertFalse(themes.isShowing)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeMode.THEME_AUTO, runBlocking { prefs.themePreferences.first().theme })
        // a card tap flips its switch, as does the switch itself
        settings.findViewById<View>(R.id.button_numerical_keyboard).performClick()
        settings.findViewById<View>(R.id.search_wrap_list_item_switch).performClick()
        // Both writes reach DataStore off the main thread, so the test polls until both flags read
        // true.
        waitUntil { runBlocking { prefs.isNumericKeyboard().first() && prefs.isWrapTextOnListItem().first() } }
        // the list wraps its rows and searches with a phone keypad
        back()
        // Back on the list, Int.MAX_VALUE lines means rows wrap, and the numeric-keyboard setting
        // gives the search a phone input type.
        waitUntil { list().row("E100").findViewById<TextView>(R.id.secondaryText).maxLines == Int.MAX_VALUE }
        val search = searchView()
        waitUntil { search.inputType == InputType.TYPE_CLASS_PHONE }
        // settings show the saved values again
        drawer(R.id.settingFragment)
        settings = await(SettingFragment::class.java)
        waitUntil {
            settings.findViewById<SwitchMaterial>(R.id.search_keyboard_switch).isChecked &&
                settings.findViewById<SwitchMaterial>(R.id.search_wrap_list_item_switch).isChecked &&
                settings.text(R.id.textview_theme_summary) == "System default"
        }
    }

    @Test
    fun drawerSharesAndRates() {
        start()
        drawer(R.id.shareFragment)
        val share = started()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.inner().action)
        assertTrue(share.inner().getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.branetro.veganadditives"))
        assertEquals(R.id.ListFragment, nav.currentDestination!!.id)
        // declined: nothing opens
        drawer(R.id.rateFragment)
        rate(null)
        assertNull(shadowOf(activity).nextStartedActivity)
        drawer(R.id.rateFragment)
        // Four stars opens the store page; the three stars below open a mail chooser, after which
        // the rate prompt is off.
        rate(4)
        assertEquals("https://play.google.com/store/apps/details?id=com.branetro.veganadditives", started().dataString)
        drawer(R.id.rateFragment)
        rate(3)
        assertEquals("mailto:", started().inner().dataString)
        waitUntil { runBlocking { !prefs.rateAppPreferences.first().isEnabled } }
    }

    private fun roundTrip() {
        // A round trip to settings and back; each return to the list counts as one arrival.
        drawer(R.id.settingFragment)
        await(SettingFragment::class.java)
        back()
    }

    private fun rateState(enabled: Boolean, count: Int) =
        waitUntil { activity.viewModel.rateAppPreferences.value == RateAppPreferences(enabled, count) }

    @Test
    fun everyArrivalCountsAndTheTwelfthPrompts() {
        start()
        rateState(true, 1)
        roundTrip()
        rateState(true, 2)
        // switched off: arrivals only count
        runBlocking { prefs.setRateAppCount(12); prefs.setRateAppPromptEnabled(false) }
        rateState(false, 12)
        roundTrip()
        rateState(false, 13)
        assertNull(ShadowDialog.getLatestDialog())
        runBlocking { prefs.setRateAppPromptEnabled(true) }
        rateState(true, 13)
        // With the prompt on and the count at 13, this arrival resets the count to 0, raises
        // adCount from its default 15 to 30 and opens the rating dialog.
        roundTrip()
        rateState(true, 0)
        assertEquals(30, runBlocking { prefs.adCount.first() })
        // Five stars opens the store with ACTION_VIEW and switches the prompt off, keeping the
        // count at 0.
        rate(5)
        assertEquals(Intent.ACTION_VIEW, started().action)
        rateState(false, 0)
    }
}
