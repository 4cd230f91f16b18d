/*
 * A fragment that shows a PDF streamed from a URL and can save the same URL to Downloads through
 * the system DownloadManager. loadDocument stores the URL in the view model, observes the stream
 * the view model fetches and passes it to the PDF view, with a progress bar shown until loading
 * completes or fails. The download button checks the network and, where needed, storage
 * permission, then enqueues a request and stores its id in the view model's fetchTimeout. The
 * receiver registered in onCreate compares each completed download id with that value before it
 * shows a toast. repository must be injected in onCreate before viewModel is first read, and
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.torvador.ivs.content.ui

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.PdfViewBinding
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import app.listener.Refreshable
import app.player.ViewModelFactoryAdapter
import app.player.isNetworkAvailable
import app.player.setViewVisible
import app.resources.DimenRes
import app.resources.StringResources
import com.torvador.ivs.content.ui.viewModel.PDFFragmentViewModel
import dependency.provider.UseCaseProvider
import com.torvador.ivs.player.networking.PlayerRepository
import java.io.InputStream

class PDFViewFragment: Fragment(), OnLoadCompleteListener, OnPageErrorListener {

    private var _binding: PdfViewBinding? = null

    /**
     * Reading this outside the view's lifetime throws, because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Set only when startDownload runs, so the receiver ignores broadcasts until a download has
     * been started here.
     */
    private var downloadManager: DownloadManager? = null

    /**
     * Assigned by injectPdfView in onCreate; the viewModel factory reads it, so viewModel must not
     * be touched before then.
     */
    lateinit var repository: PlayerRepository

    /**
     * Set only when the host activity implements Refreshable; otherwise a close click does
     * nothing.
     */
    private var callback: Refreshable? = null

    private val viewModel by lazy {
        // ViewModelProvider returns the existing instance for this fragment after a configuration
        // change, so the factory runs only once and pdfUrl and fetchTimeout survive rotation.
        ViewModelProvider(
            this,
            ViewModelFactoryAdapter {
                PDFFragmentViewModel(repository)
            }
        )[PDFFragmentViewModel::class.java]
    }

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: Intent) {
            // The receiver lives from onCreate to onDestroy; getString throws once the fragment is
            // detached.
            if (!isAdded) return

            // A missing extra gives -1, and getUriForDownloadedFile gives null for an unknown or
            // unsuccessful download, so both end here without a toast.
            val id: Long = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val uri = downloadManager?.getUriForDownloadedFile(id) ?: return

            // Only the download this fragment enqueued most recently gets the toast; completions
            // of earlier downloads are ignored.
            if (viewModel.fetchTimeout == id) {
                Toast.makeText(
                    requireContext(),
                    getString(StringResources.download_completed_ivs),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Registered as a field initializer, because registerForActivityResult must run before the
     * fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onPermissionResult(isGranted)
    }

    /**
     * A denial starts nothing and shows no message.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if(isGranted) {
            startDownload()
        }
    }

    private fun openPdfStream(stream: InputStream) {
        binding.pdfView
            .fromStream(stream)
            .scrollHandle(DefaultScrollHandle(requireContext()))
            .onLoad(this)
            .onPageError(this)
            .onError { _binding?.progressBar?.setViewVisible(false) }
            .enableAntialiasing(true)
            .enableAnnotationRendering(true)
            .load()
    }

    private fun startDownload() {
        // Nothing happens until loadDocument has stored a URL.
        viewModel.pdfUrl?.let {
            val downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            this.downloadManager = downloadManager

            val uri = Uri.parse(it)
            val request = DownloadManager.Request(uri)
            try {
                // The file takes the URL's last path segment as its name; for example, a URL
                // ending in /docs/guide.pdf saves as guide.pdf in Downloads.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS.toString(), uri.lastPathSegment)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                // This id is the value the receiver matches against completed downloads.
                viewModel.fetchTimeout = downloadManager?.enqueue(request) ?: 0
            } catch (e: Exception) {
                // a download that cannot be queued is ignored
            }
        }
    }

    private fun onDownloadClicked() {
        val context = requireActivity()
        // With no network the method stops after the toast, before any permission check.
        if(!isNetworkAvailable(context)) {
            Toast.makeText(
                requireContext(),
                StringResources.internet_is_not_connected_ivs,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // This toast also appears when a permission dialog opens next, and even if that request is
        // later denied.
        Toast.makeText(requireContext(), getString(StringResources.downloading_started), Toast.LENGTH_SHORT).show()
        // When this returns false, the download starts later from onPermissionResult, and only if
        // permission is granted.
        if(checkStoragePermission()) {
            startDownload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered on the activity rather than the fragment's context, so onDestroy must
        // unregister it on that same activity.
        requireActivity().registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        (requireActivity().application as UseCaseProvider).useCase.injectPdfView(this)

        val activity = requireActivity()
        if(activity is Refreshable) {
            callback = activity
        }
    }

    override fun onDestroy() {
        activity?.unregisterReceiver(downloadReceiver)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        _binding = PdfViewBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after its view is gone, since
        // the fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.exitButton.setOnClickListener {
            onCloseClick(it)
        }
        binding.downloadButton.setOnClickListener(){
            onDownloadClick(it)
        }
    }


    private fun setButtonPosition(isLandscape: Boolean){
        if (isLandscape){
            val layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                resources.getDimension(DimenRes.height_35).toInt()
            ).apply {
                endToEnd = binding.root.id
                topToTop = binding.root.id
                setMargins(
                    0,
                    resources.getDimension(DimenRes.margin_12).toInt(),
                    190,
                    0
                )
            }
            binding.exitButton.layoutParams = layoutParams
        }else {
            val layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                resources.getDimension(DimenRes.height_35).toInt()
            ).apply {
                endToEnd = binding.root.id
                topToTop = binding.root.id
                setMargins(
                    0,
                    resources.getDimension(DimenRes.margin_12).toInt(),
                    36,
                    0
                )
            }
            binding.exitButton.layoutParams = layoutParams
        }
    }

    /**
     * Besides checking, this launches the permission request as a side effect when permission is
     * missing.
     */
    fun checkStoragePermission(): Boolean {
        var hasPermission = false
        // Below API 23 the permission is granted at install, so it counts as held. From API 29
        // DownloadManager needs no storage permission. While a request is pending this returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true
            } else {
                //request for runtime permission //Android 6.0 and above
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }else{
            hasPermission = true
        }
        return hasPermission
    }

    fun loadDocument(docUrl: String){
        // Repeating the current URL returns without reloading; for example, calling
        // loadDocument("a") twice loads "a" once and keeps its scroll position.
        if (viewModel.pdfUrl == docUrl) {
            viewModel.pdfUrl = docUrl
            return
        }

        // loadComplete, onPageError or a load error hides the bar again once the document loads or fails.
        binding.progressBar.setViewVisible(true)
        viewModel.pdfUrl = docUrl
        // Must be called while the view exists, since it uses binding and viewLifecycleOwner; the
        // observer is removed when the view is destroyed.
        viewModel.fetchPdfStreamData(docUrl).observe(viewLifecycleOwner) {
            // A null stream hides the bar and leaves the view as it was.
            it?.let { stream -> openPdfStream(stream) } ?: binding.progressBar.setViewVisible(false)
        }
    }

    override fun loadComplete(nbPages: Int) {
        binding.progressBar.setViewVisible(false)
    }

    override fun onPageError(page: Int, t: Throwable?) {
        binding.progressBar.setViewVisible(false)
    }

    fun onCloseClick(view: View) {
        // The fragment does not remove itself; it only asks the host to refresh.
        callback?.refresh()
    }

    fun onDownloadClick(view: View) {
        onDownloadClicked()
    }
}
