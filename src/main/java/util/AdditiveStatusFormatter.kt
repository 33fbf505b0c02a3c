package util

import android.content.Context
import com.branetro.veganadditives.R

object AdditiveStatusFormatter {

    /**
     * The label of an Animal value: 0 vegan, 1 not vegan, anything else maybe vegan.
     */
    @JvmStatic
    fun toFriendlyString(context: Context, animal: Int): String =
        context.getString(
            when (animal) {
                0 -> R.string.status_vegan
                1 -> R.string.status_not_vegan
                else -> R.string.status_maybe_vegan
            }
        )
}
