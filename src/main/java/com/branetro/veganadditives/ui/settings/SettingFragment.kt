/*
 * Builds the settings screen, binding two switches and a theme picker to SettingsViewModel.
 * Tapping a card flips its switch, and the switch's change listener writes the new value to the
 * view model. One coroutine tied to the view lifecycle keeps the theme preview label in line with
 * themeFlow, then loads each switch's start state once. The theme dialog is built on click from
 * the theme stored at that moment and is dismissed after a choice or when the view is destroyed.
 */
package com.branetro.veganadditives.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentSettingBinding
import app.preferences.ThemeMode
import repository.ThemeDialogRepository
import app.settings.SettingsViewModel
import com.branetro.veganadditives.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SettingFragment : Fragment() {

    private val viewModel: SettingsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }

    private val repository: ThemeDialogRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ThemeDialogRepository>()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: FragmentSettingBinding? = null
    private var themeDialog: Dialog? = null

    /**
     * Compares enum names rather than values; any name not matched falls back to the dark label.
     */
    private fun themeLabel(theme: ThemeMode): String =
        when (theme.name) {
            ThemeMode.THEME_LIGHT.name -> requireContext().getString(R.string.pref_theme_value_light)
            ThemeMode.THEME_AUTO.name -> requireContext().getString(R.string.pref_theme_value_auto)
            ThemeMode.THEME_DARK.name -> requireContext().getString(R.string.pref_theme_value_dark)
            else -> requireContext().getString(R.string.pref_theme_value_dark)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            FragmentSettingBinding.inflate(inflater, container, false).also {
                it.setViewModel(viewModel)
            }
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds and dismisses the dialog while the binding is still set, then clears both
        // references so nothing keeps the old view.
        requireBinding().unbind()
        themeDialog?.dismiss()
        themeDialog = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and replaces the theme card's click listener, so only one listener
        // is ever attached.
        setupButtons()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().lifecycleOwner = this.viewLifecycleOwner
        // Toggling the switch fires its checked-change listener below, so card taps and switch
        // taps both reach the view model through one path.
        requireBinding().numericalKeyboardCard.setOnClickListener {
            requireBinding().keyboardSearchSwitch.isChecked = !requireBinding().keyboardSearchSwitch.isChecked
        }

        requireBinding().keyboardSearchSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setNumericKeyboard(isChecked)
        }
        requireBinding().wrapListItemCard.setOnClickListener {
            requireBinding().wrapSearchSwitch.isChecked = !requireBinding().wrapSearchSwitch.isChecked
        }
        requireBinding().wrapSearchSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setWrapTextListItem(isChecked)
        }

        // launchIn starts the theme collection as a child job, so this block goes on to the
        // one-time switch reads while collection keeps running until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Observe theme mode changes and update the preview
            viewModel.themeFlow
                .onEach { preference ->
                    viewModel.setPreviewTheme(themeLabel(preference.theme))
                    Log.d("SettingFragment", themeLabel(preference.theme))
                }.launchIn(this)
            // Setting isChecked calls the listener only if the state changes, and then writes the
            // same stored value back to the view model.
            requireBinding().keyboardSearchSwitch.isChecked = viewModel.numericKeyboardFlow.first()
            requireBinding().wrapSearchSwitch.isChecked = viewModel.wrapTextFlow.first()
        }
    }

    private fun requireBinding() = binding!!

    private fun setupButtons() {
        // Choix du thème
        requireBinding().themeCard.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Reads the stored theme once, at click time, so the dialog opens on the current
                // choice.
                val current = viewModel.themeFlow.first().theme
                themeDialog =
                    repository.createThemeDialog(
                        requireActivity(),
                        current,
                    ) { selected ->
                        viewModel.onThemeSelected(selected)
                        themeDialog?.dismiss()
                    }
                themeDialog?.show()
            }
        }
    }
}
