package com.branetro.veganadditives

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app in its host, as Android does, and is no test (Surefire's default includes don't
 * match its name): Robolectric creates the app's own Application, this creates the manifest's
 * content providers (Robolectric makes none by itself) and starts the launcher activity, or the
 * activity named by -Dstart=NAME (e.g. MainActivity), lets the main looper run until the screen
 * has settled, prints the texts the screen shows and saves a PNG of it under target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
        }
        val name = System.getProperty("start").orEmpty()
        val intent = if (name.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app, "${app.packageName}.ui.$name")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val started = System.currentTimeMillis()
        val activity = Robolectric.buildActivity(cls, intent).setup().get()

        // settled: the shown texts stayed the same for 2 s (Room and Paging load on their own threads)
        var texts = emptyList<String>()
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() - since < 2000 && System.currentTimeMillis() - started < 30000) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = mutableListOf<String>().also { collect(activity.window.decorView, it) }
            if (now != texts) { texts = now; since = System.currentTimeMillis() }
            Thread.sleep(50)
        }
        println("\nAppStart: ${cls.simpleName} resumed, title \"${activity.title}\"")
        println("AppStart: visible texts:")
        texts.forEach { println("AppStart:   $it") }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshot.dir") ?: "target/screenshots").apply { mkdirs() }
        val file = File(dir, "${cls.simpleName.lowercase()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("AppStart: screenshot $file (${bitmap.width}x${bitmap.height})")
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        else if (view !is TextView && !view.contentDescription.isNullOrBlank()) out += "[${view.contentDescription}]"
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
