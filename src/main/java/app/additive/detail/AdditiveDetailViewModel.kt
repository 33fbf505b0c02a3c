/*
 * Holds one additive for a detail screen: loadItem fetches it from the repository in a coroutine
 * and publishes it through the read-only item LiveData.
 */
package app.additive.detail

import additives.Additive
import additives.AdditiveRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AdditiveDetailViewModel(
    private val additiveRepository: AdditiveRepository,
) : ViewModel() {
    private val mutableItem = MutableLiveData<Additive>()
    val item: LiveData<Additive> = mutableItem

    /**
     * Loads the item from the repository.
     * Observe the item using [item] LiveData.
     */
    fun loadItem(
        id: String?,
        code: String,
    ) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting value directly is allowed, and if
            // loadItem is called repeatedly, the call that finishes last decides the item.
            mutableItem.value = additiveRepository.findAdditive(id, code)
        }
    }
}
