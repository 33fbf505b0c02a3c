package app.util

/**
 * Data exposed through LiveData that stands for a one-time event.
 */
open class Event<out T>(private val content: T) {
    private var handled = false

    /**
     * The content the first time, null afterwards.
     */
    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
