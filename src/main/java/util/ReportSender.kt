package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.branetro.veganadditives.R

/**
 * Reports an error in the data by email to the support address.
 */
object ReportSender {

    @JvmStatic
    fun sendAdditiveReport(context: Context, code: String, body: String) {
        send(context, context.getString(R.string.report_subject_additive, code), body)
    }

    @JvmStatic
    fun sendReport(context: Context) {
        send(context, context.getString(R.string.report_subject), "")
    }

    private fun send(context: Context, subject: String, body: String) {
        // Only email apps handle mailto:; the chooser keeps a device without one from failing.
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.support_email)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(Intent.createChooser(email, context.getString(R.string.send_email)))
    }
}
