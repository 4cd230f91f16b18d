/*
 * Shows each string as a row titled by that string, with a nested SectionAdapter list inside each
 * row. Every row's binding receives two ObservableBooleans owned by the adapter, and both start
 * true. Because of that, setLoadingVisible and setContentVisible change all bound rows at once.
 */
package app.mycontent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.MyContentCommonBinding

class PackageSelectAdapter :
    ListAdapter<String, PackageSelectAdapter.PackageSelectViewHolder>(StringKeyDiffCallback()) {

    /**
     * Code in the same module can observe or read these shared flags directly.
     */
    internal val loadingVisible = ObservableBoolean(true)
    internal val contentVisible = ObservableBoolean(true)

    /**
     * Every new row holder reassigns this, so call hasPackagesAdapter first to avoid reading it
     * while it is uninitialized.
     */
    lateinit var packagesAdapter: SectionAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageSelectViewHolder {
        val binding = MyContentCommonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PackageSelectViewHolder(binding)
    }

    fun hasPackagesAdapter(): Boolean = ::packagesAdapter.isInitialized

    override fun onBindViewHolder(holder: PackageSelectViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    fun setLoadingVisible(visible: Boolean) {
        loadingVisible.set(visible)
    }

    fun setContentVisible(visible: Boolean) {
        contentVisible.set(visible)
    }

    inner class PackageSelectViewHolder(
        private val binding: MyContentCommonBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            packagesAdapter = SectionAdapter()
            binding.setLoading(loadingVisible)
            binding.setEmpty(contentVisible)

            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The nested list uses the same SectionAdapter instance that was just stored in
            // packagesAdapter.
            binding.recyclerView.adapter = packagesAdapter
        }


        fun bind(subtitle: String) {
            binding.titleText.text = subtitle
            // This flushes the binding at once, so the title and the shared flags are current
            // before the row is drawn.
            binding.executePendingBindings()
        }

    }

}
