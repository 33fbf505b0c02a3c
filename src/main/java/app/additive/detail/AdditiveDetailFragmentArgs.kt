package app.additive.detail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the detail destination, as safe-args would generate them: the title (the code) and
 * the item's id as text, which may be null.
 */
class AdditiveDetailFragmentArgs(val listDetailTitle: String, val itemId: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdditiveDetailFragmentArgs {
            val title = requireNotNull(bundle.getString("listDetailTitle")) {
                "Required argument \"listDetailTitle\" is missing or null"
            }
            return AdditiveDetailFragmentArgs(title, bundle.getString("itemId"))
        }
    }
}
