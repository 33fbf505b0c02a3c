/*
 * Builds a plain-text ACTION_SEND intent with the app name as subject and share_text, formatted
 * with the package name, as body, then starts it through a chooser titled share_via.
 */
package utils

import android.app.Activity
import android.content.Intent
import com.branetro.veganadditives.R

object ShareUtils {

    /**
     * Shares the app's store link as plain text.
     */
    fun shareApp(activity: Activity) {
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, activity.packageName))
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_via)))
    }
}
