/*
 * Checks the repository's paging and lookup queries on the 33-row data set, and the first values
 * PreferencesRepository yields. Room calls go through io, which runs them on Dispatchers.IO while
 * waitUntil turns the main looper. load reads one page large enough for every row. Expected list
 * orders are derived in memory from the unfiltered list, so the SQL is compared with plain Kotlin
 * filtering and sorting.
 */
package com.branetro.veganadditives

import additives.Additive
import additives.AdditiveRepository
import androidx.paging.PagingSource
import app.preferences.FilterMode
import app.preferences.FilterPreferences
import app.preferences.PreferencesRepository
import app.preferences.RateAppPreferences
import app.preferences.SortOrder
import app.preferences.ThemeMode
import app.preferences.ThemePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The rules under the list, search, detail and settings: the DAO's SQL on the shipped data set and the settings' defaults. */
class DataRulesTest : AppTest() {
    /**
     * Koin is stopped after each test, so the repository is resolved from the running context on
     * each access instead of being kept.
     */
    private val repository get() = GlobalContext.get().get<AdditiveRepository>()

    /** Runs [block] off the main thread, as Room wants, while the main looper turns. */
    private fun <T> io(block: suspend () -> T): T {
        var result: Result<T>? = null
        // runCatching holds a failure as a value, so getOrThrow rethrows an exception from the IO
        // thread on the test thread; result stays null until the block ends.
        CoroutineScope(Dispatchers.IO).launch { result = runCatching { block() } }
        waitUntil { result != null }
        return result!!.getOrThrow()
    }

    /**
     * A refresh with no key and a load size of 100 takes all 33 rows in one page; the cast fails
     * on any result but a Page.
     */
    private fun load(source: PagingSource<Int, Additive>) =
        io { (source.load(PagingSource.LoadParams.Refresh(null, 100, false)) as PagingSource.LoadResult.Page).data }

    @Test
    fun everySortOrderWithEveryFilter() {
        val all = load(repository.listPagedFiltered(FilterMode.SHOW_ALL, SortOrder.SORT_ASC_NO))
        assertEquals((1..33).toList(), all.map { it.id })
        val animal = mapOf(FilterMode.SHOW_ALL to null, FilterMode.SHOW_VEGAN to 0, FilterMode.SHOW_NOT_VEGAN to 1, FilterMode.SHOW_MAYBE_VEGAN to 2)
        val order = mapOf<SortOrder, (List<Additive>) -> List<Additive>>(
            SortOrder.SORT_ASC_NO to { l -> l.sortedBy { it.id } },
            SortOrder.SORT_DSC_NO to { l -> l.sortedByDescending { it.id } },
            SortOrder.SORT_ASC_NAME to { l -> l.sortedBy { it.name.lowercase() } },
            SortOrder.SOR_DSC_NAME to { l -> l.sortedByDescending { it.name.lowercase() } })
        for ((filter, status) in animal) for ((sort, sorted) in order) {
            // For example, SHOW_VEGAN with SORT_DSC_NO keeps the rows whose animal is 0, ordered
            // by id from high to low.
            val expected = sorted(all.filter { status == null || it.animal == status }).map { it.code }
            assertEquals("$filter $sort", expected, load(repository.listPagedFiltered(filter, sort)).map { it.code })
        }
    }

    @Test
    fun searchRanksPrefixesFirstAndFindPrefersTheId() {
        val found = load(repository.searchAdditives("CAR", FilterMode.SHOW_ALL)).map { it.name }
        assertEquals(setOf("Carmine", "Carotenes", "Carrageenan"), found.take(3).toSet())
        assertEquals(setOf("Plain caramel", "Calcium carbonate"), found.drop(3).toSet())

        // Id "3" gives Carmine even though E100 is Curcumin's code, so the id is tried first; a
        // null id leaves the code to decide.
        assertEquals("Carmine", io { repository.findAdditive("3", "E100") }?.name)
        assertEquals("Curcumin", io { repository.findAdditive(null, "E100") }?.name)
        assertNull(io { repository.findAdditive(null, "E999") })
    }

    @Test
    fun settingsDefaults() = runBlocking {
        val prefs = GlobalContext.get().get<PreferencesRepository>()
        assertEquals(FilterPreferences(FilterMode.SHOW_ALL, SortOrder.SORT_ASC_NO), prefs.filterPreferences.first())
        assertEquals(ThemePreferences(ThemeMode.THEME_LIGHT), prefs.themePreferences.first())
        assertEquals(RateAppPreferences(true, 0), prefs.rateAppPreferences.first())
        assertEquals(15, prefs.adCount.first())
        val flags = listOf(prefs.rateAppEnabled, prefs.veganOnlyEnabled, prefs.isNumericKeyboard(), prefs.isWrapTextOnListItem())
        assertEquals(listOf(false, false, false, false), flags.map { it.first() })
    }
}
