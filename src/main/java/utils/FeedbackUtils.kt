package utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.branetro.veganadditives.R

object FeedbackUtils {

    /**
     * Opens an email to the support address, through a chooser so a device without an email app
     * does not fail.
     */
    fun sendFeedback(activity: Activity) {
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.support_email)))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject))
        activity.startActivity(Intent.createChooser(email, activity.getString(R.string.send_email)))
    }
}
