/*
 * Builds the dialog from two radio groups, one per setting, each filled from a string array and
 * checked at the current enum's ordinal. On OK, the position of each checked button is turned back
 * into an enum value by index. For that to work, each string array must list its labels in the
 * same order as its enum's values.
 */
package utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.preferences.FilterMode
import app.preferences.SortOrder
import com.branetro.veganadditives.R

/**
 * Builds the list's sort-and-filter dialog: one choice of the four sort orders and one of the four
 * filters, the current ones checked; OK hands both to [onApply].
 */
class FilterHelper {

    fun createDialog(
        context: Context,
        sortOrder: SortOrder,
        filter: FilterMode,
        onApply: (SortOrder, FilterMode) -> Unit,
    ): Dialog {
        val sorts = choices(context, R.array.sort_orders, sortOrder.ordinal)
        val filters = choices(context, R.array.filter_modes, filter.ordinal)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 20 dp converted to pixels for this screen; the top padding is half of that and the
            // bottom padding is none.
            val padding = (20 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, 0)
            addView(TextView(context).apply { setText(R.string.sort_by) })
            addView(sorts)
            addView(TextView(context).apply { setText(R.string.show) })
            addView(filters)
        }
        return AlertDialog.Builder(context)
            .setTitle(R.string.filter)
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onApply(SortOrder.values()[sorts.checkedIndex()], FilterMode.values()[filters.checkedIndex()])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /** A radio group of the labels in [labels], in the enum's order. */
    private fun choices(context: Context, labels: Int, checked: Int) = RadioGroup(context).apply {
        context.resources.getStringArray(labels).forEachIndexed { index, label ->
            addView(RadioButton(context).apply {
                // Each button needs its own id, because RadioGroup tracks the checked button by id
                // and checkedIndex looks the button up again by that id.
                id = View.generateViewId()
                text = label
                isChecked = index == checked
            })
        }
    }

    /**
     * Maps the checked id back to the button's position in the group. A radio button cannot be
     * unchecked by tapping, so once a button is checked the index stays in range.
     */
    private fun RadioGroup.checkedIndex() = indexOfChild(findViewById(checkedRadioButtonId))
}
