/*
 * Shows the user's downloaded video packages in a list and lets them open a package or delete all
 * of its videos. onAttach injects the view model factory, onActivityCreated wires the adapter and
 * then the observers, and onResume reloads packages. When write-storage permission is already
 * granted, onResume also subscribes to the download manager so each finished download reloads the
 * list. Deleting checks the permission first; if it is missing, Dexter requests it and
 * PermissionResultListener replays the pending step by its action name, while a denial offers the
 * app settings screen. A failure status from the view model replaces the list with an empty state.
 */
package com.torvador.modules.downloadVideos.ui.packageVideos

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.VideoDownloadFragmentBinding
import app.callbacks.IndexCallback
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.torvador.app.R
import com.torvador.db.ContentDatabase
import com.torvador.modules.basecomponent.BaseActivity
import com.torvador.modules.downloadVideos.ui.packageVideos.viewModel.AlraZoDownloadViewModel
import com.torvador.modules.gold.shared.net.STATUS
import com.torvador.modules.videos.pojos.MyPackages
import com.torvador.utils.IntentFactory
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import app.extensions.AppExtensionsKt
import app.injection.AlraZoDownloadComponent
import androidx.core.content.ContextCompat
import app.media.sync.LegacyVideoCacheManager
import app.videos.ui.MyPackagesAdapter
import java.util.Locale
import javax.inject.Inject

class AlraZoDownloadFragment : Fragment(), DownloadManager.Listener {

    private var binding: VideoDownloadFragmentBinding? = null

    private lateinit var recyclerAdapter: MyPackagesAdapter

    private var deleteDialog: Dialog? = null

    private var permissionDialog: AlertDialog? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read only on first access of viewModel, so injection in onAttach must already
     * have set the lateinit viewModelFactory, or reading it throws.
     */
    private val viewModel by createViewModelLazy(AlraZoDownloadViewModel::class, { viewModelStore }, factoryProducer = { createViewModelFactory() } )

    private var downloadManager: DownloadManager? = null

    /**
     * Replaced by each list the view model emits rather than appended to.
     */
    var packages: ArrayList<MyPackages> = arrayListOf()

    /**
     * Adapter delete taps open a confirmation dialog instead of deleting at once.
     */
    private val deleteListener = object : IndexCallback {
        override fun onPositionSelected(position: Int) {
            showDeleteDialog(position)
        }
    }

    /**
     * The position indexes the adapter's current list, and the whole list goes to the view model
     * with it; the toast is shown straight after that call returns.
     */
    fun deleteAllVideos(adapterPosition: Int) {
        val myPackagesFiltered = recyclerAdapter.currentList
        viewModel.deleteVideos(myPackagesFiltered, adapterPosition)
        ToastHelper.show(requireActivity(), getString(R.string.videos_deleted), ToastType.DEFAULT)
    }


    /**
     * The action string must be exactly "showDeleteDialog" or "deleteAllVideoByPackageId", since
     * PermissionResultListener matches on it; any other value does nothing once permission is
     * granted.
     */
    private fun requestStoragePermission(action: String, value: Any?) {
        Dexter.withContext(activity)
            .withPermission(WRITE_EXTERNAL_STORAGE)
            .withListener(PermissionResultListener(action, this, value))
            .check()
    }

    private fun observeViewModel() {

        viewModel.status.observe(viewLifecycleOwner, object : Observer<STATUS> {
            override fun onChanged(status: STATUS) {
                // Only the failure status is handled; other statuses leave the view as it is.
                if (status == STATUS.FailureStatus.INSTANCE) {
                    showEmptyState()
                }
            }
        })

        viewModel.myPackages.observe(viewLifecycleOwner) {

            // Every emitted list, even an empty one, shows the list and hides the empty state.
            binding!!.recyclerView.visibility = View.VISIBLE
            binding!!.emptyBinding.root.visibility = View.GONE

            packages = it as ArrayList<MyPackages>
            recyclerAdapter.submitList(it)

        }
    }

    fun scrollToTop() {
        if (activity == null || !isAdded || binding == null) return
        // When the first visible row is past 10, it jumps to row 10 first so the smooth scroll
        // animates over only ten rows; from row 250 it jumps to 10, then glides to 0.
        if (binding!!.recyclerView.layoutManager != null) {
            if ((binding!!.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 10) binding!!.recyclerView.scrollToPosition(10)
        }
        binding!!.recyclerView.smoothScrollToPosition(0)
    }

    private fun setupRecyclerView() {
        // Must run before observers attach, because the myPackages observer submits to this
        // lateinit adapter.
        recyclerAdapter = MyPackagesAdapter(createItemClickListener(), deleteListener)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding!!.recyclerView.adapter = recyclerAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Order matters: the adapter has to exist before observeViewModel can deliver a list into
        // it.
        setupRecyclerView()
        startObserving()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs before any access to viewModel, which is what makes the factory available to its
        // lazy creation.
        AlraZoDownloadComponent.builder()
            .appComponent(AppExtensionsKt.getMainApp(this).getAppComponent())
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VideoDownloadFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Detaches the fragment so the download manager no longer calls onDownloadChanged after
        // the view is gone.
        if (downloadManager != null) downloadManager?.removeListener(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Without the permission no listener is added, so completed downloads do not refresh the
        // list until the next resume.
        if (ContextCompat.checkSelfPermission(requireContext(), WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadManager = LegacyVideoCacheManager.getInstance().downloadManager
            downloadManager?.addListener(this)
        }

        // Reloading on every resume also refreshes the list after the user returns from the
        // settings screen or a package screen.
        viewModel.loadPackages()
    }

    private fun showDeleteDialog(position: Int) {
        // Blocks repeated taps from stacking several delete dialogs.
        if (deleteDialog != null && deleteDialog?.isShowing == true) return
        // If permission is missing, the listener calls this method again with the same position
        // once it is granted.
        if (ContextCompat.checkSelfPermission(requireActivity(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission("showDeleteDialog", position)
            return
        }
        val dailog = AlertDialog.Builder(requireActivity(), R.style.AlertDialog)
        dailog.setTitle(getString(R.string.delete_videos))
        dailog.setMessage(getString(R.string.delete_all_video_desc))
        dailog.setPositiveButton(getString(R.string.delete).uppercase(Locale.getDefault()))
        { dialogInterface, j -> dialogInterface.dismiss()

            // Checked again on confirm because permission can be revoked while the dialog is open;
            // when granted in this path, deleteAllVideos runs directly without reopening the
            // dialog.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestStoragePermission("deleteAllVideoByPackageId", position)
                return@setPositiveButton
            }

            deleteAllVideos(position)
        }

        dailog.setNegativeButton(getString(R.string.cancel).uppercase(Locale.getDefault()))
        { dialogInterface, j -> dialogInterface.dismiss() }
        dailog.setCancelable(true)
        // show() returns the dialog, which is kept for the isShowing guard above.
        deleteDialog = dailog.show()

    }

    private fun showEmptyState() {
        binding!!.run {
            emptyBinding.root.visibility = View.VISIBLE
            binding!!.recyclerView.visibility = View.GONE
            emptyBinding.root.findViewById<TextView>(R.id.emptyViewMessageTitle)!!.setText(R.string.empty_downlaod_title_video)
            emptyBinding.root.findViewById<TextView>(R.id.emptyViewMessage)!!.setText(R.string.empty_download_description_video)
            emptyBinding.root.findViewById<TextView>(R.id.emptyViewBuy)!!.setText(R.string.go_back)
            // The button closes the hosting activity.
            emptyBinding.root.findViewById<TextView>(R.id.emptyViewBuy)!!.setOnClickListener {
                if (requireActivity() == null || !isAdded) return@setOnClickListener
                requireActivity().finish()
            }
        }
    }

    private fun showSettingsDialog() {
        // The same guard as the delete dialog, so denials do not stack settings dialogs.
        if (permissionDialog != null && permissionDialog?.isShowing == true) return

        permissionDialog = AlertDialog.Builder(requireActivity(), R.style.AlertDialog)
            .setTitle(getString(R.string.permission))
            .setMessage(getString(R.string.permission_storage_dialog))
            .setPositiveButton(getString(R.string.settings).uppercase(Locale.getDefault())) { dialogInterface, which ->
                dialogInterface.dismiss()
                // Opens this app's own details page in system settings, where the user can grant
                // the storage permission by hand.
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:" + requireActivity().packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }.setNegativeButton(getString(R.string.cancel).uppercase(Locale.getDefault())) { dialogInterface, which ->
                dialogInterface.dismiss()
            }.show()
        // Touching outside does not close it; only the buttons or back do.
        permissionDialog!!.setCanceledOnTouchOutside(false)
    }

    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        // Only completed downloads trigger a reload; progress updates and failures are ignored.
        if (download.state == Download.STATE_COMPLETED) viewModel.loadPackages()
    }

    /**
     * Carries the pending action name and its argument, so a grant can resume the step that asked
     * for permission.
     */
    class PermissionResultListener internal constructor(private val action: String, private val fragment: AlraZoDownloadFragment, private val value: Any?) : PermissionListener {
        override fun onPermissionGranted(response: PermissionGrantedResponse) {

            // Both actions receive the adapter position as an Int, which is why value is cast this
            // way.
            if (action.equals("showDeleteDialog")) {
                fragment.showDeleteDialog(value as Int)
                return
            }

            if (action.equals("deleteAllVideoByPackageId")) {
                fragment.deleteAllVideos(value as Int)
                return
            }

        }

        /**
         * Any denial, permanent or not, shows the settings dialog.
         */
        override fun onPermissionDenied(response: PermissionDeniedResponse ) {
            fragment.showSettingsDialog()
        }

        override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken ) {
            // Continues the request so the system prompt appears without a custom rationale
            // screen.
            token.continuePermissionRequest()
        }
    }

    private fun startObserving() {
        observeViewModel()
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return viewModelFactory
    }

    private fun createItemClickListener() = object : MyPackagesAdapter.OnPackageClickListener {

            override fun onPackageClick(packageInfo: MyPackages, position: Int) {

                // The packageInfo object is changed in place before the intent is built. Live
                // classes get their parent fields cleared, while other packages take the most
                // recent parent from the stored purchase record when one exists, using empty
                // strings for a missing id or category.
                if (packageInfo.isLiveClass)
                {
                packageInfo.parentPackageId  = ""
                packageInfo.parentPackageCat  = ""
                }
                else
                {
                    val contentDatabase = ContentDatabase.getInstance().getPurchaseStatus2(packageInfo.id)
                    if(contentDatabase!=null && contentDatabase.recentParentInfo!=null ){
                        packageInfo.parentPackageId  = contentDatabase.recentParentInfo.id ?: ""
                        packageInfo.parentPackageCat  = contentDatabase.recentParentInfo.category ?: ""
                    }
                }


                // The intent is created from the updated packageInfo, so the parent fields set
                // above go with it.
                Utils.startActivitySafely(activity as BaseActivity?, IntentFactory.createVideoDownloadIntent(activity, packageInfo), R.string.AE_Course_Detail_OnItemClick)
            }
        }

}
