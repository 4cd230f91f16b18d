/*
 * Shows the ebooks downloaded for one package and lets the user open or delete them. onAttach
 * injects the dependencies and reads the package details from the arguments. onActivityCreated
 * builds the adapter, asks the view model for the list and observes its LiveData. A tap goes
 * through the policy dialog, or straight to onPolicyAccepted, which checks the file status and
 * then opens the local file, starts a download and opens the ebook online, or shows an error
 * toast. The shared ebookOpened field carries the chosen ebook between these steps, and a download
 * listener active between onResume and onPause reloads the list.
 */
package com.torvador.modules.downloadEbooks.ui.ebooks

import ebook.adapter.EbookDownloadAdapter
import app.analytics.AnalyticsTracker
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.Gated
import app.binding.EbooksDownloadBinding
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.db.ContentDatabase
import com.torvador.manager.EnvironmentManager
import com.torvador.modules.downloadEbooks.ui.ebooks.viewModel.EBooksDownloadViewModel
import com.torvador.modules.gold.shared.net.STATUS
import com.torvador.modules.pdf.ui.PDFViewActivity
import app.download.model.EBook
import com.torvador.modules.storefront.ui.PolicyDialogFragment
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import com.tonyodev.fetch2.Download
import app.download.store.FetchDownloadManager
import app.extensions.AppExtensionsKt
import app.injection.EBooksDownloadComponent
import java.util.Locale
import javax.inject.Inject
import app.content.sync.EbookFileManager

class EBooksDownloadFragment : Fragment(), PolicyDialogFragment.PolicyAcceptedListener, Gated {

    //region Variables
    private var binding: EbooksDownloadBinding? = null

    /**
     * Filled in by the injection in onAttach, which must run before eBookViewModel is first read,
     * because the lazy viewModels delegate uses this factory.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private val eBookViewModel: EBooksDownloadViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var fileDownloadManager: EbookFileManager

    /**
     * Set only when arguments exist, so loadEbooks throws UninitializedPropertyAccessException if
     * the fragment was created without a bundle.
     */
    lateinit var packageId: String
    lateinit var packageName: String
    /**
     * Stays 0 when the argument is absent, and is handed to the adapter at setup.
     */
    private var packageExpireTime: Long = 0
    /**
     * Holds the delete confirmation so showDeleteDialog can tell whether one is already on screen.
     */
    private var dialog: Dialog? = null

    /**
     * Written by the click and long-click listeners and read later by onPolicyAccepted and
     * openOfflineFile.
     */
    lateinit var ebookOpened: EBook
    //endregion

    //region Components
    private lateinit var mAdapter: EbookDownloadAdapter

    /**
     * Only the queued event does anything: it reloads the list so a newly requested download
     * appears.
     */
    private val downloadListener = object : FetchDownloadManager.DownloadEventListener {
        override fun onAdded(download: Download) {}
        override fun onQueued(download: Download) {
            loadEbooks()
        }
        override fun onFailed(download: Download) {}
        override fun onRemoved(download: Download) {}
        override fun onCompleted(download: Download) {}
        override fun onProgressChanged(download: Download) {}
    }
    //endregion

    //region Overridden Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EbooksDownloadBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EBooksDownloadComponent.builder()
            .appComponent(AppExtensionsKt.getMainApp(this).getAppComponent())
            .build()
            .inject(this)

        // Read the package details passed in the arguments
        arguments?.let {
            // The string template turns a missing key into the literal text "null", not a Kotlin
            // null.
            packageId = "${it.getString("INTENT_PACKAGE_ID")}"
            packageExpireTime = it.getLong("INTENT_PACKAGE_EXPIRE_TIME")
            packageName = "${it.getString("INTENT_PACKAGE_NAME")}"
        }
    }

    /**
     * The adapter must exist before observeData, because the list observer calls
     * mAdapter.submitList.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getBinding().progressBar.visibility = View.VISIBLE
        setupRecyclerView()
        loadEbooks()
        observeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any getBinding call after this point fails on the non-null assertion.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // The listener is registered and removed under this fragment as key, so it only receives
        // events while the fragment is resumed.
        FetchDownloadManager.INSTANCE.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        FetchDownloadManager.INSTANCE.addListener(this, downloadListener)
    }

    /**
     * position is only used when no ebook has been chosen yet; with a list of 3, a position of 3
     * or -1 returns without doing anything.
     */
    override fun onPolicyAccepted(position: Int) {
        if (!this::ebookOpened.isInitialized) {
            if (position == -1 || position >= mAdapter.currentList.size) {
                return
            }
            // No ebook selected yet, take it from the list
            ebookOpened = mAdapter.currentList[position]
        }

        // Check if this ebook is already downloaded on the device
        val fileName = fileDownloadManager.buildFileName(ebookOpened.packageId, ebookOpened.ebookId)
        // The answer arrives asynchronously through fileStatus, which is observed below.
        eBookViewModel.checkFilePathExists(fileName, fromPhnMemory = false)

        //track downloaded ebook opened
        AnalyticsTracker.trackDownloadedEbookOpened(
            packageName,
            ebookOpened.title,
        )

        // Clears observers from earlier calls so that one status update does not open or download
        // the file several times.
        eBookViewModel.fileStatus.removeObservers(viewLifecycleOwner)
        eBookViewModel.fileStatus.observe(viewLifecycleOwner) {
            // The pair holds the status first and the local path second.
            if (it.first == STATUS.SuccessStatus.INSTANCE) { // Found the file path on the device
                // Open the file with our viewer
                openOfflineFile(it.second)
            } else {
                // File status not found kicked in
                if(Utils.hasActiveNetwork()) {
                    // Mark it as download requested
                    val url = EnvironmentManager.getStoreUrl() + ebookOpened.packageId + "_" + ebookOpened.ebookId + "_" + ebookOpened.contentLink
                    val destination = EbookFileManager.getEbookFile(fileName, false).absolutePath
                    // The group id is the hash of packageId, so all downloads from one package
                    // share a group.
                    FetchDownloadManager.enqueueDownload(
                        url,
                        destination,
                        ebookOpened.packageId.hashCode(),
                        ebookOpened.ebookId,
                        ebookOpened.title
                    )
                    // Open it online
                    val filePath = ebookOpened.packageId + "_" + ebookOpened.ebookId + "_" + ebookOpened.contentLink
                    PDFViewActivity.launch(
                        activity = requireActivity(),
                        fileNameURl = filePath,
                        pdfLaunchMode = "online",
                        pageNo = ebookOpened.pageNumber,
                        eBookName = ebookOpened.title,
                        parentPackageId = ebookOpened.packageId,
                        isFlutterPdf = false,
                        thumbnail = ebookOpened.thumbnail
                    )

                } else {
                    // With no file and no network, the user only sees the file_moved error.
                    ToastHelper.showToast(requireActivity(), R.string.file_moved, ToastType.ERROR)
                }
              }
        }
    }

    /**
     * Always leaves the screen through the activity's back handling and reports true.
     */
    override fun canProceed(): Boolean {
        requireActivity().onBackPressed()
        return true
    }

    //endregion

    //region Functional Methods
    private fun loadEbooks() {
        eBookViewModel.getDownloadedEbookList(packageId)
    }

    private fun deleteEbook(position: Int) {
        if (position != -1 && position < mAdapter.currentList.size) {
            // Casts the adapter's list so the view model gets a plain List of EBook.
            val currentList = mAdapter.currentList as List<EBook>

            //track downloaded ebook removed
            AnalyticsTracker.trackDownloadedEbookRemoved(
                packageName,
                currentList[position].title,
            )

            // The view model gets the whole list plus the index, not just the single item.
            eBookViewModel.deleteDownloadedEbook(currentList, position)
            MainApp.getInstance().appHelper.trackEvent("downloaded_ebook_deleted", null)

            ToastHelper.showToast(requireActivity(), getString(R.string.ebook_deleted), ToastType.DEFAULT)
        }
    }

    private fun goBack() {
        canProceed()
    }
    //endregion

    //region Method(s)
    private fun observeData() {

        // Hidden as soon as the observers are registered, not when the first data arrives.
        getBinding().progressBar.visibility = View.GONE

        eBookViewModel.status.observe(viewLifecycleOwner) {
            // A failed load closes the screen through canProceed.
            if (it == STATUS.FailureStatus.INSTANCE) {
                goBack()
            }
        }

        eBookViewModel.ebookList.observe(viewLifecycleOwner) { ebookList ->
            getBinding().recyclerView.visibility = View.VISIBLE
            getBinding().emptyView.root.visibility = View.GONE
            mAdapter.submitList(ebookList)
        }
    }

    private fun openOfflineFile(filePath: String) {
        val activity = requireActivity()
        // Offline opening resumes at the page stored in the database, while online opening uses
        // the ebook's own pageNumber.
        val pageNumber = ContentDatabase.getInstance().getPageNumber(packageId, ebookOpened.ebookId)
        PDFViewActivity.launch(
            activity = activity,
            fileNameURl = filePath,
            pdfLaunchMode = "offline",
            pageNo = pageNumber
        )
    }

    private fun setupRecyclerView() {
        mAdapter = EbookDownloadAdapter(
            activity,
            packageExpireTime,
            createClickListener(),
            createLongClickListener(),
        )
        // Vertical list using the recycler view's own context.
        getBinding().recyclerView.layoutManager = LinearLayoutManager(getBinding().recyclerView.context)
        getBinding().recyclerView.adapter = mAdapter
    }
    //endregion

    //region Helper Methods
    private fun getBinding(): EbooksDownloadBinding {
        return binding!!
    }

    private fun createClickListener(): EbookDownloadAdapter.EbookClickListener {
        return object : EbookDownloadAdapter.EbookClickListener {
            override fun onClick(view: View, contentData: EBook, position: Int) {
                // A tap on the status icon deletes the item; a tap anywhere else opens it.
                if (view.id == R.id.downloaded_status_icon) { // Delete eBook
                    showDeleteDialog(position)
                } else {
                    ebookOpened = contentData

                    val isEbookShown = ContentDatabase.getInstance().getEbookShowCw(ebookOpened.ebookId)
                    // When the stored flag is 0, the policy dialog is shown first; otherwise the
                    // ebook opens at once.
                    if (isEbookShown == 0) {
                        PolicyDialogFragment.newInstance(
                            ebookOpened.ebookId.toInt(),
                            0,
                            null
                        ).show(childFragmentManager, "ebook_policy_dialog_fragment")
                    }else {
                        // Show eBook
                        onPolicyAccepted(ebookOpened.ebookId.toInt())
                    }
                }

            }
        }
    }

    private fun createLongClickListener(): EbookDownloadAdapter.EbookLongClickListener {
        return object : EbookDownloadAdapter.EbookLongClickListener {
            override fun onLongClick(contentData: EBook, position: Int) {
                // Deletion still works by position; the ebook is only recorded as the current one.
                ebookOpened = contentData
                showDeleteDialog(position)
            }
        }
    }

    private fun showDeleteDialog(position: Int) {
        // Stops a second dialog from stacking while one is showing; a dismissed dialog can be
        // replaced.
        if (dialog == null || !dialog!!.isShowing) {
            dialog = AlertDialog.Builder(requireActivity(), R.style.AlertDialog)
                .setTitle(getString(R.string.delete_ebook_))
                .setMessage(getString(R.string.are_you_sure_remove_ebook))
                .setPositiveButton(
                    getString(R.string.delete).uppercase(Locale.ROOT)
                ) { di, i ->
                    di.dismiss()
                    // Uses the position captured when the dialog was built.
                    deleteEbook(position)
                }
                .setNegativeButton(
                    getString(R.string.cancel).uppercase(Locale.ROOT)
                ) { di, i ->
                    di.dismiss()
                }
                .setCancelable(true)
                .show()
        }
    }
    //endregion

    companion object companion {

        /**
         * The bundle is expected to carry the INTENT_PACKAGE_ID, INTENT_PACKAGE_NAME and
         * INTENT_PACKAGE_EXPIRE_TIME keys read in onAttach.
         */
        fun newInstance(bundle: Bundle?): EBooksDownloadFragment {
            return EBooksDownloadFragment().apply {
                arguments = bundle
            }
        }
    }
}
