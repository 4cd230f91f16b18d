/*
 * Shows a bottom sheet, which cannot be dragged, listing the handouts for one channel and tracks
 * their downloads. The view model is built lazily from the injected use case and the fragment
 * arguments. The Compose content collects its state and asks it to fetch handouts for the channel
 * ID that newInstance stored. Download events from FetchDownloadManager, registered in onResume,
 * send progress back to the view model, which drives the progress indicators on the rows.
 * Injection in onCreate must finish before handoutsViewModel is first read, because its factory
 * needs recordedVideosUseCase.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.videos.recordedvideos.RecordedVideosUseCase
import com.torvador.modules.videos.recordedvideos.handouts.viewmodel.HandoutsViewModel
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status

import app.player.CoroutineUtilsKt.defaultScope as AppCoroutines
import kotlinx.coroutines.launch
import app.download.store.FetchDownloadManager
import handouts.HandoutsState as HandoutsUiState
import handouts.HandoutsViewModelFactory
import javax.inject.Inject
import app.handouts.HandoutsEntity
import androidx.lifecycle.compose.collectAsStateWithLifecycle as collectAsStateLifecycleAware

class HandoutsDialog : BottomSheetDialogFragment() {

    /**
     * Assigned by the app component in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var recordedVideosUseCase: RecordedVideosUseCase

    /**
     * Created on first access, so the factory receives the arguments bundle and the already
     * injected use case at that moment.
     */
    internal val handoutsViewModel: HandoutsViewModel by viewModels {
        HandoutsViewModelFactory(this, recordedVideosUseCase, arguments)
    }

    companion object {

        /**
         * A null channelId is stored as is, and the arguments bundle is still non-null, so
         * onCreateView takes the Compose branch and requests handouts with a null ID.
         */
        fun newInstance(channelId: String?): HandoutsDialog {
            val dialog = HandoutsDialog()
            val bundle = Bundle()
            bundle.putString("CHANNEL_ID", channelId)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Holds the listener passed to setDownloadListener; passing null clears it.
     */
    internal var downloadCallback: ((String, String?, HandoutsEntity) -> Unit)? = null

    fun setDownloadListener(listener: ((String, String?, HandoutsEntity) -> Unit)?) {
        downloadCallback = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the fragment's dialog is a BottomSheetDialog. Turning off dragging
        // stops the sheet from being swiped closed, so it closes through cancel or dismiss.
        val bottomSheetDialog = getDialog() as BottomSheetDialog
        val behavior = bottomSheetDialog.behavior
        behavior.isDraggable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads handoutsViewModel, because the view model factory uses
        // the injected field.
        MainApp.getInstance().appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Removing the title and making the window background transparent lets the rounded top
        // corners of the Surface show instead of a rectangular window.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent);

        // Without arguments an empty ComposeView is returned, so no state is collected and no
        // request is made.
        if (arguments != null) {
            return ComposeView(requireContext()).apply {
                setContent {
                    // Collection follows the lifecycle and pauses while the fragment is below
                    // STARTED.
                    val handoutsState by handoutsViewModel.handouts.collectAsStateLifecycleAware()
                    // Every state other than HasHandouts, such as a loading state, maps to an
                    // empty list. The list and the raw state are both passed down so the content
                    // can tell loading apart from empty.
                    val handouts = when (handoutsState) {
                        is HandoutsUiState.HasHandouts -> (handoutsState as HandoutsUiState.HasHandouts).handouts
                        else -> emptyList()
                    }
                    // nothing shown and nothing loading yet: request the handouts
                    LaunchedEffect(Unit) {
                        // This runs once when the content enters composition, so an empty result
                        // does not trigger another request on recomposition.
                        if (handouts.isEmpty() && handoutsState.isLoading.not()) {
                            // Launched in the app-wide scope rather than the composition scope, so
                            // the request keeps running even if the sheet leaves composition.
                            AppCoroutines.launch {
                                handoutsViewModel.getHandOutMessages(arguments?.getString("CHANNEL_ID"))
                            }
                        }
                    }
                    BottomSheetContent(handouts, handoutsState)
                }
            }
        } else {
            return ComposeView(requireContext()).apply {
                setContent {
                }
            }
        }
    }

    /**
     * Passes the cancel event on to the host activity only when that activity implements
     * OnCancelListener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val activity = this.activity
        if (activity is DialogInterface.OnCancelListener) {
            (activity as? DialogInterface.OnCancelListener)?.onCancel(dialog)
        }
    }

    @Composable
    private fun BottomSheetContent(
        handoutsList: List<HandoutsEntity>,
        uiState: HandoutsUiState,
    ) {
        // The dialog flag and the chosen item are remembered at this level and handed to the
        // content, so the rows and the confirmation dialog work on the same values. mItem starts
        // as a placeholder with empty strings and zero numbers until a row sets it.
        val openDialog = remember { mutableStateOf(false) }
        val mItem = remember { mutableStateOf(HandoutsEntity("", "", "", "", 0, 0)) }

        Surface(
            shape = RoundedCornerShape(
                topStartPercent = 5,
                topEndPercent = 5
            ),
            color = colorResource(
                id = R.color.whiteBlack
            ),
            content = {
                com.torvador.modules.videos.recordedvideos.handouts.ui.BottomSheetContent(
                    uiState, this, openDialog, mItem, handoutsList
                ).Content()
            }
        )
    }

    /**
     * The fixed 388dp height keeps the sheet at a steady size while loading, instead of collapsing
     * around the spinner.
     */
    @Composable
    internal fun HalfScreenLoading() = Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(388.dp)
            .wrapContentSize(Alignment.Center)
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.dark_red)
        )
    }

    /**
     * Each row gets its index and the shared mRememberObserver, so a row can compare the two to
     * decide whether it is the selected one.
     */
    @Composable
    internal fun HandoutsItems(
        mItems: List<HandoutsEntity>?,
        openDialog: (HandoutsEntity, Boolean) -> Unit
    ) {
        // This starts at 0, so the first row is the selected one before any click.
        val mRememberObserver = remember { mutableStateOf(0) }
        // A null list draws no rows, the same as an empty list.
        mItems?.forEachIndexed { index, item ->
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                HandoutsItemRowContent(this, item, this@HandoutsDialog, mRememberObserver, index, openDialog).Content()
            }
        }
    }

    @Composable
    private fun BottomBarButtons(
        mItem: HandoutsEntity,
        openDialog: (Boolean) -> Unit,
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // Receives this fragment so the button content can reach its members. The callback
            // takes only the Boolean that opens or closes the dialog.
            BottomBarButtonsContent(this, openDialog, mItem, this@HandoutsDialog).Content()
        }
    }

    /**
     * Dismiss requests are ignored, so only the Cancel or Delete buttons close this dialog.
     */
    @Composable
    internal fun CustomAlertDialog(
        mItem: HandoutsEntity,
        openDialog: (Boolean) -> Unit,
    ) = AlertDialog(
        onDismissRequest = {},
        buttons = {
            BottomBarButtons(mItem, { openDialog(it) })
            Spacer(modifier = Modifier.height(18.dp))
        },
        text = `ComposableSingletons$HandoutsDialogKt`.messageContent,
        shape = RoundedCornerShape(8)
    )

    /**
     * progress is a percentage that is scaled to a fraction, for example 45 becomes 0.45. Values
     * above 100 give a fraction above 1.
     */
    @Composable
    internal fun DownloadingProgressIndicator(progress: Int, modifier: Modifier) {
        CircularProgressIndicator(
            progress = (progress / 100f),
            modifier = modifier
                .width(24.dp)
                .height(24.dp),
            color = colorResource(id = R.color.dark_red),
            strokeWidth = 2.dp,
        )
    }

    override fun onResume() {
        super.onResume()
        // The listener is added each time the fragment resumes, with the fragment passed as the
        // owner.
        FetchDownloadManager.INSTANCE.addListener(this, downloadListener)
    }

    private fun onDownloadUpdated(download: Download) {
        // The "added" toast appears only for Status.ADDED, but the progress is always forwarded,
        // keyed by the download tag, together with the progress and the download ID.
        if (download.status == Status.ADDED) ToastHelper.showToast(
            requireContext(),
            getString(R.string.handout_has_been_added),
            ToastType.DEFAULT
        )
        handoutsViewModel.updateHandoutDownloadingProgress(download.tag, download.progress, download.id)
    }

    /**
     * Only failures, progress changes and queued events are handled. Added, completed and removed
     * events do nothing here.
     */
    private val downloadListener = object : FetchDownloadManager.DownloadEventListener {
        override fun onAdded(download: Download) {}
        override fun onCompleted(download: Download) {}
        override fun onFailed(download: Download) {
            // A failure resets that tag's progress to 0 and its ID to 0. The toast is shown only
            // while the fragment is attached, because requireContext throws when it is not.
            handoutsViewModel.updateHandoutDownloadingProgress(download.tag, 0, 0)
            if (activity != null) {
                ToastHelper.showToast(
                    requireContext(), getString(R.string.some_error_occurred), ToastType.DEFAULT
                )
            }
        }

        override fun onProgressChanged(download: Download) {
            onDownloadUpdated(download)
        }

        // Queued events go through the same path as progress updates, so a newly queued handout
        // shows its starting progress.
        override fun onQueued(download: Download) {
            onDownloadUpdated(download)
        }

        override fun onRemoved(download: Download) {}
    }

}
