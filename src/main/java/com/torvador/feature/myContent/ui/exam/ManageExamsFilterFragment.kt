/*
 * Shows a dialog where the user picks which exams belong to a parent package, narrows the list
 * with a search box and saves the choice. After the view is created, loadData observes the view
 * model's fetch; its first emission starts observeDataFromDb, which collects the cached exams into
 * QuizListAdapter. Tapping a row toggles that exam in the view model's selection lists, and the
 * apply button saves the selection, logs it and switches the PurchaseActivity section. canProceed
 * debounces close requests, slides the layout out and dismisses the dialog. The view model's
 * selection lists are shared with the view model and are emptied when the view is destroyed.
 */
package com.torvador.feature.myContent.ui.exam

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.Gated
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.feature.myContent.ui.core.activity.PurchaseActivity
import com.torvador.feature.myContent.ui.exam.viewmodel.ManageExamViewModel
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import app.binding.FilterFragmentBinding
import quiz.ui.QuizListAdapter
import kotlinx.coroutines.flow.collect
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.myexam.ManageExamViewModelFactory
import result.Result
import usecase.MyContentUseCase

class ManageExamsFilterFragment : DialogFragment(), Gated {

    /**
     * Set in onCreateView and cleared in onDestroyView, so requireBinding only works between those
     * two callbacks.
     */
    private var binding: FilterFragmentBinding? = null
    private val adapter = QuizListAdapter()
    @Inject lateinit var myContentUseCase: MyContentUseCase
    /**
     * Becomes true when the cache yields exams while the view model already holds selected ones;
     * when it stays false, closing or a load failure also finishes the host activity.
     */
    private var hasExistingSelection = false
    // Set once the exams' fetch has stored them: the cache is read from then on (it is empty
    // before, which would read as an error).
    private var examsFetched = false
    /**
     * Injection must happen here, before the lazy viewModel is first read in onViewCreated,
     * because its factory needs myContentUseCase and a lateinit read before injection throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = MainApp.getInstance().getAppComponent()
        appComponent.inject(this)
    }

    private val viewModel: ManageExamViewModel by viewModels {
        ManageExamViewModelFactory(this, myContentUseCase, arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FilterFragmentBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    /**
     * Empties the view model's selection lists together with the view, so a later view of this
     * fragment does not start with stale picks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.selectedExamList.clear()
        viewModel.unSelectedExamList.clear()
        this.binding = null
    }

    /**
     * setupViews attaches the adapter before loadData can fill it, and attachListeners needs the
     * binding that onCreateView created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        attachListeners()
        loadData()
    }

    override fun canProceed(): Boolean {
        // Ignore repeated requests arriving within the debounce window
        if (SystemClock.elapsedRealtime() - lastDismissTime >= dismissDebounceMillis) {
            // Example: with the last close at 5000 ms, a request at 5600 ms is ignored (600 <
            // 1000) and one at 6000 ms proceeds.
            lastDismissTime = SystemClock.elapsedRealtime()
            Utils.hideKeyboard(activity)
            if (requireActivity() is PurchaseActivity) {
                // Without an earlier selection there is nothing to go back to, so the whole
                // activity closes, not just the dialog.
                if (hasExistingSelection.not()) {
                    requireActivity().finish()
                }
                (requireActivity() as PurchaseActivity).setToolbarElevation(true)
            }
            // The dialog is dismissed only when the slide-out animation ends, so the layout
            // visibly leaves first.
            val anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_out_down)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    dismiss()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {

                }

            })
            requireBinding().baseLayout.startAnimation(anim)

        }
        // Returns true in every case, including requests dropped by the debounce.
        return true
    }

    private fun requireBinding(): FilterFragmentBinding {
        // Throws a NullPointerException when called while no view exists.
        return binding!!
    }

    private fun setupViews() {
        requireBinding().let {
            it.baseLayout.setOnClickListener(null)
            it.filterList.adapter = adapter
            it.filterList.layoutManager = LinearLayoutManager(context)
            val animator = it.filterList.itemAnimator
            (animator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            val parentPackageName = arguments?.getString("PARENT_PACKAGE_NAME")
            parentPackageName?.let { ppn ->
                it.topTitle.text = getString(R.string.you_re_subscribed_to, ppn)
            }
            it.searchFilter.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                    // Every edit passes the whole current text to the adapter's filter.
                    adapter.filter.filter(text.toString())
                }

                override fun afterTextChanged(editable: Editable?) {
                }

            })
            it.searchFilter.setOnEditorActionListener { view, actionId, event ->
                when(actionId) {
                    // The search key only hides the keyboard and consumes the event, because
                    // filtering already follows each keystroke.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        Utils.hideKeyboardSafe(requireActivity())
                        return@setOnEditorActionListener true
                    }
                    else -> return@setOnEditorActionListener false
                }

            }
        }
    }

    /**
     * Time of the last accepted close request, in elapsedRealtime milliseconds; 0 lets the first
     * request through.
     */
    private var lastDismissTime = 0L
    private val dismissDebounceMillis = 1000L

    private fun attachListeners() {
        adapter.setItemClickListener { exam ->
            val parentPackageId = arguments?.getInt("PARENT_PACKAGE_ID", 0) ?: 0
            val parentPackageName = arguments?.getString("PARENT_PACKAGE_NAME") ?: ""
            AnalyticsTracker.trackExamSelected(
                parentPackageId, parentPackageName, exam.examName,
                if (exam.isSelected) "unselected" else "selected"
            )
            viewModel.toggleExamSelection(exam)
        }
        requireBinding().applyFilter.setOnClickListener { onSubmitClick(it) }
    }

    private fun onSubmitClick(view: View) {
        // Saving requires at least one selected exam; otherwise an error toast is shown and
        // nothing is sent.
        if (viewModel.selectedExamList.isEmpty()) {
            ToastHelper.showToast(requireActivity(), getString(R.string.please_select_one_exam), ToastType.ERROR)
            return
        }
        // getInt never returns null, so this return only happens when the fragment has no
        // arguments.
        val parentPackageId = arguments?.getInt("PARENT_PACKAGE_ID", 0) ?: return
        // Child 0 stays on screen while the save runs; child 1 is shown again by loadData.
        requireBinding().rootView.displayedChild = 0
        viewModel.saveManageExamSelection(parentPackageId).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    val parentPackageId = arguments?.getInt("PARENT_PACKAGE_ID", 0) ?: 0
                    val parentPackageName = arguments?.getString("PARENT_PACKAGE_NAME") ?: ""
                    val selectedExams = viewModel.joinExamNames()
                    // The action is "changed" when the view model's section is MANAGE_EXAMS and
                    // "saved" for any other section.
                    val action = if (viewModel.sectionCategory == SectionCategories.MANAGE_EXAMS) "changed" else "saved"
                    // This counts every exam the view model holds, not only the selected ones.
                    val examCount = viewModel.exams.value?.size ?: 0
                    AnalyticsTracker.trackExamSaved(parentPackageId, parentPackageName, selectedExams, action, examCount)
                    dismiss()
                   if (requireActivity() is PurchaseActivity) {
                       (requireActivity() as PurchaseActivity).switchSection(result.data ?: SectionCategories.YOUR_EXAMS)
                   }
                }

                is Result.Error -> {
                    dismiss()
                    ToastHelper.showToast(requireActivity(), requireActivity().resources.getString(R.string.something_went_wrong), ToastType.ERROR)
                }
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, so each cache emission is handled until the fragment
     * itself is destroyed.
     */
    private fun observeDataFromDb() {
        val parentPackageId = arguments?.getInt("PARENT_PACKAGE_ID", 0) ?: return
        lifecycleScope.launch {
            viewModel.fetchManageExamFromCache(parentPackageId).collect { result ->
                when (result) {
                    is Result.Success -> {
                        // A null list and an empty list both count as a failed load.
                        if ((result.data?.size ?: 0) > 0) {
                            if (viewModel.selectedExamList.isNotEmpty()) {
                                hasExistingSelection = true
                            }
                            // The adapter receives the whole list on each emission, replacing what
                            // it showed before.
                            adapter.submitItems(result.data)
                        } else {
                            ToastHelper.showToast(requireActivity(), requireActivity().resources.getString(R.string.something_went_wrong), ToastType.ERROR)
                            dismiss()
                            // As in canProceed, the activity is closed only when there was no
                            // earlier selection to fall back on.
                            if (hasExistingSelection.not()) {
                                requireActivity().finish()
                            }
                        }
                    }

                    is Result.Error -> {
                        ToastHelper.showToast(requireActivity(), requireActivity().resources.getString(R.string.something_went_wrong), ToastType.ERROR)
                        dismiss()
                        if (hasExistingSelection.not()) {
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
    }

    private fun loadData() {
        val parentPackageId = arguments?.getInt("PARENT_PACKAGE_ID", 0) ?: return
        viewModel.fetchManageExamsList(parentPackageId).observe(viewLifecycleOwner) { sc ->
            if (!examsFetched) {
                examsFetched = true
                observeDataFromDb()
            }
            lifecycleScope.launch {
                // Every emission waits 500 ms and then shows child 1 with the list.
                delay(500)
                requireBinding().rootView.displayedChild = 1
            }

        }
    }

    companion object {
        /**
         * Stores the id and name under the argument keys that every other method reads.
         */
        fun newInstance(parentPackageId: Int, parentPackageName: String) : ManageExamsFilterFragment {
            val filterFragment = ManageExamsFilterFragment()
            filterFragment.arguments = Bundle().apply {
                putInt("PARENT_PACKAGE_ID", parentPackageId)
                putString("PARENT_PACKAGE_NAME", parentPackageName)
            }
            return  filterFragment
        }
    }
}
