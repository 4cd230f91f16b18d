/*
 * Lists QualityOptionItem entries in data-binding rows and reports taps to an ItemClickListener by
 * adapter position. Reassigning items runs ItemsObserver, which diffs the old and new lists with
 * ItemDiffCallback. It then sends only the resulting inserts, removals, moves and changes to the
 * adapter, so rows update in place instead of the whole list being bound again. Rows count as the
 * same item when their option fields match, and as unchanged only when the whole items are equal.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DataSaverItemBinding
import app.media.QualityOptionItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ItemListAdapter constructor(private val callback: ItemClickListener) :
    RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    var items: List<QualityOptionItem> by ItemsObserver(emptyList(), this)

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    class ItemsObserver(
        initialValue: List<QualityOptionItem>, private val adapter: ItemListAdapter
    ) : ObservableProperty<List<QualityOptionItem>>(initialValue) {
        override fun afterChange(
            property: KProperty<*>, oldValue: List<QualityOptionItem>, newValue: List<QualityOptionItem>
        ) {
            val diffCallback = adapter.ItemDiffCallback(oldValue, newValue)
            // The diff runs on the thread that sets items. For example, replacing [A, B] with [A,
            // C], where C has a new option, yields one removal and one insertion at position 1.
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(adapter)
        }
    }

    inner class ItemViewHolder(val binding: DataSaverItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // adapterPosition is read at tap time, so it follows moves made by the diff; while the
            // row is being removed it can be RecyclerView.NO_POSITION (-1). The radio button gets
            // the same listener, so a tap on it reports the position too.
            itemView.setOnClickListener { callback.onItemClick(adapterPosition) }
            binding.selectedRadio.setOnClickListener { callback.onItemClick(adapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = DataSaverItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.item = item
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemDiffCallback(
        private val oldList: List<QualityOptionItem>, private val newList: List<QualityOptionItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].option == newList[newItemPosition].option
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses QualityOptionItem equality. When the options match but this returns false,
            // DiffUtil reports a change and that row is bound again.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
