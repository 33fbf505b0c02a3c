package repository

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.preferences.ThemeMode
import com.branetro.veganadditives.R

/**
 * Builds the theme dialog: the three themes, the current one checked; a tap hands the choice to
 * [onSelected].
 */
class ThemeDialogRepository {

    fun createThemeDialog(activity: Activity, current: ThemeMode, onSelected: (ThemeMode) -> Unit): Dialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.pref_theme_title)
            .setSingleChoiceItems(R.array.theme_modes, current.ordinal) { _, which ->
                onSelected(ThemeMode.values()[which])
            }
            .create()
}
