/*
 * Shows a paged list of additives with a search box and a sort and filter menu, and opens a detail
 * screen when the view model reports a chosen item. Paging data flows from AdditiveListViewModel
 * into AdditiveAdapter, and trimmed search text and dialog choices flow back into the view model.
 * The view binding exists only from onCreateView until onDestroyView. onCreateView must store the
 * view model in the binding before onViewCreated, because setupListAdapter reads it from there.
 */
package com.branetro.veganadditives.ui.home.list

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SearchView.OnQueryTextListener
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.FragmentListBinding
import list.AdditiveAdapter
import app.ui.list.AdditiveListViewModel
import com.branetro.veganadditives.R
import utils.AdditiveDividerDecoration
import utils.EventObserver
import utils.FilterHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AdditiveListFragment : Fragment(), MenuProvider {
    private var _binding: FragmentListBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    private lateinit var adapter: AdditiveAdapter
    /**
     * Lazy, so the view model is first resolved when onCreateView stores it in the binding.
     */
    private val viewModel: AdditiveListViewModel by lazy { getViewModel() }
    /**
     * Kept so onDestroyView can dismiss a dialog that is still open, and so the dialog's own
     * callback can close it.
     */
    private var dialog: Dialog? = null
    /**
     * Resolved from Koin the first time the filter dialog is opened.
     */
    private val filterHelper: FilterHelper by lazy { getKoin().get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the adapter from the RecyclerView.
        binding.recyclerView.adapter = null
        // Detaches the data binding from the view model before the reference is dropped.
        binding.unbind()
        dialog?.dismiss()
        dialog = null
        // Cleared last because the steps above still go through the binding getter.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        // The provider is tied to the view lifecycle at RESUMED, so the menu is added on resume
        // and removed when the view drops below it, and a recreated view does not add a second
        // copy.
        val menuHost: MenuHost = requireActivity()

        // Use addMenuProvider with the fragment's view lifecycle owner
        menuHost.addMenuProvider(
            this,
            viewLifecycleOwner, // Link the lifecycle to Fragment's View lifecycle
            Lifecycle.State.RESUMED
        )

        // The adapter is set up before navigation events are observed.
        setupListAdapter()
        observeResults()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false for other items, such as search, leaves them to other handlers.
        if (menuItem.itemId == R.id.filter) {
            openFilterDialog()
            return true
        }
        return false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Inflate the menu XML file
        menuInflater.inflate(R.menu.options_menu, menu)

        val searchItem = menu.findItem(R.id.search)
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = searchView.resources.getString(R.string.search)
        // Without this the expanded SearchView keeps its default width cap instead of filling the
        // toolbar.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.isSubmitButtonEnabled = false
        // Set input type depending on the numeric keyboard setting
        lifecycleScope.launch {
            // Only the current value is read, so the keyboard type is not updated if the setting
            // changes later.
            val numericKeyboard = viewModel.numericKeyboardFlow.first()
            // For example, a true setting gives the phone keypad for typing a number such as 330,
            // and false gives a normal text keyboard with the filter variation.
            val inputType = if (numericKeyboard) {
                InputType.TYPE_CLASS_PHONE
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER
            }
            searchView.inputType = inputType
        }


        // Both callbacks send trimmed text, so the list is refiltered on every keystroke, and " e
        // 300 " becomes "e 300". Returning true marks the event as handled.
        searchView.setOnQueryTextListener(object : OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.setSearchText(query.trim())
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.setSearchText(newText.trim())
                return true
            }
        })
    }

    /**
     * letter and id come from the view model's results event.
     */
    private fun navigateToAdditive(letter: String, id: Int) {
        // The destination takes the id as text, so it is converted here.
        // The cast makes Kotlin read Companion as the Java static field, not the nested class.
        val direction = (ListFragmentDirections.Companion as ListFragmentDirections.Companion).actionListFragmentToListDetailFragment(letter, id.toString())
        findNavController().navigate(direction)
    }

    private fun openFilterDialog() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each first() takes one current settings value, used to preselect the sort order and
            // filter in the dialog.
            val sortOrder = viewModel.settingsFlow.first().sortOrder
            val filter = viewModel.settingsFlow.first().filter
            val context = requireActivity()
            // The callback writes the sort order before the filter, then closes the dialog stored
            // in the field.
            dialog = filterHelper.createDialog(context, sortOrder, filter) { sort, filter ->
                viewModel.onSortOrderSelected(sort) // Update sort order in viewmodel
                viewModel.onFilterSelected(filter) //Update filter in viewmodel
                dialog?.dismiss()
            }
            // Runs in the view lifecycle scope, so the dialog is not shown if the view is
            // destroyed before the settings arrive.
            dialog?.show()
        }
    }

    private fun observeResults() {
        // Observed with the view lifecycle owner, so no navigation is attempted after the view is
        // gone.
        viewModel.results.observe(viewLifecycleOwner, EventObserver { event ->
            val (letter, id) = event // Destructure the data from the event
            navigateToAdditive(letter, id)
        })
    }

    private fun setupListAdapter() {
        // This is the instance stored in onCreateView; if it is null, no adapter or collector is
        // set up.
        val viewModel = binding.viewModel
        Log.d("AdditiveListFragment", "setupListAdapter: ")
        if (viewModel != null) {
            adapter = AdditiveAdapter(viewModel)

            // Disable item animations
            binding.recyclerView.itemAnimator = null

            binding.recyclerView.adapter = adapter

            // Custom divider
            binding.recyclerView.addItemDecoration(
                AdditiveDividerDecoration(requireContext(), R.drawable.line_divider)
            )
            // Scoped to the view, so a recreated view does not add a second collector.
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels a pending submitData when a newer PagingData arrives.
                viewModel.pagingData.collectLatest { pagingData ->
                    Log.d("AdditiveListFragment", "setupListAdapter: Dana")
                    adapter.submitData(pagingData)
                }
            }
        } else {
            Log.d("Viewmodel", "ViewModel not initialized when attempting to set up adapter.")
        }
    }
}
