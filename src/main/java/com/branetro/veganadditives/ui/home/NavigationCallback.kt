/*
 * Handles a rating from the drawer's rate dialog: a rating of 4 or more opens the app store, 0 to
 * 3 sends feedback, and any rating turns off the rate-app prompt.
 */
package com.branetro.veganadditives.ui.home

import utils.FeedbackUtils
import utils.RatingCallback
import utils.RatingDialogUtils

class NavigationCallback internal constructor(private val activity: HomeActivity) : RatingCallback {
    override fun onRatingSelected(rating: Int) {
        if (rating >= 4) {
            RatingDialogUtils.openAppStore(activity)
        } else if (rating >= 0) {
            FeedbackUtils.sendFeedback(activity)
        }
        activity.viewModel.setRateAppEnabled(false)
    }
}
