/*
 * Adds an edit helper that copies the current preferences into a mutable instance, lets the caller
 * change it in place, then stores that copy.
 */
package preferences.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun DataStore<Preferences>.edit(
    transform: suspend (MutablePreferences) -> Unit
): Preferences {
    return updateData { prefs ->
        prefs.toMutablePreferences().also { transform(it) }
    }
}
