/*
 * Shows a right-aligned dialog, built with Compose inside a DialogFragment, that lists one
 * channel's handouts. newInstance stores the channel id in the arguments. onCreate injects the use
 * case that the view model factory needs. onCreateView collects the view model's handout state and
 * asks for the list once if nothing is loaded, and onStart sizes and places the window. Tapping a
 * row opens an alert with Open and Share buttons, and while the fragment is resumed a download
 * listener writes each download's progress into the view model by tag.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.videos.recordedvideos.RecordedVideosUseCase
import com.torvador.modules.videos.recordedvideos.handouts.viewmodel.HandoutsViewModel
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import app.download.store.FetchDownloadManager
import app.player.CoroutineUtilsKt.defaultScope as AppCoroutines
import kotlinx.coroutines.launch
import app.handouts.HandoutsEntity
import handouts.HandoutsState
import handouts.HandoutsViewModelFactory
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import javax.inject.Inject
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.content.sync.EbookFileManager
import app.theme.typography.AppTypography

class HandoutsLandscapeDialog : DialogFragment() {

    /**
     * Gets an action ("open" or "share"), a second string that is always empty, and the chosen
     * handout. Only the BottomSheetContent(handouts, uiState) overload calls it. When it is null
     * the call is skipped, but the toast still shows.
     */
    private var callback: ((String, String, HandoutsEntity) -> Unit)? = null

    /**
     * Kept in a plain field rather than in the arguments bundle, so a recreated fragment has no
     * callback until this is called again.
     */
    fun setCallback(callback: (String, String, HandoutsEntity) -> Unit) {
        this.callback = callback
    }

    /**
     * Filled by the app component in onCreate. It must be set before viewModel is first read,
     * because the factory below captures it.
     */
    @Inject
    lateinit var recordedVideosUseCase: RecordedVideosUseCase
    /**
     * Built lazily on first access, which happens during composition or in the download listener.
     * Both come after onCreate has injected recordedVideosUseCase. The factory also gets this
     * fragment and its arguments bundle.
     */
    internal val viewModel: HandoutsViewModel by viewModels(factoryProducer = {
        HandoutsViewModelFactory(
            this,
            recordedVideosUseCase,
            arguments
        )
    })

    /**
     * Shows only the Open/Share button bar with an empty text slot. onDismissRequest does nothing,
     * so tapping outside or pressing back leaves the alert up, and only the caller's handling of
     * openDialog can remove it.
     */
    @Composable
    private fun CustomAlertDialog(item: HandoutsEntity, openDialog: (Boolean) -> Unit) {
        AlertDialog(
            onDismissRequest = {

            },
            confirmButton = {
                BottomBarButtons(item) {
                    // Passes on true for Open and false for Share unchanged.
                    openDialog(it)
                }
                Spacer(modifier = Modifier.height(18.dp))
            },
            text = {

            },
            shape = RoundedCornerShape(8)
        )
    }


    /**
     * Overload that takes the list first. It draws its own loading spinner and an "All Handouts"
     * header with a close button, and it reports the chosen button through callback.
     */
    @Composable
    private fun BottomSheetContent(
        handouts: List<HandoutsEntity>,
        uiState: HandoutsState
    ) {
        // Together these two values decide whether the alert shows and for which handout. A row
        // tap sets both.
        val openDialog = remember { mutableStateOf(false) }
        val selectedHandout = remember { mutableStateOf<HandoutsEntity?>(null) }

        Surface(
            shape = RoundedCornerShape(5),
            color = colorResource(id = R.color.whiteBlack)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 22.dp, bottom = 22.dp, start = 16.dp, end = 16.dp) // Main Padding
                    .background(
                        color = colorResource(id = R.color.list_view_row_hover_bg),
                        shape = RoundedCornerShape(8.dp)
                    ) // Rounded corners
                    .verticalScroll(rememberScrollState()) // Enable scrolling
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "All Handouts",
                        fontFamily = AppTypography.latoFontFamily,
                        fontWeight = FontWeight(800),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.black),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(16.dp)
                    )
                    Box(
                        modifier = Modifier
                            .size(35.dp)
                            .align(Alignment.TopEnd)
                            .padding(top = 4.dp, end = 4.dp)
                            .background(
                                color = colorResource(id = R.color.white),
                                shape = CircleShape
                            ) // Circular background
                            .clickable {
                                // dismiss() closes the dialog without going through onCancel, so
                                // the host activity's cancel listener is not told.
                                dismiss()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_close_red), // Close icon
                            contentDescription = "Close",
                            modifier = Modifier.size(42.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The list replaces the spinner only after isLoading() turns false, whatever the
                // concrete state is.
                if (!uiState.isLoading()) {
                    HandoutsItems(items = handouts.map { it }, openDialog = { item, show ->
                        selectedHandout.value = item
                        openDialog.value = show
                    })
                } else {
                    HalfScreenLoading()
                }
            }

            // Copied into a local so the null check below also smart-casts it inside the lambda.
            val handout = selectedHandout.value
            if (openDialog.value && handout != null) {
                // Whichever button is pressed, the alert is hidden first. Then true runs the
                // "open" path and false runs the "share" path.
                CustomAlertDialog(handout) { isOpen ->
                    openDialog.value = false
                    if (isOpen) {
                        callback.let {
                            it?.invoke("open", "", handout)
                        }
                        ToastHelper.show(requireContext(), getString(R.string.opening_handout), ToastType.DEFAULT)
                    } else {
                        // On Share the toast comes before the callback; on Open it comes after.
                        ToastHelper.show(requireContext(), getString(R.string.opening_share_dialog), ToastType.DEFAULT)
                        callback.let {
                            it?.invoke(
                                "share",
                                "",
                                handout
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun BottomBarButtons(item: HandoutsEntity, openDialog: (Boolean) -> Unit) {
        // Two buttons, each 45% of the width, are spread across the row in a horizontal chain, so
        // the spare 10% becomes gaps.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            val openButton = createRef()
            val shareButton = createRef()

            createHorizontalChain(
                openButton, shareButton,
                chainStyle = ChainStyle.Spread
            )
            Box(
                modifier = Modifier
                    .background(
                        colorResource(R.color.maroon_red),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .constrainAs(openButton) {
                        width = Dimension.percent(0.45f)
                        // Only a handout that is not downloaded wraps its height; a downloaded one
                        // keeps the default height of constrainAs.
                        if (!item.isDownloaded()) {
                            height = Dimension.wrapContent
                        }
                    }
                    .then(
                        if (item.isDownloaded()) {
                            // Open reacts to taps only once the file is downloaded. Before that,
                            // the box only shows the download state.
                            Modifier.clickable {
                                openDialog(true)
                            }
                        } else {
                            Modifier
                        }
                    )
                    .then(
                        if (item.isDownloaded()) {
                            Modifier.layoutId("openButton")
                        } else {
                            Modifier
                        }
                    ),
                contentAlignment = Alignment.Center

            ) {

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (!item.isDownloaded()) {
                        // A progress of 0 shows only the download icon. Any other value, e.g. 45,
                        // also adds a ring filled to 0.45.
                        item.downloadingProgress.let { downloadProgress ->
                            Image(
                                painter = painterResource(R.drawable.ic_download),
                                contentDescription = "Download Icon",
                                modifier = Modifier
                                    .width(0.dp)
                                    .then(
                                        if (downloadProgress == 0)
                                            Modifier.layoutId("downloadIcon")
                                        else
                                            Modifier
                                    )
                            )

                            if (downloadProgress != 0) {
                                DownloadingProgressIndicator(
                                    downloadProgress, modifier = Modifier
                                        .layoutId("downloadingIcon")
                                )
                            }
                        }
                    } else {

                        // Downloaded handouts show the open icon and the "Open" label instead of
                        // download state.
                        Image(
                            painter = painterResource(R.drawable.ic_open_icon),
                            contentDescription = "Open Icon",
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .width(0.dp)
                        )
                        Text(
                            modifier = Modifier
                                .layoutId("openIcon"),
                            maxLines = 2,
                            text = "Open",
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = AppTypography.robotoFontFamily,
                                fontWeight = FontWeight(400),
                                color = colorResource(R.color.white),
                                letterSpacing = 0.42.sp,
                            )
                        )
                    }


                }
            }
            Spacer(
                modifier = Modifier
                    .width(10.dp)
            )
            Box(
                modifier = Modifier
                    .background(
                        colorResource(R.color.maroon_red),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .constrainAs(shareButton) {
                        width = Dimension.percent(0.45f)
                        height = Dimension.wrapContent
                    }
                    .clickable {
                        // Share can always be tapped and reports false, whether or not the file is
                        // downloaded.
                        openDialog(false)
                    },
                contentAlignment = Alignment.Center

            ) {


                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_share_icon),
                        contentDescription = "Share",
                        modifier = Modifier.padding(end = 12.dp)
                    )
                    Text(
                        text = "Share",
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontFamily = AppTypography.robotoFontFamily,
                            fontWeight = FontWeight(400),
                            color = colorResource(R.color.white),
                            letterSpacing = 0.42.sp,
                        )
                    )
                }

            }

        }
    }

    @Composable
    private fun HalfScreenLoading() {
        // A fixed 388 dp tall block keeps the sheet near its full height while loading.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(388.dp)
                .wrapContentSize(Alignment.Center)

        ) {
            CircularProgressIndicator(
                color = colorResource(id = R.color.dark_red)
            )
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Passes the cancel on to the host activity when it listens for cancels. The cross icon's
        // dialog?.cancel() also arrives here.
        if (activity is DialogInterface.OnCancelListener) {
            (activity as? DialogInterface.OnCancelListener)?.onCancel(dialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the first viewModel access, because the view model's factory is built
        // from the injected use case.
        MainApp.getInstance().getAppComponent().inject(this)

        // setStyle only takes effect before the dialog is created, which is why it is called here
        // in onCreate.
        setStyle(
            STYLE_NO_TITLE,
            R.style.DialogTheme_transparent
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // With no arguments there is no channel id, so an empty ComposeView is returned and
        // nothing is requested. newInstance always supplies arguments.
        val composeView: ComposeView = if (arguments != null) {
            ComposeView(context).apply {
                setContent {
                    val uiState by viewModel.handouts.collectAsStateWithLifecycle()
                    // Any state other than HasHandouts yields an empty list.
                    val handouts = when (uiState) {
                        is HandoutsState.HasHandouts -> (uiState as HandoutsState.HasHandouts).handouts
                        else -> emptyList()
                    }

                    // This runs once when the content enters composition, so an empty result
                    // does not trigger another request on recomposition.
                    LaunchedEffect(Unit) {
                        if (handouts.isEmpty() && !uiState.isLoading()) {
                            // Launched on the app-wide scope rather than as a child of the effect,
                            // so leaving composition does not cancel the request.
                            AppCoroutines.launch {
                                viewModel.getHandOutMessages(arguments?.getString("CHANNEL_ID"))
                            }
                        }
                    }
                    // The positional arguments select the (uiState, handoutsList) overload.
                    BottomSheetContent(uiState, handouts)
                }
            }
        } else {
            ComposeView(context).apply {
                setContent {
                }
            }
        }

        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume, so progress events reach the view model only from then on. The
        // listener is handed over together with this fragment.
        FetchDownloadManager.INSTANCE.addListener(this, downloadListener)
    }

    /**
     * Maps download events to handouts by download.tag. Queued and progress events update the
     * progress, a failure resets it to 0, and every other event is ignored.
     */
    private val downloadListener = object : FetchDownloadManager.DownloadEventListener {
        override fun onQueued(download: Download) {
            handleDownload(download)
        }

        override fun onCompleted(download: Download) {

        }

        override fun onFailed(download: Download) {

            // Progress and id go back to 0, so the button falls back to its plain download icon.
            viewModel.updateHandoutDownloadingProgress(download.tag, 0, 0)

            // requireContext would throw once the fragment is detached, so the toast is skipped
            // then.
            if (activity != null)
                ToastHelper.show(requireContext(), getString(R.string.some_error_occurred), ToastType.DEFAULT)
        }

        override fun onProgressChanged(download: Download) {
            handleDownload(download)
        }

        override fun onAdded(download: Download) {

        }

        override fun onRemoved(download: Download) {

        }
    }

    private fun handleDownload(download: Download) {
        // An event whose status is ADDED also shows a toast. Every event then writes progress and
        // id for the handout whose tag matches.
        if (download.status == Status.ADDED) {
            ToastHelper.show(requireContext(), getString(R.string.handout_has_been_added), ToastType.DEFAULT)
        }

        viewModel.updateHandoutDownloadingProgress(
            download.tag,
            download.progress,
            download.id
        )
    }

    @Composable
    internal fun DownloadingProgressIndicator(
        downloadProgress: Int,
        modifier: Modifier,
    ) {
        // Downloads report 0 to 100, but the indicator expects 0 to 1, so 75 becomes 0.75.
        CircularProgressIndicator(
            progress = downloadProgress / 100f,
            modifier = modifier.width(24.dp).height(24.dp),
            color = colorResource(R.color.dark_red),
            strokeWidth = 2.dp
        )
    }

    override fun onStart() {
        super.onStart()
        // END gravity pins the window to the right edge, and the x of 35 below moves it that many
        // pixels in from that edge.
        dialog?.window?.setGravity(Gravity.END)
        val layoutParams =
            dialog?.window?.attributes
        // setLayout below replaces this width with a fixed one.
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        layoutParams?.x = 35
        dialog?.window?.attributes = layoutParams
        // Tablets get a fixed 550 by 460 dp window. Phones get 360 dp of width and 90% of the
        // screen height, e.g. 1800 px on a 2000 px tall display.
        if (resources.getBoolean(R.bool.isTablet)) {
            dialog?.window?.setLayout(
                Utils.dpToPx(550f).toInt(),
                Utils.dpToPx(460f).toInt()
            )
        } else {
            dialog?.window?.setLayout(
                Utils.dpToPx(360f).toInt(),
                (1 * resources.displayMetrics.heightPixels * .90).toInt()
            )
        }
    }

    @Composable
    private fun HandoutsItems(
        items: List<HandoutsEntity>?,
        openDialog: (HandoutsEntity, Boolean) -> Unit
    ) {
        // Starts at 0, so the first row is shown in dark red before any tap. A tap moves the
        // highlight to the tapped row.
        val expandedIndex = remember { mutableStateOf(0) }

        // A null list draws nothing, and each row gets its own ConstraintLayout.
        items?.forEachIndexed { index, item ->
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = item.fileName,
                    fontFamily = AppTypography.latoFontFamily,
                    fontSize = 14.sp,
                    color = colorResource(
                        id = if (expandedIndex.value == index) R.color.dark_red else R.color.black
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .clickable {
                            expandedIndex.value = index
                            // A row tap always asks for the alert to show, passing the tapped item
                            // along with the flag.
                            openDialog(item, true)
                        }
                )
            }
        }
    }
    /**
     * Read by onItemClick, which passes it the file URL, the local file name when complete, and
     * the handout.
     */
    private var onHandoutClick: ((String?, String?, HandoutsEntity) -> Unit)? = null

    // Click handler of a handout row: without network only fully downloaded files (progress 100) can be opened.
    internal fun onItemClick(
        mItem: HandoutsEntity,
        mRememberObserver: MutableState<Int>,
        index: Int
    ): (Int) -> Unit = {
        if (!Utils.hasActiveNetwork() && mItem.downloadingProgress != 100) {
            // Offline, with a file that is not complete, the tap stops here and the row highlight
            // stays where it was.
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.internet_is_not_connected),
                ToastType.ERROR
            )
        } else {
            // Stores the tapped index in the caller's state so the caller can highlight that row.
            mRememberObserver.value = index

            // Builds the local file name from the channel and file ids.
            val fileName = EbookFileManager.INSTANCE.buildFileName(
                mItem.channelId,
                mItem.fileId
            )
            // The file name is passed only when progress is exactly 100; otherwise it is null and
            // only the URL is given.
            onHandoutClick?.invoke(
                mItem.fileUrl,
                if (mItem.downloadingProgress == 100) fileName else null,
                mItem
            )

        }
    }

    /**
     * Overload used by onCreateView. The cross icon cancels the dialog, and a chosen button only
     * changes whether the alert is shown.
     */
    @Composable
    private fun BottomSheetContent(
        uiState: HandoutsState,
        handoutsList: List<HandoutsEntity>
    ) {
        val openDialog = remember { mutableStateOf(false) }
        // Placeholder only. The open flag turns true only through a row tap, which stores the real
        // item first, so this value is never shown.
        val mItem = remember { mutableStateOf(HandoutsEntity("", "", "", "", 0, 0)) }

        when {
            // The spinner appears only for a NoHandouts state that is still loading. A HasHandouts
            // state shows its list even while loading.
            uiState is HandoutsState.NoHandouts && uiState.isLoading() -> {
                HalfScreenLoading()
            }

            else -> {
                Column {
                    // Passed with indication = null to the cross icon below, so tapping it shows
                    // no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    ConstraintLayout(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        val (handoutIcon, crossIcon) = createRefs()
                        Text(
                            modifier = Modifier.padding(
                                start = 24.dp,
                                top = 16.dp,
                                bottom = 16.dp
                            ).constrainAs(handoutIcon) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(crossIcon.start)
                            },
                            text = stringResource(id = R.string.handouts),
                            style = TextStyle(
                                color = colorResource(id = R.color.adda_black),
                                fontSize = 16.sp
                            )
                        )

                        // Calls cancel() rather than dismiss(), so onCancel runs and the host
                        // activity is told.
                        Image(
                            painter = painterResource(id = R.drawable.ic_cross),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 24.dp)
                                .constrainAs(crossIcon) {
                                    top.linkTo(handoutIcon.top)
                                    bottom.linkTo(handoutIcon.bottom)
                                    end.linkTo(parent.end)
                                }
                                .width(20.dp)
                                .height(20.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = { dialog?.cancel() }
                                )
                        )
                    }

                    Divider(
                        modifier = Modifier.padding(
                            start = 24.dp,
                            end = 24.dp
                        ),
                        thickness = 1.dp,
                        color = colorResource(id = R.color.handouts_divider_dark)
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // A weight with fill false lets a long list shrink to fit beside the header
                    // and bottom spacer, without stretching a short one.
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState())
                            .weight(1f, fill = false)
                    ) {
                        HandoutsItems(
                            handoutsList,
                            { item, open ->
                                mItem.value = item
                                openDialog.value = open
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    if (openDialog.value) {
                        // The button's Boolean goes straight into the flag, so Open keeps the
                        // alert shown and Share hides it. No callback is invoked on this path.
                        CustomAlertDialog(
                            mItem.value,
                            openDialog = { openDialog.value = it }
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns a constraint block that places a view between handoutIcon's end and icon's start at
     * the full constrained width, spanning the parent's height.
     */
    private fun ConstraintLayoutScope.constrainItem(handoutIcon: ConstrainedLayoutReference, icon: ConstrainedLayoutReference) = { constrainAs: ConstrainScope ->
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(handoutIcon.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(icon.start)
        constrainAs.width = Dimension.fillToConstraints
    }

    companion object {

        /**
         * @param channelId : Pass the channel id
         */
        fun newInstance(channelId: String): HandoutsLandscapeDialog {
            val fragment = HandoutsLandscapeDialog()
            val bundle = Bundle()
            // CHANNEL_ID is the key that onCreateView reads back, and a non-null bundle selects
            // the content branch there.
            bundle.putString("CHANNEL_ID", channelId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
