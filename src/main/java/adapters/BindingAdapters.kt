package adapters

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.branetro.veganadditives.R
import util.AdditiveStatusFormatter

/**
 * Adapters the bindings call for an additive's Animal value (0 vegan, 1 not vegan, 2 maybe vegan)
 * and its description.
 */
object BindingAdapters {

    @JvmStatic
    @BindingAdapter("animalImage")
    fun setAnimalImage(view: ImageView, animal: Int) {
        view.setImageResource(
            when (animal) {
                0 -> R.drawable.status_vegan
                1 -> R.drawable.status_not_vegan
                else -> R.drawable.status_maybe_vegan
            }
        )
    }

    @JvmStatic
    @BindingAdapter("animalText")
    fun setAnimalText(view: TextView, animal: Int) {
        view.text = AdditiveStatusFormatter.toFriendlyString(view.context, animal)
    }

    /**
     * The stored text holds literal backslash-n pairs between paragraphs; each becomes a blank line.
     */
    @JvmStatic
    @BindingAdapter("formattedText")
    fun setFormattedText(view: TextView, text: String?) {
        view.text = text?.replace("\\n", "\n\n")
    }
}
