/*
 * Shows a handout PDF and lets the user download it for offline use through a shared download
 * manager. loadDocument picks the source: a local file when a path is given, otherwise a stream
 * from the URL. Both sources are fetched through the view model and handed to renderPdf. The view
 * model holds the current URL, the handout entity, the page and the downloading flag, so the
 * download button, the download events and the retry path all read the same state. Download events
 * touch the view only while the binding and activity exist, and the permission request on API 23
 * to 28 starts the download once it is granted.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.core.content.ContextCompat
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.PdfViewBinding
import app.content.sync.EbookFileManager
import app.download.store.FetchDownloadManager
import androidx.core.view.isVisible
import app.handouts.HandoutsEntity
import app.listener.Refreshable
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.videos.recordedvideos.RecordedVideosUseCase
import com.torvador.modules.videos.recordedvideos.handouts.viewmodel.PDFViewerViewModel
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import com.tonyodev.fetch2.Download
import handouts.PdfViewerViewModelFactory
import java.io.InputStream
import javax.inject.Inject

/**
 * Acts as its own page-change, load and page-error listener for the PDF view, so renderPdf can
 * pass this to each hook.
 */
class PDFViewerFragment : Fragment(), OnPageChangeListener,
    OnLoadCompleteListener,
    OnPageErrorListener {

    private var _binding: PdfViewBinding? = null
    /**
     * Throws while _binding is null, for example before onCreateView, which is why the download
     * callbacks check _binding before using it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var recordedVideosUseCase: RecordedVideosUseCase


    /**
     * Created lazily on first use, so the factory sees recordedVideosUseCase only after onCreate
     * has injected it.
     */
    private val viewModel: PDFViewerViewModel by viewModels {
        PdfViewerViewModelFactory(this, recordedVideosUseCase, arguments)
    }
    /**
     * Set only when the hosting activity is Refreshable; otherwise it stays null and the exit
     * button does nothing.
     */
    private var activityListener: Refreshable? = null


    /**
     * Downloads can outlive this screen, so every handler that changes the view first checks that
     * the binding and activity still exist.
     */
    private val downloadListener = object : FetchDownloadManager.DownloadEventListener {

        // Comes when the download is added, before anything arrives: only its id and progress are
        // kept, so the button can still cancel it.
        override fun onQueued(download: Download) {
            if (_binding != null && activity != null) {
                viewModel.downloadState?.downloadingId = download.id
                viewModel.updateHandoutDownloadingProgress(
                    download.tag,
                    download.progress, download.id
                )
            }
        }

        // A progress of 0 is skipped, so the bar keeps its last value until real data arrives; the
        // id is stored again in case onQueued was missed.
        override fun onProgressChanged(download: Download) {
            if (download.progress > 0 && _binding != null && activity != null) {
                binding.downloadingProgress.progress = download.progress
                viewModel.downloadState?.downloadingId = download.id
                viewModel.updateHandoutDownloadingProgress(
                    download.tag,
                    download.progress, download.id
                )
            }
        }

        // Puts the button back in its start state and clears the flag, so the next tap starts a
        // new download instead of cancelling.
        override fun onFailed(download: Download) {
            if (_binding != null && activity != null) {
                binding.downloadTitle.text =
                    resources.getString(R.string.download)
                binding.downloadIcon.setBackgroundResource(
                    R.drawable.ic_download_ivs
                )
                binding.downloadingProgress.isVisible = false
                viewModel.downloading = false
                if (activity != null)
                    ToastHelper.show(requireContext(),getString(R.string.some_error_occurred), ToastType.DEFAULT)
            }
        }

        override fun onCompleted(download: Download) {
            if (_binding != null && activity != null) {
                binding.downloadTitle.text =
                    resources.getString(R.string.download)
                binding.downloadIcon.setBackgroundResource(
                    R.drawable.ic_download_ivs
                )
                binding.downloadingProgress.isVisible = false
                binding.downloadButton.isVisible = false
                viewModel.downloading = false
                // substringBefore returns the whole string when "_handouts" is absent and "" when
                // the extra is missing; a title such as "Notes_handouts..." gives a toast starting
                // with "Notes".
                val fileName: String =
                    download.extras.getString("NOTIFICATION_TITLE", "").substringBefore("_handouts")
                ToastHelper.show(requireContext(),"$fileName ${getString(R.string.downloaded)}", ToastType.DEFAULT)
            }
        }

        override fun onAdded(download: Download) = Unit

        override fun onRemoved(download: Download) = Unit
    }

    /**
     * Registered as a field so that it exists before the fragment starts, as the activity result
     * API requires. A denied request does nothing, and the user must tap again.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            viewModel.downloadState?.let { startDownload(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject Dependencies
        MainApp.getInstance().appComponent.inject(this)
        requireActivity().let {
            if (it is Refreshable) {
                activityListener = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PdfViewBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // add fetch listener
        FetchDownloadManager.INSTANCE.addListener(this, downloadListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons are shown first; loadDocument later hides the download button when the
        // document comes from a local path.
        binding.exitButton.isVisible = true
        binding.downloadButton.isVisible = true

        binding.exitButton.setOnClickListener {
            activityListener?.refresh()
        }

        // The same button both starts and cancels, and viewModel.downloading decides which. The
        // permission check runs first in both cases, so on API 23 to 28 without permission even a
        // cancel tap only raises the request.
        binding.downloadButton.setOnClickListener {
            if (!checkStoragePermission()) {
                return@setOnClickListener
            }
            if (activity != null && viewModel.downloading) {
                viewModel.downloading = false
                binding.downloadTitle.text =
                    resources.getString(R.string.download)
                binding.downloadIcon.setBackgroundResource(
                    R.drawable.ic_download_ivs
                )
                binding.downloadingProgress.isVisible = false
                // Resets the stored progress for this file to 0; missing state falls back to ""
                // and id 0.
                viewModel.updateHandoutDownloadingProgress(
                    viewModel.downloadState?.fileId ?: "",
                    0, viewModel.downloadState?.downloadingId ?: 0
                )
                FetchDownloadManager.INSTANCE.cancelDownload(viewModel.downloadState?.downloadingId ?: 0)
                ToastHelper.show(requireContext(),getString(R.string.downloading_cancelled), ToastType.DEFAULT)
            } else {
                viewModel.downloadState?.let { startDownload(it) }
            }
        }
    }

    /**
     * A failing page hides the spinner and shows either the offline screen or the generic error
     * screen, depending on the network at that moment.
     */
    override fun onPageError(page: Int, error: Throwable?) {
        binding.progressBar.visibility = View.GONE
        showFailure()
    }

    /**
     * The page is kept in viewModel.downloadProgress, and renderPdf passes it as defaultPage, so a
     * reload reopens the document at the same page.
     */
    override fun onPageChanged(page: Int, pageCount: Int) {
        viewModel.downloadProgress = page
    }

    override fun loadComplete(nbPages: Int) {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Enqueues first, then switches the button to its cancel look. The flag is set even when the
     * view is gone, so the state stays correct for a recreated view.
     */
    private fun startDownload(handoutsEntity: HandoutsEntity) {
        val handoutFileName = EbookFileManager.INSTANCE.buildFileName(handoutsEntity.channelId, handoutsEntity.fileId)
        val handoutsUrl = handoutsEntity.fileUrl
        val savePath = EbookFileManager.getEbookFile(handoutFileName, true).absolutePath
        // Derived only from channelId, so every handout in one channel shares this notification
        // id.
        val channelNotificationId = handoutsEntity.channelId.hashCode()
        // fileId comes back as download.tag in the events and is the key given to
        // updateHandoutDownloadingProgress, the same key the cancel branch uses.
        val downloadTag = handoutsEntity.fileId
        FetchDownloadManager.enqueueDownload(
            handoutsUrl,
            savePath,
            channelNotificationId,
            downloadTag,
            handoutsEntity.fileName + "_handouts" + handoutFileName
        )
        if (_binding != null && activity != null) {
            binding.downloadTitle.text =
                resources.getString(R.string.downloading)
            binding.downloadIcon.setBackgroundResource(
                R.drawable.ic_cross
            )
            binding.downloadIcon.backgroundTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    resources, R.color.white, null
                )
            )
            binding.downloadingProgress.isVisible = true
        }
        viewModel.downloading = true
    }

    private fun checkStoragePermission(): Boolean {
        // Runtime permission checks apply only from API 23 to API 28, as in PDFViewFragment: from
        // API 29 the download needs no storage permission. Other versions are treated as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Returning false stops the click here; the launcher callback starts the download once
            // permission is granted.
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            false
        } else true
    }


    /**
     * Called only from the retry button. When still offline the error screen is shown again; when
     * online the document is reloaded.
     */
    private fun retryLoad() {
        if (!Utils.hasActiveNetwork()) {
            showErrorState(
                getString(R.string.no_internate_connection),
                getString(
                    R.string.please_check_internet_and_click_retry
                ),
                R.drawable.ic_empty_nointernet, getString(R.string.retry)
            )
            return
        }
        val docUrl = viewModel.pdfName
        val localPath = viewModel.downloadState
        if (docUrl != null && localPath != null) {
            // Cleared so that loadDocument loads the same URL again instead of only refreshing
            // the download button.
            viewModel.pdfName = null
            // localPath here holds the handout entity and is passed as the entity argument, with
            // null as the path, so a retry always streams from the URL.
            loadDocument(docUrl, null, localPath)
        }
    }

    /**
     * Runs each time the view model delivers a stream; load replaces whatever the view was
     * showing.
     */
    private fun renderPdf(inputStream: InputStream) {
        binding.pdfView.fromStream(inputStream)
            .scrollHandle(DefaultScrollHandle(requireContext()))
            .onPageChange(this)
            .onLoad(this)
            .onPageError(this)
            .defaultPage(viewModel.downloadProgress)
            .enableAnnotationRendering(true)
            .pageFitPolicy(FitPolicy.BOTH)
            .enableAntialiasing(true)
            .load()
    }

    /**
     * If docUrl is already the current document, only the download button is updated.
     * Otherwise the document is loaded from localPath when given, else streamed from docUrl.
     */
    fun loadDocument(docUrl: String, localPath: String?, handoutsEntity: HandoutsEntity) {
        // Matching the stored URL keeps a repeated call from reloading the document and losing the
        // view's state; only the button visibility is refreshed.
        if (viewModel.pdfName == docUrl) {
            viewModel.pdfName = docUrl
            if (localPath != null) {
                binding.downloadButton.isVisible = false
            } else
                binding.downloadButton.isVisible = true
            return
        }
        // Turns the spinner on and the error screen off; loadComplete or onPageError turns the
        // spinner off again.
        binding.progressBar.isVisible = true
        binding.errorContainer.root.isVisible = false
        binding.pdfView.isVisible = true
        viewModel.pdfName = docUrl
        viewModel.downloadState = handoutsEntity
        if (localPath != null) {
            binding.downloadButton.isVisible = false
            // Observed with viewLifecycleOwner, so this must run after onCreateView. A null stream
            // is ignored, and the spinner then stays visible.
            viewModel.fetchPdfInternalMem(localPath).observe(viewLifecycleOwner) {
                it?.let { stream -> renderPdf(stream) }
            }
        } else {
            binding.downloadButton.isVisible = true
            viewModel.fetchPdfStreamData(docUrl).observe(viewLifecycleOwner) {
                it?.let { stream -> renderPdf(stream) }
            }
        }
    }

    private fun showErrorState(
        title: String,
        message: String,
        iconRes: Int,
        buttonText: String
    ) {
        binding.errorContainer.root.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.pdfView.visibility = View.GONE
        binding.errorContainer.errorTitle.text = title
        binding.errorContainer.errorMessage.text = message
        binding.errorContainer.errorIcon.setBackgroundResource(iconRes)
        binding.errorContainer.errorButton.text = buttonText
        binding.errorContainer.errorButton.setOnClickListener {
            // Only the retry label triggers an action, compared without regard to case; with the
            // dismiss label from showGenericError, a tap does nothing.
            if (buttonText.equals(getString(R.string.retry), true)) {
                retryLoad()
            }
        }
    }

    private fun showGenericError() {
        showErrorState(
            getString(R.string.something_went_wrong),
            getString(R.string.err_something_wrong),
            R.drawable.ic_empty_tests,
            getString(R.string.dismiss)
        )
    }

    /**
     * Offline gives the retry screen; any other failure gives the generic screen, which has no
     * retry.
     */
    private fun showFailure() {
        if (!Utils.hasActiveNetwork()) {
            showErrorState(
                getString(R.string.no_internate_connection),
                getString(
                    R.string.please_check_internet_and_click_retry
                ),
                R.drawable.ic_empty_nointernet, getString(R.string.retry)
            )
        } else {
            showGenericError()
        }
    }
}
