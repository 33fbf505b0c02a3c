/*
 * Exposes a paged additive list driven by a search text and stored filter and sort preferences,
 * plus display flags read from user settings. The search text and the preferences flow are
 * combined into one pair, and each new distinct pair replaces the Pager feeding pagingData.
 * Preference changes are written through the settings repository from viewModelScope coroutines,
 * while the wrap-text flag is mirrored into a StateFlow by a coroutine started at construction.
 */
package app.ui.list

import additives.Additive
import additives.AdditiveRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.preferences.FilterMode
import app.preferences.FilterPreferences
import app.preferences.PreferencesRepository
import app.preferences.SortOrder
import app.util.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AdditiveListViewModel constructor(
    private val additiveRepository: AdditiveRepository,
    private val userSettings: PreferencesRepository,
    ) : ViewModel() {

    private val veganOnlyFlow = userSettings.getVeganOnlyEnabled()

    private val mutableResults = MutableLiveData<Event<Pair<String, Int>>>()
    val results: LiveData<Event<Pair<String, Int>>> = mutableResults


    val settingsFlow: Flow<FilterPreferences> =
        userSettings.getFilterPreferences()

    val numericKeyboardFlow: Flow<Boolean> = userSettings.isNumericKeyboard()

    /**
     * Stays false until the settings flow emits its first value.
     */
    private val wrapText = MutableStateFlow(false)
    val wrapTextState: StateFlow<Boolean> = wrapText

    init {
        // Launch a coroutine in viewModelScope
        viewModelScope.launch {
            // flowOn moves only the upstream preference reads to Dispatchers.Default; the
            // assignment in collect runs in viewModelScope's context.
            userSettings.isWrapTextOnListItem()
                .flowOn(Dispatchers.Default)
                .collect { enabled ->
                   wrapText.value = enabled
                }
        }
    }
    /**
     * Must be declared above pagingData, because property initializers run in order and combine
     * would otherwise receive an uninitialized flow.
     */
    private val searchQuery = MutableStateFlow("")

    /**
     * pagingData reacts to this only through settingsFlow, not directly to the call.
     */
    fun onFilterSelected(filter: FilterMode) = viewModelScope.launch {
            userSettings.setFilter(filter)

    }

    fun onSortOrderSelected(sortOrder: SortOrder) = viewModelScope.launch {
        userSettings.setSortOrder(sortOrder)
    }


    /**
     * distinctUntilChanged drops an unchanged pair, and flatMapLatest cancels the previous pager's
     * flow when a new pair arrives.
     */
    val pagingData: Flow<PagingData<Additive>> =
        combine(
            searchQuery,
            settingsFlow
        ) { query, settings ->
            Pair(query, settings)
        }
            .distinctUntilChanged()
            .flatMapLatest { (queryText, settings) ->
                val unfilteredPager = if (queryText.isBlank()) {
                    Pager(
                        config = PagingConfig(pageSize = 20),
                        pagingSourceFactory = {
                            val selectedFilterOption = settings.filter; val selectedSortOrder = settings.sortOrder
                            additiveRepository.listPagedFiltered(
                                selectedFilterOption,
                                selectedSortOrder,
                            )
                        },
                    )
                } else {
                    // A non-blank query such as "e4" is searched with the filter only, so the sort
                    // order is not used here.
                    Pager(
                        config = PagingConfig(pageSize = 20),
                        pagingSourceFactory = {
                            val selectedFilterOption = settings.filter
                            additiveRepository.searchAdditives(queryText,
                                selectedFilterOption,
                            )
                        },
                    )
                }
                // cachedIn keeps loaded pages in viewModelScope so a new collector can reuse them.
                unfilteredPager.flow.cachedIn(viewModelScope)
            }

    fun postTitle(title: String, number: Int) {
        // Setting LiveData.value must happen on the main thread.
        mutableResults.value = Event(Pair(title, number))
    }

    fun setSearchText(searchText: String) {
        searchQuery.value = searchText
    }
}
