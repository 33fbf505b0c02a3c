package list

import additives.Additive
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding
import app.ui.list.AdditiveListViewModel

/**
 * Rows of the additive list: code, name and status icon; a tap goes to the view model.
 */
class AdditiveAdapter(private val viewModel: AdditiveListViewModel) :
    PagingDataAdapter<Additive, AdditiveAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        binding.setItem(getItem(position))
        binding.setViewModel(viewModel)
        // The wrap-text setting: long texts run onto more lines instead of being cut short.
        val wrap = viewModel.wrapTextState.value
        for (text in listOf(binding.primaryText, binding.secondaryText)) {
            text.maxLines = if (wrap) Int.MAX_VALUE else 1
            text.ellipsize = if (wrap) null else TextUtils.TruncateAt.END
        }
        binding.executePendingBindings()
    }

    private object DIFF : DiffUtil.ItemCallback<Additive>() {
        override fun areItemsTheSame(oldItem: Additive, newItem: Additive) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Additive, newItem: Additive) = oldItem == newItem
    }
}
