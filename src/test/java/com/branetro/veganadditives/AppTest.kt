package com.branetro.veganadditives

import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Shared set-up of the tests: Robolectric creates the app's own Application, whose onCreate starts
 * Koin and observes ProcessLifecycleOwner; both outlive the Application, so each test undoes them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun stopApp() {
        stopKoin()
        // ProcessLifecycleOwner is process-wide: drop this test's Application from it too
        ProcessLifecycleOwner.get().lifecycle.removeObserver(RuntimeEnvironment.getApplication() as LifecycleObserver)
    }

    /** Runs the main looper until [done] holds (Room, Paging and DataStore work on their own threads). */
    fun waitUntil(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not reached in $seconds s" }
            Thread.sleep(20)
        }
    }
}
