package utils

interface RatingCallback {
    /**
     * The stars chosen (0 to 5), or -1 when the dialog is declined.
     */
    fun onRatingSelected(rating: Int)
}
