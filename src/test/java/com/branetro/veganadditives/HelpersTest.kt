package com.branetro.veganadditives

import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.exceptions.SuppressingExceptionStrategy
import app.util.collections.copyToArray
import app.util.collections.toTypedArray
import colors.ColorUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import preferences.store.DelegatingDataStore
import preferences.store.edit
import java.io.IOException

/** The public helpers that run on the JVM alone: the collection helpers and the preferences store. */
class HelpersTest {
    private val codes = listOf("E100", "E120", "E422")

    @Test
    fun collectionsCopyEveryElement() {
        assertArrayEquals(arrayOf<Any?>("E100", "E120", "E422"), codes.toTypedArray())
        assertEquals(0, emptyList<String>().toTypedArray().size)
        // a collection whose size is stale still gives every element the iterator yields
        val stale = object : AbstractCollection<String>() {
            override val size = 1
            override fun iterator() = codes.iterator()
        }
        assertEquals(3, stale.toTypedArray().size)
        // room to spare: filled in place, a null marks the end
        val roomy = arrayOf<Any?>("x", "x", "x", "x", "x")
        assertSame(roomy, codes.copyToArray(roomy))
        assertArrayEquals(arrayOf<Any?>("E100", "E120", "E422", null, "x"), roomy)
        // too small: a new array of the same element type
        @Suppress("UNCHECKED_CAST")
        val grown = codes.copyToArray(arrayOfNulls<String>(1) as Array<Any?>)
        assertEquals(String::class.java, grown.javaClass.componentType)
        assertEquals(3, grown.size)
    }

    @Test
    fun delegatingDataStoreEditsAndFreezes() = runBlocking<Unit> {
        val stored = MutableStateFlow(emptyPreferences())
        val plain = object : DataStore<Preferences> {
            override val data = stored
            override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences) =
                transform(stored.value).also { stored.value = it }
        }
        val store = DelegatingDataStore(plain)
        val count = intPreferencesKey("ad_count")
        val first = store.edit { it[count] = 15 }
        store.edit { it[count] = it[count]!! + 15 }
        assertEquals(30, store.data.first()[count])
        // each edit works on a copy, and what was stored can no longer change
        assertEquals(15, first[count])
        assertThrows(IllegalStateException::class.java) { (first as MutablePreferences)[count] = 1 }
    }
}

/**
 * ColorUtils reads the app's own theme; SuppressingExceptionStrategy reads the SDK level,
 * which only Robolectric's android.os.Build can give (loading it outside breaks later Robolectric tests).
 */
class HelpersOnAndroidTest : AppTest() {
    @Test
    fun suppressingStrategyAttachesTheException() {
        val cause = IllegalStateException("read failed")
        val closing = IOException("close failed")
        SuppressingExceptionStrategy().addSuppressed(cause, closing)
        assertArrayEquals(arrayOf<Throwable>(closing), cause.suppressed)
    }

    @Test
    fun colorUtilsResolvesThemeColors() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val primary = ContextCompat.getColor(context, R.color.colorPrimary)
        assertEquals(primary, ColorUtils.getColorByName(context, R.attr.colorPrimary, "colorPrimary"))
        assertEquals(primary, ColorUtils.getViewColor(View(context), R.attr.colorPrimary))
        // an attribute the theme leaves unset: the fallback, or an error that names it
        assertEquals(Color.RED, ColorUtils.getThemeAttrColor(context, R.attr.chipBackgroundColor, Color.RED))
        assertThrows(IllegalArgumentException::class.java) {
            ColorUtils.getColorByName(context, R.attr.chipBackgroundColor, "chipBackgroundColor")
        }
        assertEquals(0x40FFFFFF, ColorUtils.withAlpha(0x80FFFFFF.toInt(), 128))
        assertTrue(ColorUtils.isColorLight(Color.WHITE))
        assertFalse(ColorUtils.isColorLight(Color.TRANSPARENT))
    }
}
