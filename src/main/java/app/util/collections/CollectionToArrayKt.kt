package app.util.collections

private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2

private val EMPTY_ARRAY = arrayOf<Any>()

public fun Collection<*>.toTypedArray(): Array<out Any?> {
    val size = size
    if (size == 0) return EMPTY_ARRAY else {
        val iterator = iterator()
        // size can be stale, so an iterator with nothing to give still returns the shared empty
        // array.
        if (!iterator.hasNext()) return EMPTY_ARRAY else {
            var i = 0 // Current element index.
            var result = arrayOfNulls<Any?>(size)
            while (true) {
                result[i++] = iterator.next()
                // The result array is full.
                if (i >= result.size) {
                    if (!iterator.hasNext()) return result
                    // Extend the result array, if the collection has 'supposedly' `size` number of elements,
                    // but iterator gave us more.
                    val curCapacity = (i * 3 + 1) ushr 1
                    val newCapacity = when {
                        (curCapacity > i) -> curCapacity
                        (i < MAX_ARRAY_SIZE) -> MAX_ARRAY_SIZE
                        else -> throw OutOfMemoryError()
                    }
                    result = result.copyOf(newCapacity)
                } else if (!iterator.hasNext()) {
                    // The iterator gave fewer elements than size, so trim to the count actually
                    // read.
                    return result.copyOf(i)
                }
            }
        }
    }
}

// Fills the passed array, or a new array of the same component type if the passed one is too small
public fun Collection<*>.copyToArray(array: Array<Any?>): Array<out Any?> {
    val size = size
    if (size == 0) {
        // A null after the last element marks the end, as Collection.toArray(T[]) does.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    var i = 0
    // Reflection keeps the runtime element type of the passed array.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result

            val curCapacity = (i * 3 + 1) ushr 1
            val newCapacity = when {
                (curCapacity > i) -> curCapacity
                (i < MAX_ARRAY_SIZE) -> MAX_ARRAY_SIZE
                else -> throw OutOfMemoryError()
            }
            result = result.copyOf(newCapacity)
        } else if (!iterator.hasNext()) {
            if (result === array) {
                array[i] = null
                return array
            }
            return result.copyOf(i)
        }
    }
}
