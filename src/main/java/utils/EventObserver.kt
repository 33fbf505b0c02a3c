package utils

import androidx.lifecycle.Observer
import app.util.Event

/**
 * Hands an event's content on once; an event already handled (e.g. seen again by a new view after
 * back navigation) is skipped.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
