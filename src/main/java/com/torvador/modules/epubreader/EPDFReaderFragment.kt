/*
 * Shows a PDF inside a reader screen and runs a toolbar control that downloads the same PDF for
 * opening offline. onCreate reads the launch arguments and, when a file id and content type are
 * given, subscribes to that type's download events on the app event bus. onCreateView sets up the
 * toolbar, asks the view model for a stream of pdfLink, feeds each emitted stream to the PDF view
 * and marks the item as read. onCreateOptionsMenu turns the menu's action view into the download
 * control. updateProgressView then repaints it from ContentDownloadManager whenever a bus event or
 * a local "File_Downloaded_SuccessFully" broadcast arrives. Tapping the control opens the
 * downloaded file or queues a download, and the share item opens a share sheet.
 */
package com.torvador.modules.epubreader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.feed.ShareBottomSheet
import app.binding.EpubReaderBinding
import app.analytics.AnalyticsTracker
import app.logging.AnalyticsLogger
import app.navigation.DeepLinkHandler
import app.player.ViewModelFactoryAdapter
import download.ContentDownloadManager

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.lzyzsd.circleprogress.DonutProgress
import com.torvador.app.ContentDownloaderService
import com.torvador.app.ContentType
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.db.ContentDatabase
import com.torvador.modules.basecomponent.BaseActivity
import com.torvador.modules.epubreader.viewmodel.DPDFReaderViewModel
import com.torvador.modules.sync.BaseSyncData
import com.torvador.modules.sync.contentdownloader.DownloadStatus
import com.torvador.utils.ContentFileUtils
import com.torvador.utils.EventBus
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils

/**
 * Implements the listener interfaces itself, so the fragment is the bus subscriber, the click
 * listener of the download control, and the load and page-error callback of the PDF view.
 */
class EPDFReaderFragment : Fragment(), EventBus.EventListener,
    View.OnClickListener, OnLoadCompleteListener, OnPageErrorListener {
    var isFromDeepLink = false
    var parentActivity: BaseActivity? = null
    var title: String? = null
    /**
     * Starts as R.string.AC_None, but once arguments exist onCreate overwrites it with
     * Bundle.getInt, which gives 0 when "_analytic_category" is absent.
     */
    private var _analyticCategory = R.string.AC_None
    /**
     * Stays null unless the arguments hold "INTENT_CONTENT_TYPE_INT_VALUE"; while null, onCreate
     * makes no bus subscription and the download control is hidden.
     */
    private var contentType : ContentType? = null
    var fileId:String? = null
    /**
     * Action view of the action_pdf menu item, assigned in onCreateOptionsMenu; until then
     * updateProgressView returns without doing anything.
     */
    var downloadProgress: DonutProgress? = null
    var pdfLink: String? = null
    var contentLink: String? = null
    var languageId: String? = null
    var sourceType:String? = null
    var publishedDate:String? = null
    var modifiedDate:String? = null
    var createdAt : Long = 0
    var updatedAt : Long = 0

    private val logTag = "EPubReaderFragment"

    var clickedPosition = 0

    /**
     * Minimum gap between two share actions, measured with SystemClock.elapsedRealtime, so changes
     * to the wall clock do not affect it.
     */
    private val CLICK_DEBOUNCE_TIME_MS: Long = 2000
    var lastClickTime: Long = 0
    /**
     * Holds the keys subscribed in onCreate so onDestroy can unsubscribe exactly those; when no
     * subscription was made it stays an empty array.
     */
    private var pubSubKeys: Array<String>? = emptyArray()

    /**
     * Throws when parentActivity is still null, that is, before onCreate has run.
     */
    val appContext: Context
        get() = getBaseActivity()!!.applicationContext

    private var binding: EpubReaderBinding? = null
    /**
     * binding is assigned in onCreateView, so this throws if it is called earlier.
     */
    fun getBinding(): EpubReaderBinding {
        return binding!!
    }

    fun getAnalyticCategory(): Int {
        return _analyticCategory
    }

    fun getBaseActivity(): BaseActivity? {
        return parentActivity
    }

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this, ...), so
     * the same DPDFReaderViewModel instance survives configuration changes.
     */
    private val viewModelDelegate: Lazy<DPDFReaderViewModel> = lazy {
        val factory = ViewModelFactoryAdapter { DPDFReaderViewModel() }
        return@lazy ViewModelProvider(this, factory).get(DPDFReaderViewModel::class.java)
    }

    /**
     * Renames the generated getter so it does not clash on the JVM with the explicit
     * getViewModel() below.
     */
    @get:JvmName("viewModelValue")
    private val viewModel: DPDFReaderViewModel by viewModelDelegate
    fun getViewModel(): DPDFReaderViewModel {
        return viewModel
    }


    override fun onPageError(page: Int, t: Throwable?) {
    }


    /**
     * Called by the PDF view once the document is loaded; it only hides the spinner, and nbPages
     * is unused.
     */
    override fun loadComplete(nbPages: Int) {
        binding!!.progressBar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A host activity that is not a BaseActivity makes this cast throw.
        parentActivity = getActivity() as BaseActivity?
        val bundle = arguments
        if (bundle != null) {
            title = bundle.getString("KEY_TITLE")
            sourceType = bundle.getString("INTENT_SOURCE_TYPE")
            // Missing integer keys read as 0, so clickedPosition also becomes 0, never -1, when
            // "INTENT_ITEM_CLICKED_POSITION" is absent.
            _analyticCategory = bundle.getInt("_analytic_category")
            pdfLink = bundle.getString("INTENT_PDF_LINK")
            contentLink = bundle.getString("INTENT_CONTENT_LINK")
            languageId = bundle.getString("INTENT_LANGUAGE_ID")
            clickedPosition = bundle.getInt("INTENT_ITEM_CLICKED_POSITION")
            publishedDate = bundle.getString("published_date")
            createdAt = bundle.getLong("createdAt")
            modifiedDate = bundle.getString("modified_date")
            updatedAt = bundle.getLong("updatedAt")
            isFromDeepLink = bundle.getBoolean("INTENT_IS_FROM_DEEPLINKIMNG")
            if (bundle.containsKey("INTENT_CONTENT_TYPE_INT_VALUE")) {
                contentType = ContentType.from(bundle.getInt("INTENT_CONTENT_TYPE_INT_VALUE"))
            }
            fileId = bundle.getString("INTENT_FILE_ID")
            // The keys depend only on the content type, so events for every file of that type
            // arrive here; updateProgressView then reads the status for this fileId alone.
            if (fileId != null && contentType != null) {
                val eventBusKeyOnComplete = contentType!!.pubSubDownloadCompletedKey
                val eventBusKeyOnFailed = contentType!!.pubSubDownloadFailedKey
                val eventBusKeyOnProgress = contentType!!.pubSubDownloadProgressChangedKey
                pubSubKeys = arrayOf(
                    eventBusKeyOnComplete,
                    eventBusKeyOnFailed,
                    eventBusKeyOnProgress
                )
                // The array is spread as varargs; onDestroy passes the same array to unsubscribe.
                MainApp.getInstance().appHelper.subscribe(this, *pubSubKeys!!)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_epub_reader, menu)
        // Relies on binding, which onCreateView has set by the time the menu is built.
        binding!!.toolbar.overflowIcon = ContextCompat.getDrawable(
            getBaseActivity()!!,
            R.drawable.ic_overflow
        )
        // With no PDF link the download item is removed and downloadProgress stays null, so later
        // progress updates are skipped.
        if (TextUtils.isEmpty(pdfLink)) {
            menu.removeItem(R.id.action_pdf)
            return
        }
        val width = appContext.resources.getDimension(R.dimen.actionBarProgressBarWidth).toInt()
        val size = appContext.resources.getDimension(R.dimen.dp24).toInt()
        val pdfActionView = menu.findItem(R.id.action_pdf).actionView

        // The action view declared for action_pdf in the menu layout becomes the download button.
        downloadProgress = pdfActionView as DonutProgress
        if (downloadProgress != null) {
            downloadProgress!!.setBackgroundResource(R.drawable.item_background)
            // The arc uses a 0–100 scale, the same scale as the progressPercent that
            // updateProgressView writes.
            downloadProgress!!.max = 100
            downloadProgress!!.progress = 0
            // Text and both strokes start transparent, so only the background drawable shows until
            // a download is running.
            downloadProgress!!.textColor = Color.TRANSPARENT
            downloadProgress!!.setUnfinishedStrokeWidth(width.toFloat())
            downloadProgress!!.unfinishedStrokeColor = Color.TRANSPARENT
            downloadProgress!!.setFinishedStrokeWidth(width.toFloat())
            downloadProgress!!.finishedStrokeColor = Color.TRANSPARENT
            downloadProgress!!.setPadding(0, 0, 0, 0)
            downloadProgress!!.layoutParams = ActionBar.LayoutParams(size, size)
            downloadProgress!!.setOnClickListener(this)

            // Without a file id or content type no status can be looked up and no bus events
            // arrive, so the control is hidden.
            if (fileId == null || contentType == null) {
                downloadProgress!!.visibility = View.GONE
            }
        }
        // Paints the current state at once, in case a download for this file is already running or
        // finished.
        updateProgressView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EpubReaderBinding.inflate(inflater, container, false)
        val mainActivity = getBaseActivity()
        if (mainActivity != null) {
            // onViewCreated sets the same toolbar again after the view exists.
            mainActivity.setSupportActionBar(binding!!.toolbar)
        }
        val actionBar = getBaseActivity()?.supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close)
            // Assigning displayOptions replaces all flags, leaving only the up button, which shows
            // the close icon, and the title.
            actionBar.displayOptions =
                ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE
            if (title != null) {
                actionBar.title = title
            }
        }

        // The stream is requested only while the fragment is attached and has a non-empty link.
        if (activity != null && isAdded && !pdfLink.isNullOrEmpty()){
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed;
            // each emitted stream reloads the document.
            viewModel.fetchPdfStreamData(pdfLink!!).observe(viewLifecycleOwner, Observer {
                binding!!.pdfView.fromStream(it)
                    .scrollHandle(DefaultScrollHandle(requireContext()))
                    .onLoad(this@EPDFReaderFragment)
                    .onPageError(this@EPDFReaderFragment)
                    .swipeHorizontal(true)
                    .enableAnnotationRendering(true)
                    .load()
            })
            // Any sourceType other than "capsule" marks the row read in the magazine table; this
            // runs every time the view is created.
            if (isCapsule()){
                ContentDatabase.getInstance().markRead("t_capsule", fileId)
            }else {
                ContentDatabase.getInstance().markRead("t_magazine", fileId)
            }
        }
        return binding!!.root
    }
    fun isCapsule(): Boolean {
        // Only "capsule" gives true; null and every other value fall to false.
        return when (sourceType) {
            "capsule" -> true
            "magazine" -> false
            else -> false
        }
    }

    override fun onDestroy() {
        // Ends the subscription made in onCreate; with an empty array no keys are passed.
        if (pubSubKeys != null) MainApp.getInstance().appHelper.unsubscribe(
            this,
            *pubSubKeys!!
        )
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                // Ignore repeated taps within the debounce window
                if (SystemClock.elapsedRealtime() - lastClickTime >= CLICK_DEBOUNCE_TIME_MS) {
                    // The timestamp is stored before sharing, so a share that throws still starts
                    // a new 2000 ms window.
                    lastClickTime = SystemClock.elapsedRealtime()
                    // Any exception from the share flow becomes a generic error toast instead of
                    // crashing the screen.
                    try {
                        shareContent()
                    } catch (e: Exception) {
                        ToastHelper.showToast(
                            getBaseActivity(),
                            R.string.something_went_wrong,
                            ToastType.ERROR
                        )
                    }
                }
            }
            android.R.id.home -> {
                // parentActivity!! throws here if the host activity is gone; afterwards the whole
                // activity is closed, not just this fragment.
                AnalyticsLogger.logResourceItemEvent(
                    parentActivity,
                    R.string.AE_EPUB_Reader_Close,
                    getAnalyticCategory(),
                    parentActivity!!.initiatingEvent
                )
                val mainActivity = getBaseActivity()
                mainActivity?.finish()
            }
        }
        // Returns the superclass result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter("File_Downloaded_SuccessFully")
        // Each local broadcast with this action re-runs handleDownloadAction once this PDF is
        // downloaded. The intent contents are ignored.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(downloadReceiver, filter)
    }

    override fun onPause() {
        // Unregistering on pause pairs with the registration in onResume, so the receiver only
        // runs while the fragment is resumed.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(downloadReceiver)
        super.onPause()
    }


    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Acts only when this file's status is DOWNLOAD_SUCCESS, and in that case
            // handleDownloadAction just repaints the control.
            if (getDownloadStatus() == DownloadStatus.DOWNLOAD_SUCCESS) handleDownloadAction()
        }
    }


    /**
     * Chooses its work from the status: DOWNLOAD_SUCCESS repaints. NOT_STARTED or FAILED tracks
     * analytics and then either logs through openReader or queues a download, depending on
     * Utils.checkInternetAndToast. Any other status, such as DOWNLOADING, does nothing. Example:
     * NOT_STARTED, not from a deep link, with checkInternetAndToast false, records
     * trackContentDownload, then trackEbookEvent, then enqueues the file.
     */
    fun handleDownloadAction() {
        val analyticEvent =
            if (isCapsule()) R.string.AE_Capsule_List_Page_OnItemClick else R.string.AE_Magazine_List_Page_OnItemClick
        val downloadStatus = getDownloadStatus()
        val contentCode = getContentCode()

        when (downloadStatus) {
            DownloadStatus.DOWNLOAD_SUCCESS -> {
                updateProgressView()
            }

            DownloadStatus.DOWNLOAD_NOT_STARTED, DownloadStatus.DOWNLOAD_FAILED -> {
                // Only a download that never started is tracked here
                if (downloadStatus == DownloadStatus.DOWNLOAD_NOT_STARTED && !isFromDeepLink) {
                    AnalyticsTracker.trackContentDownload(
                        "free",
                        "ebook",
                        getTypeLabel(),
                        title,
                        fileId,
                        contentLink,
                        languageId,
                        logTag,
                        "",
                        "",
                        createdAt,
                        updatedAt,
                        "",
                        false,
                        contentCode
                    )
                }
                // When checkInternetAndToast returns true, the method only logs through
                // openReader, and skips even that for deep links, then returns without queueing
                // anything.
                if (Utils.checkInternetAndToast(getBaseActivity(), getBaseActivity()?.findViewById<View>(R.id.rootCoordinatorLayout))) {
                    if (!isFromDeepLink) {
                        openReader(analyticEvent, fileId, downloadStatus, true, clickedPosition)
                    }
                    return
                } else {
                    if (!isFromDeepLink) {
                        AnalyticsTracker.trackEbookEvent(
                            null,
                            null,
                            "ebook",
                            "free",
                            "",
                            getTypeLabel(),
                            "",
                            title,
                            contentLink,
                            "get_ebook",
                            "",
                            languageId,
                            fileId,
                            "epub",
                            publishedDate.toString(),
                            modifiedDate.toString(),
                            true,
                            contentCode,
                            null
                        )
                    }

                    // The download type comes from sourceType through isCapsule, not from the
                    // contentType field.
                    if (isCapsule()) {
                        ContentDownloaderService.enqueueDownload(
                            ContentType.CAPSULES,
                            pdfLink,
                            fileId,
                            title
                        )
                    } else {
                        ContentDownloaderService.enqueueDownload(
                            ContentType.MAGAZINES,
                            pdfLink,
                            fileId,
                            title
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Builds an analytics bundle and logs it as a generic event; nothing else happens.
     */
    fun openReader(
        analyticEvent: Int,
        fileId: String?,
        downloadStatus: DownloadStatus?,
        isInternetNotConnected: Boolean,
        pos: Int
    ) {
        val bundle = Bundle()
        // Each key is added only when it has a value; a pos of -1 leaves the position out.
        fileId?.let {
            bundle.putString(Utils.getStringRes(R.string.AK_ID), it)
        }
        if (isInternetNotConnected) {
            bundle.putBoolean(Utils.getStringRes(R.string.AK_InternetNotConnected), true)
        }
        if (pos != -1) {
            bundle.putInt(Utils.getStringRes(R.string.AK_Position), pos)
        }
        downloadStatus?.let {
            // The status is stored as its toString text.
            bundle.putString(Utils.getStringRes(R.string.AK_DownloadStatus), it.toString())
        }
        AnalyticsLogger.logGenericEvent(
            getBaseActivity(),
            analyticEvent,
            getAnalyticCategory(),
            bundle
        )
    }

    fun shareContent() {
        // A null or empty sourceType shares nothing and shows no sheet.
        if (TextUtils.isEmpty(sourceType)){
            return
        }
        val shareBottomSheet = ShareBottomSheet()
        // The sheet is shown with an empty tag before the link is generated; a sourceType other
        // than the two below shows the sheet but generates no link.
        shareBottomSheet.show(parentActivity!!.supportFragmentManager, "")
        when (sourceType) {
            "capsule" -> {
                val shareUrl = "http://app.contenthub.example/install?link=power_capsule/$fileId"
                DeepLinkHandler.generateShareLink(
                    parentActivity, shareUrl, title,
                    null, "", "CS", fileId,
                    "detail_page", null, "free", ""
                )
            }
            "magazine" -> {
                val shareUrl = "http://app.contenthub.example/install?link=magazines/$fileId"
                DeepLinkHandler.generateShareLink(
                    parentActivity, shareUrl, title,
                    null, "", "MZ", fileId,
                    "detail_page", null, "free", ""
                )
            }
        }
    }

    fun getTypeLabel(): String {
        // Returns the localized type label for analytics, or "" for any other sourceType.
        return when (sourceType) {
            "capsule" -> Utils.getStringRes(R.string.power_capsule)
            "magazine" -> Utils.getStringRes(R.string.magazines)
            else -> ""
        }
    }

    fun getContentCode(): String {
        // The code passed to analytics pairs "CS" or "MZ" with fileId through buildWebUrl, and is
        // "" for any other sourceType.
        return when (sourceType) {
            "capsule" -> DeepLinkHandler.buildWebUrl(
                "CS",
                fileId
            )

            "magazine" -> DeepLinkHandler.buildWebUrl(
                "MZ",
                fileId
            )

            else -> ""
        }
    }

    fun getDownloadStatus(): DownloadStatus? {
        // The magazine lookup is the default, so any sourceType other than "capsule", null
        // included, ends with the magazine status; this follows sourceType, whereas
        // updateProgressView follows the contentType field.
        var downloadStatus =
            ContentDownloadManager.getInstance()
                .getDownloadStatus(ContentType.MAGAZINES, fileId)

        if (sourceType == "capsule") {
            downloadStatus =
                ContentDownloadManager.getInstance()
                    .getDownloadStatus(ContentType.CAPSULES, fileId)
        } else if (sourceType == "magazine") {
            downloadStatus =
                ContentDownloadManager.getInstance()
                    .getDownloadStatus(ContentType.MAGAZINES, fileId)
        }
        return downloadStatus
    }

    /**
     * Maps the stored status to stroke colors and a background drawable. Example: DOWNLOADING at
     * 40 percent draws a white arc over 40 of the 100 steps above a translucent remainder, on the
     * downloading icon.
     */
    fun updateProgressView() {
        // Nothing is painted before the menu has created the control or when there is no file id.
        if (fileId == null || downloadProgress == null) return

        val downloadStatus =
            ContentDownloadManager.getInstance().getDownloadStatus(contentType, fileId)

        when (downloadStatus) {
            DownloadStatus.DOWNLOAD_NOT_STARTED, DownloadStatus.DOWNLOAD_FAILED -> {

                downloadProgress?.unfinishedStrokeColor = Color.TRANSPARENT
                downloadProgress?.finishedStrokeColor = Color.TRANSPARENT
                downloadProgress?.setBackgroundResource(R.drawable.ic_pdf_download)
            }

            DownloadStatus.DOWNLOAD_DOWNLOADING ->{
                downloadProgress?.unfinishedStrokeColor = Color.parseColor("#33000000")
                downloadProgress?.finishedStrokeColor = Color.WHITE

                val downloadProgressStatus =
                    ContentDownloadManager.getInstance().getDownloadProgress(contentType, fileId)

                // Without a progress record the arc keeps its previous value.
                downloadProgressStatus?.let {
                    downloadProgress?.progress = it.progressPercent
                }
                downloadProgress?.setBackgroundResource(R.drawable.ic_pdf_downloading)

            }

            DownloadStatus.DOWNLOAD_SUCCESS -> {
                downloadProgress?.unfinishedStrokeColor = Color.TRANSPARENT
                downloadProgress?.finishedStrokeColor = Color.TRANSPARENT
                downloadProgress?.setBackgroundResource(R.drawable.ic_pdf_downloaded)
            }

            else -> Unit
        }
    }

    /**
     * All three download keys lead to the same repaint, which is posted to the UI thread because
     * events may come from another thread.
     */
    override fun onEvent(eventName: String, data: Any?) {

        when (eventName) {

            // When contentType is null these labels are null, so no non-null event name matches
            // and the event is ignored.
            contentType?.pubSubDownloadCompletedKey,
            contentType?.pubSubDownloadFailedKey,
            contentType?.pubSubDownloadProgressChangedKey -> {

                getBaseActivity()?.runOnUiThread {
                    updateProgressView()
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.action_pdf) {
            // The result decides both the logged label and whether the file opens or a download is
            // queued.
            val downloaded = ContentDownloadManager.isContentDownloaded(contentType, fileId)

            // initiatingEvent falls back to 0 when there is no host activity.
            AnalyticsLogger.logItemEvent(
                parentActivity,
                R.string.AE_EPUB_Reader_Close,
                parentActivity?.initiatingEvent ?: 0,
                Utils.getStringRes(if(downloaded) R.string.A_Downloaded else R.string.A_NULL)
            )

            if (downloaded) {
                val file = ContentFileUtils.getContentFile(contentType, fileId)
                val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Utils.getFileUri(parentActivity, file)
                } else {
                    Uri.fromFile(file)
                }
                Utils.openPdf(getBaseActivity(), uri)
            } else {

                // When offline, the user sees a toast and no download is queued.
                if (!Utils.isNetworkConnected(MainApp.getInstance())) {
                    ToastHelper.showMessageToast(
                        getBaseActivity(), getString(R.string.internet_is_not_connected),
                        ToastType.ERROR
                    )
                    return
                }
                // A download is queued only when the content type needs a database entry and names
                // a table; otherwise the tap does nothing more.
                if (contentType!!.isDatabaseEntryRequire && !TextUtils.isEmpty(contentType!!.databaseTableName)) {
                    val start = System.currentTimeMillis()
                    // This local title hides the field; it comes from the sync record and stays ""
                    // when there is no record or no title.
                    var title = ""

                    val baseSyncData: BaseSyncData? = ContentDatabase.getInstance().getSyncData(contentType!!.databaseTableName, fileId)
                    if (baseSyncData != null && baseSyncData.title != null) {
                        title =  baseSyncData.title
                    }

                    // Reports how long the database read took, in milliseconds.
                    AnalyticsTracker.trackResponseTime(
                        "${logTag}DBTime > getBaseSyncData", System
                            .currentTimeMillis() - start
                    )
                    ContentDownloaderService.enqueueDownload(
                        contentType,
                        pdfLink,
                        fileId,
                        title
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In night mode the toolbar's overflow popup uses the night overlay style.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            getBinding().toolbar.popupTheme = R.style.AppTheme_PopupOverlay_Night
        }
        val mainActivity = getBaseActivity()
        if (mainActivity != null) {
            mainActivity.setSupportActionBar(getBinding().toolbar)
        }
    }
}
