/*
 * Wraps another preferences DataStore so that each update freezes the value its transform returns
 * before the wrapped store keeps it, while reads pass straight through; the file-level suppression
 * lets it call the library's internal freeze.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package preferences.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

internal class DelegatingDataStore(
    private val delegate: DataStore<Preferences>
) : DataStore<Preferences> {

    // The transform must hand back mutable preferences; they are frozen before being stored.
    override suspend fun updateData(
        transform: suspend (prefs: Preferences) -> Preferences
    ): Preferences = delegate.updateData { preferences ->
        val transformed = transform(preferences)
        (transformed as MutablePreferences).freeze()
        transformed
    }

    override val data: Flow<Preferences>
        get() = delegate.data
}
