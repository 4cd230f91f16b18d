/*
 * Shows answer models in a RecyclerView. Each row gets its model and a click handler through a
 * data-binding layout. Assigning answers goes through AnswerObserver, which calls
 * notifyDataSetChanged after every set, so every visible row is bound again. A tap on a row passes
 * that row's position to the constructor callback.
 */
package app.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AnswerListItemBinding
import com.torvador.ivs.player.entity.AnswerDataModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@SuppressLint("NotifyDataSetChanged")
class AnswerAdapter constructor(private val onAnswerClicked: (answerPosition: Int) -> Unit) :
    RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

    var answers: List<AnswerDataModel> by AnswerObserver(emptyList(), this)

    class AnswerObserver(
        initialValue: List<AnswerDataModel>, private val adapter: AnswerAdapter
    ) : ObservableProperty<List<AnswerDataModel>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>, oldValue: List<AnswerDataModel>, newValue: List<AnswerDataModel>
        ) {
            // Fires only when answers is reassigned, so changing the contents of the same list in
            // place refreshes nothing.
            adapter.notifyDataSetChanged()
        }
    }

    inner class AnswerViewHolder(val binding: AnswerListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val binding = AnswerListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AnswerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        holder.binding.answerModel = answers[position]
        holder.binding.clickHandler = View.OnClickListener {
            // The position is the one captured when the row was bound, not a value read at tap
            // time.
            onAnswerClicked(position)
        }
    }

    override fun getItemCount(): Int {
        return answers.size
    }
}
