package material

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MyContentCommonBinding
import app.list.adapter.DisplayItemAdapter
import app.mycontent.SectionAdapter
import app.mycontent.StringKeyDiffCallback

/**
 * The "your exams" section of the purchase screen: a titled row whose inner list shows the
 * learner's exams. packagesAdapter holds the section's packages when a batch is shown instead.
 */
class LiveClassesMaterialAdapter :
    ListAdapter<String, LiveClassesMaterialAdapter.ExamsViewHolder>(StringKeyDiffCallback()) {

    private val displayAdapter = DisplayItemAdapter()

    // Shared by every row, so one set() updates each bound section at once.
    private val loadingVisible = ObservableBoolean(true)
    private val contentVisible = ObservableBoolean(true)

    fun setLoadingVisible(visible: Boolean) = loadingVisible.set(visible)

    fun setContentVisible(visible: Boolean) = contentVisible.set(visible)

    lateinit var packagesAdapter: SectionAdapter

    fun getDisplayAdapter(): DisplayItemAdapter = displayAdapter

    fun hasPackagesAdapter(): Boolean = ::packagesAdapter.isInitialized

    fun setCheckboxVisible(visible: Boolean) {
        packagesAdapter.checkboxVisible = visible
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamsViewHolder =
        ExamsViewHolder(MyContentCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ExamsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ExamsViewHolder(
        private val binding: MyContentCommonBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            if (!hasPackagesAdapter()) packagesAdapter = SectionAdapter()
            binding.setLoading(loadingVisible)
            binding.setEmpty(contentVisible)
            binding.recyclerView.adapter = displayAdapter
        }

        fun bind(title: String) {
            binding.titleText.text = title
        }
    }
}
