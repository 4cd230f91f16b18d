/*
 * Shows a paged list of batch packages for one exam and opens a purchase screen for a tapped
 * entry. onCreate reads the intent extras, injects the use cases and mapper, sets up the toolbar
 * and the RecyclerView, and then calls reloadData. reloadData starts two coroutines. One maps the
 * adapter's refresh load state to a ViewFlipper child, and the other feeds the view model's paging
 * data into the adapter. The retry button inside the flipper's no-internet layout runs reloadData
 * again.
 */
package com.torvador.feature.myContent.ui.core.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.batch.BatchPackageUIMapper
import app.batch.BatchUseCase
import app.batch.BatchViewModelFactory
import app.mycontent.batches.BatchListAdapter
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.feature.myContent.data.BatchViewModel
import com.torvador.feature.myContent.data.batch.Packages
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.modules.search.content.ContentSearchActivity
import com.torvador.utils.Utils
import app.api.ViewIds
import app.binding.BatchDetailsBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.paging.LoadState
import usecase.MyContentUseCase

class BatchListActivity : AppCompatActivity(), BatchListAdapter.OnItemClickListener {
    private var _binding: BatchDetailsBinding? = null
    /**
     * The getter throws if read before onCreate inflates the binding, so every view access must
     * come after that point.
     */
    private val binding get() = _binding!!
    /**
     * This field and examId fall back to 0 when the intent lacks the extra, and both are passed to
     * the view model as they are.
     */
    private var parentPackageId: Int = 0
    private var examId: Int = 0
    private var examName: String = ""
    private var imageUrl: String = ""

    @Inject
    lateinit var batchUseCase: BatchUseCase

    @Inject
    lateinit var myContentUseCase: MyContentUseCase

    @Inject
    lateinit var batchPackageUIMapper: BatchPackageUIMapper

    /**
     * Each tapped package becomes the parent package on the purchase screen, with batch mode on
     * and exam mode off.
     */
    override fun onItemClick(position: Int, item: Packages) {
        startActivity(
            Intent(this, PurchaseActivity::class.java)
                .putExtra("PARENT_PACKAGE_ID", item.packageId)
                .putExtra("PARENT_PACKAGE_NAME", item.title)
                .putExtra("IS_EXAM_MODE_ENABLED", false)
                .putExtra("SECTION_TYPE_ID", SectionCategories.BATCH_PACKAGES.id)
                .putExtra("IS_BATCH", true)
        )
    }

    lateinit var batchAdapter: BatchListAdapter
    private lateinit var layoutManager: LinearLayoutManager

    // set once the last item of the list becomes visible
    private var isLoadingMore = false
    private var handler = Handler()

    private val initialPage = 1

    /**
     * The factory is built lazily on first access, which happens inside reloadData after injection
     * in onCreate, so the lateinit use cases are already set by then.
     */
    private val viewModel: BatchViewModel by viewModels {
        BatchViewModelFactory(
            this@BatchListActivity,
            batchUseCase,
            myContentUseCase,
            batchPackageUIMapper
        )
    }

    private val batchList = mutableListOf<Packages>()

    /**
     * Flips to child 2 before any load state arrives, then attaches both collectors to whichever
     * adapter batchAdapter holds at call time.
     */
    private fun reloadData() {
        binding.viewFlipper.displayedChild = 2
        loadState()
        observeData(parentPackageId, examId)
    }

    private fun setupRecyclerView() {
        // This replaces the adapter created in onCreate, and reloadData runs afterwards, so the
        // flows attach to the adapter that is actually set on the RecyclerView.
        batchAdapter = BatchListAdapter(this@BatchListActivity)
        layoutManager = LinearLayoutManager(this@BatchListActivity)
        binding.rvBatchDetails.layoutManager = layoutManager
        binding.rvBatchDetails.itemAnimator = DefaultItemAnimator()
        binding.rvBatchDetails.adapter = batchAdapter

        binding.rvBatchDetails.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isLoadingMore) {
                    if (layoutManager.findLastVisibleItemPosition() == batchList.size - 1) {
                        isLoadingMore = true
                    }
                }
            }
        })

        // When a page is appended, the list jumps to the first new row. For example, if 20 rows
        // are shown and 10 are inserted at position 20, row 20 is scrolled to the top with offset
        // 0.
        batchAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                layoutManager.scrollToPositionWithOffset(positionStart, 0)
            }
        })
    }

    private fun setupToolbar() {
        binding.title.setBackgroundColor(
            Utils.getColor(
                this@BatchListActivity,
                R.color.navigationDrawerBgColor
            )
        )
        binding.ivBack.setBackgroundColor(
            Utils.getColor(
                this@BatchListActivity,
                R.color.navigationDrawerBgColor
            )
        )
        binding.searchBtn.setBackgroundColor(
            Utils.getColor(
                this@BatchListActivity,
                R.color.navigationDrawerBgColor
            )
        )
        binding.title.text = examName
        binding.ivBack.setImageResource(R.drawable.ic_back_search)
        binding.ivBack.setOnClickListener { view -> onBackClick(view) }
        binding.searchBtn.setImageResource(R.drawable.ic_search)
        binding.searchBtn.setOnClickListener { view -> onSearchClick(view) }
    }

    /**
     * Injection must happen before anything touches viewModel, because its factory reads the
     * injected fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BatchDetailsBinding.inflate(layoutInflater)
        MainApp.getInstance().appComponent.inject(this)
        setContentView(binding.root)

        batchAdapter = BatchListAdapter(this@BatchListActivity)

        // Extract arguments
        parentPackageId = intent.getIntExtra("PARENT_PACKAGE_ID", 0)
            examId = intent.getIntExtra("EXAM_ID", 0)
        examName =
            intent.getStringExtra("EXAM_NAME") ?: ""
        imageUrl = intent.getStringExtra("IMG_URL") ?: ""

        binding.title.text = examName

        setupToolbar()
        setupRecyclerView()

        binding.logo.setImageURI(imageUrl)

        reloadData()

        // Both lookups use non-null assertions, so the activity crashes here if the layout lacks
        // either id.
        val layoutNoInternet = binding.viewFlipper.findViewById<View>(ViewIds.layout_no_internet)!!
        val retry = layoutNoInternet.findViewById<AppCompatButton>(ViewIds.retry)!!
        retry.setOnClickListener { view -> onRetryClick(view) }
    }

    private fun onRetryClick(view: View) {
        reloadData()
    }

    private fun onSearchClick(view: View) {
        startActivity(Intent(this@BatchListActivity, ContentSearchActivity::class.java))
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * collectLatest reacts only to the refresh state, not to append or prepend states. A refresh
     * moving from Loading to NotLoading shows child 0 and then child 2.
     */
    private fun loadState() {
        lifecycleScope.launch {
            with(viewModel) {
                batchAdapter.loadStateFlow.collectLatest { loadStates ->
                    when (loadStates.refresh) {
                        is LoadState.Loading -> {
                            binding.viewFlipper.displayedChild = 0
                        }

                        is LoadState.Error -> {
                            // Errors while online still show child 2, so only an offline failure
                            // shows child 1.
                            if (Utils.isOffline()) {
                                binding.viewFlipper.displayedChild = 1
                            } else binding.viewFlipper.displayedChild = 2
                        }

                        else -> {
                            binding.viewFlipper.displayedChild = 2
                        }
                    }
                }
            }
        }
    }

    /**
     * collectLatest cancels the submitData call for the previous PagingData when the view model
     * emits a new one, so the adapter follows only the latest stream.
     */
    private fun observeData(parentPackageId: Int, examId: Int) {
        lifecycleScope.launch {
            viewModel.fetchBatchPackages(parentPackageId, examId).collectLatest { pagingData ->
                batchAdapter.submitData(pagingData)
            }
        }
    }

    companion object
}
