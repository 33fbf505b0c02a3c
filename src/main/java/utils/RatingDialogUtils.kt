package utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.branetro.veganadditives.R

object RatingDialogUtils {

    /**
     * Asks for 0 to 5 stars; Submit hands the stars to the callback, Not now hands it -1.
     */
    fun showRatingDialog(activity: Activity, callback: RatingCallback) {
        val stars = RatingBar(activity).apply {
            numStars = 5
            stepSize = 1f
        }
        // Wrapped, so the bar keeps its five stars instead of stretching to the dialog's width.
        val content = FrameLayout(activity).apply {
            addView(stars, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.rate_title)
            .setView(content)
            .setPositiveButton(R.string.rate_submit) { _, _ -> callback.onRatingSelected(stars.rating.toInt()) }
            .setNegativeButton(R.string.rate_later) { _, _ -> callback.onRatingSelected(-1) }
            .show()
    }

    fun openAppStore(activity: Activity) {
        val page = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
        activity.startActivity(Intent(Intent.ACTION_VIEW, page))
    }
}
