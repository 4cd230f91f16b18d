/*
 * Shows each string in the list as a row whose subtitle is that string, with a nested
 * SectionAdapter list inside each row. The adapter holds the visibility flags as
 * ObservableBooleans and hands them to every row's binding, so each set…Visible call updates all
 * bound rows at once without a rebind. Taps on a row clear the retry flag, then call the
 * onHeaderClick or onRetry callbacks that the owner has set.
 */
package app.mycontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.ItemMyContentComingSoonBinding

class PackageListAdapter :
    ListAdapter<String, PackageListAdapter.PackageListViewHolder>(StringItemDiffCallback()) {

    /**
     * The adapter creates these flags once and every row binds to them, so toggling one flag
     * changes all rows together; the first four start true.
     */
    private val loadingVisible = ObservableBoolean(true)
    private val errorVisible = ObservableBoolean(true)
    private val contentVisible = ObservableBoolean(true)
    private val progressVisible = ObservableBoolean(true)

    private val retryVisible = ObservableBoolean(false)

    var pendingRefresh: Boolean = false
    var onRetry: (() -> Unit)? = null

    /**
     * Each view holder's init assigns this, so it points to the SectionAdapter of the row created
     * most recently, and it stays unset until the first row is created.
     */
    lateinit var packagesAdapter: SectionAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageListViewHolder {
        val binding = ItemMyContentComingSoonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PackageListViewHolder(binding)
    }

    fun hasPackagesAdapter(): Boolean = ::packagesAdapter.isInitialized

    override fun onBindViewHolder(holder: PackageListViewHolder, position: Int) {
        // The string at this position becomes the row's subtitle.
        getItem(position)?.let(holder::bind)
    }

    /**
     * Callers can read this, but only setOnHeaderClick can assign it.
     */
    var onHeaderClick: (() -> Unit)? = null
        private set

    fun setOnHeaderClick(onClick: () -> Unit) {
        onHeaderClick = onClick
    }

    fun setCheckboxVisible(visible: Boolean) {
        // The call does nothing before any row exists, because reading the uninitialized lateinit
        // would throw.
        if (hasPackagesAdapter()) packagesAdapter.checkboxVisible = visible
    }

    fun setLoadingVisible(visible: Boolean) {
        loadingVisible.set(visible)
    }

    fun setErrorVisible(visible: Boolean) {
        errorVisible.set(visible)
    }
    fun setRetryVisible(visible: Boolean) {
        retryVisible.set(visible)
    }

    fun setProgressVisible(visible: Boolean) {
        progressVisible.set(visible)
    }


    inner class PackageListViewHolder(
        private val binding: ItemMyContentComingSoonBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // This replaces the adapter-level reference on every holder creation, and the same
            // instance feeds this row's nested list below.
            packagesAdapter = SectionAdapter()
            binding.setShowLoading(loadingVisible)
            binding.setShowError(errorVisible)
            binding.setShowEmpty(contentVisible)
            binding.setShowRetry(progressVisible)
            binding.setShowContent(retryVisible)

            binding.root.setOnClickListener { onRowClick(it) }
            binding.infoButton.setOnClickListener { onInfoClick(it) }

           (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The pool keeps no spare views of type 0 for the nested list, so it inflates new ones
            // instead of reusing recycled ones.
            binding.recyclerView.recycledViewPool.setMaxRecycledViews(0, 0)

            binding.recyclerView.adapter = packagesAdapter

            binding.root.setOnClickListener { onBodyClick(it) }
            binding.setClickHandler(View.OnClickListener { onRetryClick() })

        }

        fun bind(subtitle: String) {
            binding.comingSoonSubtitle.text = subtitle
            // The new subtitle and any pending flag changes apply now rather than on the next
            // frame, so a recycled row does not briefly show old text.
            binding.executePendingBindings()
        }

        fun onRowClick(view: View) {
            setRetryVisible(false)
        }

        fun onInfoClick(view: View) {
            setRetryVisible(false)
        }

        fun onBodyClick(view: View) {
            setRetryVisible(false)
            // Retry is hidden before the owner's callback runs, so the callback sees the flag
            // already cleared.
            onHeaderClick?.invoke()
        }


        fun onRetryClick() {
            setRetryVisible(false)
            // The flag is cleared first here as well; if onRetry is unset, the tap only hides
            // retry.
            onRetry?.invoke()
        }

    }


}
