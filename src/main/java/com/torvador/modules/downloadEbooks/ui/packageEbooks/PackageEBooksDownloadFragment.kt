/*
 * Lists purchased packages that have downloaded ebooks and lets the user open or delete them.
 * Dependencies are injected in onAttach, and the RecyclerView and LiveData observers are set up in
 * onActivityCreated. Each onResume registers a download listener and asks the view model for a
 * fresh list, and onPause unregisters it. The view model's list goes to EbookAdapter, and a
 * failure status switches the screen to an empty state. A tap opens EBookDownloadListActivity for
 * the package; a confirmed long press passes the adapter's current list and the position to the
 * view model for deletion.
 */
package com.torvador.modules.downloadEbooks.ui.packageEbooks

import app.ebook.list.EbookAdapter
import app.analytics.AnalyticsTracker
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EbooksDownloadBinding
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.downloadEbooks.ui.ebooks.EBookDownloadListActivity
import com.torvador.modules.downloadEbooks.ui.packageEbooks.viewModel.PackageEBooksDownloadViewModel
import com.torvador.modules.gold.shared.net.STATUS
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils
import com.tonyodev.fetch2.Download
import app.download.store.FetchDownloadManager
import app.extensions.AppExtensionsKt
import app.injection.PackageEBooksDownloadComponent
import javax.inject.Inject
import app.storage2.PurchasedItem

class PackageEBooksDownloadFragment : Fragment() {
    private var _binding: EbooksDownloadBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and cleared;
     * reading it outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Kept so showDeleteDialog can tell whether a dialog is already on screen.
     */
    private var alertDialog: Dialog? = null

    private lateinit var adapter: EbookAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is lateinit and is filled by the injection in onAttach, so the view model must
     * not be touched before then; its first use, in onActivityCreated, comes later.
     */
    private val viewModel: PackageEBooksDownloadViewModel by viewModels { viewModelFactory }

    /**
     * Only onQueued does anything: a newly queued download reloads the package list, and the other
     * events are ignored.
     */
    private val downloadListener = object : FetchDownloadManager.DownloadEventListener {
        override fun onQueued(download: Download) {
            viewModel.getDownloadedPackageEbookList()
        }

        override fun onAdded(download: Download) {
        }

        override fun onRemoved(download: Download) {
        }

        override fun onProgressChanged(download: Download) {
        }

        override fun onCompleted(download: Download) {
        }

        override fun onFailed(download: Download) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        PackageEBooksDownloadComponent.builder()
            .appComponent(AppExtensionsKt.getMainApp(this).getAppComponent())
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = EbooksDownloadBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.progressBar.visibility = View.VISIBLE

        setupRecyclerView()

        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The listener is registered under this fragment in onResume and removed here, so download
        // events reach it only while the fragment is resumed.
        FetchDownloadManager.INSTANCE.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        FetchDownloadManager.INSTANCE.addListener(this, downloadListener)
        // Reloading on every resume lets the list reflect changes made while the screen was away,
        // such as after returning from EBookDownloadListActivity.
        viewModel.getDownloadedPackageEbookList()
    }

    private fun setupRecyclerView() {
        adapter = EbookAdapter(createItemListener(), createDeleteListener())
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified name is needed because inside apply a bare adapter means the
            // RecyclerView's own property.
            adapter = this@PackageEBooksDownloadFragment.adapter
        }
    }

    private fun createItemListener(): EbookAdapter.EbookClickListener {
        return object : EbookAdapter.EbookClickListener {
            override fun onClick(packageDownloadInfo: PurchasedItem) {
                openEbookList(packageDownloadInfo)
            }
        }
    }

    private fun createDeleteListener(): EbookAdapter.EbookLongClickListener {
        return object : EbookAdapter.EbookLongClickListener {
            override fun onLongClick(position: Int) {
                showDeleteDialog(position)
            }
        }
    }

    fun openEbookList(packageData: PurchasedItem) {
        // The package id, title and expiry date travel to EBookDownloadListActivity as extras
        // under these string keys.
        val intent = Intent(requireContext(), EBookDownloadListActivity::class.java)
            .apply {
                putExtra("INTENT_PACKAGE_ID", packageData.productId)
                putExtra("INTENT_PACKAGE_NAME", packageData.title)
                putExtra("INTENT_PACKAGE_EXPIRE_TIME", packageData.expireDate)
            }

        startActivity(intent)
    }

    private fun showDeleteDialog(position: Int) {
        // Extra long presses while a dialog is open are ignored, so this path never stacks a
        // second confirmation.
        if (alertDialog?.isShowing == true) {
            return
        }

        // Delete dismisses the dialog and removes the item at position; Cancel or back only closes
        // it.
        alertDialog = AlertDialog.Builder(requireActivity(), R.style.AlertDialog)
            .setTitle(getString(R.string.delete_ebook_))
            .setMessage(getString(R.string.are_you_sure_you_want_to_remove_all_downloaded_ebooks_in_this_course))
            .setPositiveButton(getString(R.string.delete).uppercase()) { dialog, which ->
                onDeleteConfirmed(position, dialog, which)
            }
            .setNegativeButton(getString(R.string.cancel).uppercase(), ::dismissDialog)
            .setCancelable(true)
            .show()
    }

    private fun observeViewModel() {
        binding.progressBar.visibility = View.GONE

        viewModel.status.observe(viewLifecycleOwner) {
            // Only failure is handled here; success needs nothing more because the list observer
            // below updates the screen.
            if (it == STATUS.FailureStatus.INSTANCE) {
                showEmptyState()
            }
        }

        viewModel.downloadedEbookLiveData
            .observe(viewLifecycleOwner) { downloadedList: List<PurchasedItem?> ->
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyView.root.visibility = View.GONE
                adapter.submitList(downloadedList)
            }
    }

    fun scrollToTop() {
        // Returns when the fragment is detached or its view is gone, because binding would throw
        // without a view.
        if (activity == null || !isAdded || _binding == null) {
            return
        }

        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager != null) {
            // The cast holds because setupRecyclerView installs a LinearLayoutManager.
            val linearLayoutManager = layoutManager as LinearLayoutManager
            // For long distances the list first jumps to item 10, so the smooth scroll animates
            // over about ten rows. For example, with item 50 at the top, it jumps to 10 and then
            // glides to 0.
            if (linearLayoutManager.findFirstVisibleItemPosition() > 10) {
                binding.recyclerView.scrollToPosition(10)
            }
        }

        binding.recyclerView.smoothScrollToPosition(0)
    }

    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        binding.emptyView.root.visibility = View.VISIBLE
        // The !! turns a missing view id in the empty layout into an immediate exception.
        binding.emptyView.root.findViewById<TextView>(R.id.emptyViewMessageTitle)!!.text =
            getString(R.string.no_ebook_downloaded)
        binding.emptyView.root.findViewById<TextView>(R.id.emptyViewMessage)!!.text =
            getString(R.string.downloaded_ebooks_available_here)
        binding.emptyView.root.findViewById<TextView>(R.id.emptyViewBuy)!!.text =
            getString(R.string.go_back)

        // Set up click listener for the button
        binding.emptyView.emptyViewBuy.setOnClickListener(::onCloseClicked)
    }

    private fun initData() {
        observeViewModel()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onDeleteConfirmed(position: Int, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        deleteEbook(position)
    }

    private fun deleteEbook(position: Int) {
        // The list is read from the adapter when the user confirms, and position indexes into it
        // both for the analytics title and for the view model call.
        val list = adapter.currentList
        AnalyticsTracker.trackDownloadedEbookRemoved(
            list[position].title,
            null
        )
        viewModel.deleteDownloadedEbook(list, position)

        MainApp.instance.appHelper
            .logEvent("downloaded_ebook_deleted", null)

        // The toast appears right after the request is sent, before the view model reports the
        // outcome.
        ToastUtils.show(
            requireActivity(),
            getString(R.string.ebook_deleted),
            ToastType.DEFAULT
        )
    }

    private fun onCloseClicked(view: View) {
        val activity = requireActivity()
        if (!isAdded) {
            return
        }

        activity.finish()
    }
}
