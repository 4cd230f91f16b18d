/*
 * Shows a bottom sheet where the user picks list filters and reports the choice to a
 * RequestCallback. The filters are content kind, read or attempt status, a date range, subject,
 * topic and a row of extra options. newInstance packs the current filters into arguments.
 * onCreateView reads them back, restores the buttons through updateFilterViews, and uses
 * contentType to show or hide rows and start the subject loads. Button taps change fields such as
 * statusFilter and contentFilter at once, while chip taps only move selectedSubjectView,
 * selectedTopicView or selectedOtherView; Apply copies those chips' tags into the filters, calls
 * onRequestBuilt and dismisses. Background reads run on the io scheduler, draw on the main thread
 * and are kept in disposables, which onDestroyView clears along with the binding.
 */
package com.torvador.modules

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.base.BaseBottomSheetDialogFragment
import app.binding.FilterLayoutBinding
import app.binding.YoutubeFacetsItemBinding
import app.callbacks.RequestCallback
import androidx.core.content.ContextCompat
import app.exam.ExamDataHelper
import app.resource.ResultHolder
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.db.ContentDatabase
import com.torvador.modules.exam.model.Subject
import com.torvador.modules.nativestore.pojo.Pair
import com.torvador.modules.youtubeRevamp.YoutubeActivity
import com.torvador.modules.youtubeRevamp.model.YoutubeFacetsData
import com.torvador.modules.youtubeRevamp.model.YoutubeTopicsData
import com.torvador.utils.DateUtils
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils
import com.torvador.utils.Utils
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import com.google.gson.reflect.TypeToken
import youtube.YoutubeViewModel
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.TimeZone

/**
 * Keeps the working filter state in its own fields. The caller learns nothing until Apply or Clear
 * All sends every filter in a single onRequestBuilt call.
 */
class FilterFragment :
    BaseBottomSheetDialogFragment() {

    /**
     * Status codes depend on contentType. Quiz types send COMPLETED, INCOMPLETE, or an empty
     * string for All. Magazines and power capsules send the two negative legacy codes for Read and
     * Unread. Every other type sends 1, 0 or -1. updateFilterViews maps each of these back to one
     * of the three buttons.
     */
    companion object {
        const val SPAN_COUNT = 8
        const val READ_STATUS = "1"
        const val UNREAD_STATUS = "0"
        const val STATUS_COMPLETED = "COMPLETED"
        const val STATUS_INCOMPLETE = "INCOMPLETE"
        const val EMPTY_FILTER_VALUE = ""
        const val ALL_FILTER_VALUE = "-1"
        const val READ_LEGACY_STATUS = "-19"
        const val UNREAD_LEGACY_STATUS = "-20"

        /**
         * Stores every filter under the argument key that onCreateView reads back, and a null
         * filter comes back as null. dateFilter must always be passed, because onCreateView casts
         * it with no fallback. When it is non-empty it must hold both startDate and endDate as
         * millisecond strings.
         */
        fun newInstance(
            contentFilter: String?,
            statusFilter: String?,
            dateFilter: HashMap<String, String>,
            subjectFilter: String?,
            topicFilter: String?,
            otherFilter: String?,
            contentType: String
        ): FilterFragment {
            val fragment = FilterFragment()
            val args = Bundle()
            args.putString("contentFilter", contentFilter)
            args.putString("statusFilter", statusFilter)
            args.putString("contentType", contentType)
            args.putSerializable("dateFilter", dateFilter)
            args.putString("subjectFilter", subjectFilter)
            args.putString("topicFilter", topicFilter)
            args.putString("otherFilter", otherFilter)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun getEmptyValue(): String = EMPTY_FILTER_VALUE

        /**
         * Same as above for the -1 value that non-quiz types send for All.
         */
        @JvmStatic
        fun getAllValue(): String = ALL_FILTER_VALUE
    }

    /**
     * Non-null only between onCreateView and onDestroyView. binding throws if it is read outside
     * that window, which is why the delayed subject post checks _binding first.
     */
    private var _binding: FilterLayoutBinding? = null
    private val binding get() = _binding!!
    /**
     * The background reads that draw into the binding, disposed with it in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    /**
     * Weak, so the sheet does not keep the listener alive. If the listener has been collected,
     * Apply and Clear All still dismiss but report nothing. While the reference itself is null,
     * onFilterButtonClick ignores every tap.
     */
    private var callbackRef: WeakReference<RequestCallback>? = null
    private var contentFilter: String? = null
    private var statusFilter: String? = null
    private lateinit var contentType: String
    /**
     * Epoch milliseconds in the IST zone, null until picked. The start is midnight of its day and
     * the end is 23:59 of its day. Both are copied into dateFilter only once both are set.
     */
    private var fromDate: Long? = null
    private var toDate: Long? = null
    /**
     * The range sent to the callback, keyed startDate and endDate with millisecond strings. An
     * empty map means no date filter. A non-empty map is assumed to hold both keys.
     */
    private var dateFilter = HashMap<String, String>()

    private var subjectFilter: String? = null
    private var topicFilter: String? = null
    private var otherFilter: String? = null
    /**
     * The chip currently drawn as selected in each row. Once a chip has been tapped, Apply takes
     * the value from that chip's tag, so these fields, not subjectFilter, topicFilter or
     * otherFilter, decide what is sent.
     */
    private var selectedSubjectView: TextView? = null
    private var selectedTopicView: TextView? = null
    private var selectedOtherView: TextView? = null
    /**
     * Set once a row shows its full list. After that, taps on the chip that held the more label
     * count as ordinary selections.
     */
    private var topicsExpanded = false
    private var subjectsExpanded = false

    /**
     * Scoped to the host activity, so topic and subject queries go through the activity's
     * YoutubeViewModel instance.
     */
    private val viewModel by activityViewModels<YoutubeViewModel>()
    private val selectedFilter: Pair<String?, String?> = Pair(null, null)

    /**
     * Each entry is the chip label, its tag and the value sent, all at once. Live and Coming Soon
     * also hide the date range while selected.
     */
    private val otherFilterOptions = arrayOf("Live", "Most Popular", "Coming Soon", "Recent")

    /**
     * The binding is inflated first and the arguments read next, because updateFilterViews paints
     * the binding from these fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FilterLayoutBinding.inflate(inflater, container, false)
        contentFilter = arguments?.getString("contentFilter")
        statusFilter = arguments?.getString("statusFilter")
        // A missing type becomes an empty string, which falls into the else branch below.
        contentType = arguments?.getString("contentType") ?: ""
        // The cast throws if the argument is absent, so callers must build the fragment through
        // newInstance.
        dateFilter = arguments?.getSerializable("dateFilter") as HashMap<String, String>
        subjectFilter = arguments?.getString("subjectFilter")
        topicFilter = arguments?.getString("topicFilter")
        otherFilter = arguments?.getString("otherFilter")
        // toLong throws NumberFormatException on non-numeric text, so stored dates must be decimal
        // milliseconds, which is how showDatePicker writes them.
        if (dateFilter.size > 0) {
            fromDate = dateFilter["startDate"]?.toLong()
            toDate = dateFilter["endDate"]?.toLong()
        }
        updateFilterViews()

        // contentType decides the rows. Daily quizzes get subjects and status. Quizzes and any
        // other type get only status. Videos get subjects, topics and the extra row but no status.
        // Matching here is case-sensitive.
        when (contentType) {
            "DAILY-QUIZZES" -> {
                // A taller sheet makes room for the subject chips; on a screen 2000 pixels tall
                // this sets 1500.
                binding.relMain.layoutParams.height = Utils.getScreenHeight() * 3 / 4
                loadSubjects()
                hideOtherFilters()
                // Status stays visible for daily quizzes, while the extra row is hidden.
                binding.llStatusFilter.visibility = View.VISIBLE
                binding.otherFiltersFlowLayout.visibility = View.GONE
            }

            "QUIZZES" -> {
                hideTopicsSection()
                hideOtherFilters()
                binding.llStatusFilter.visibility = View.VISIBLE
                binding.otherFiltersFlowLayout.visibility = View.GONE
            }

            "VIDEOS" -> {
                // Both the cached and the fetched subject lists end in showSubjectsList, which
                // also draws the extra row, so that row stays empty until one of them delivers.
                loadFacets()
                binding.otherFiltersFlowLayout.visibility = View.VISIBLE
                // Videos have no status row, so Apply passes back whatever statusFilter came in.
                binding.llStatusFilter.visibility = View.GONE
            }

            else -> {
                hideTopicsSection()
                hideOtherFilters()
                binding.llStatusFilter.visibility = View.VISIBLE
                binding.otherFiltersFlowLayout.visibility = View.GONE
            }
        }
        // All nine controls share one dispatcher keyed on view id.
        binding.btnCa.setOnClickListener { onFilterButtonClick(it) }
        binding.btnGk.setOnClickListener { onFilterButtonClick(it) }
        binding.btnAll.setOnClickListener { onFilterButtonClick(it) }
        binding.btnUnread.setOnClickListener { onFilterButtonClick(it) }
        binding.btnRead.setOnClickListener { onFilterButtonClick(it) }
        binding.btnApply.setOnClickListener { onFilterButtonClick(it) }
        binding.tvClearAll.setOnClickListener { onFilterButtonClick(it) }
        binding.fromDateLayout.setOnClickListener { onFilterButtonClick(it) }
        binding.toDateLayout.setOnClickListener { onFilterButtonClick(it) }
        return binding.root
    }

    /**
     * Drops the background reads and the binding so the view tree can be released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the pending reads but leaves the container usable, so a later
        // onCreateView on the same fragment can add new reads. After dispose, any later add would
        // be disposed at once.
        disposables.clear()
        _binding = null
    }

    fun setClickCallback(clickCallback: RequestCallback) {
        // Replaces any earlier listener.
        callbackRef = WeakReference(clickCallback)
    }

    /** The quiz list's name for setClickCallback. */
    fun setFilterListener(filterListener: RequestCallback) = setClickCallback(filterListener)

    /**
     * Paints the buttons and rows from the current fields. It only ever marks a button selected
     * and never clears one, so it relies on a freshly inflated view.
     */
    private fun updateFilterViews() {
        // Only current affairs shows the content row. This check ignores case, unlike the when
        // below.
        if (contentType.equals("CURRENT-AFFAIRS", ignoreCase = true)) {
            binding.viewStatus.visibility = View.VISIBLE
            binding.tvContent.visibility = View.VISIBLE
            binding.llContentFilter.visibility = View.VISIBLE
        } else {
            binding.viewStatus.visibility = View.GONE
            binding.tvContent.visibility = View.GONE
            binding.llContentFilter.visibility = View.GONE
        }
        // Only the labels change by type here; the value each button sends is chosen in
        // onFilterButtonClick.
        when (contentType) {
            "QUIZZES", "DAILY-QUIZZES" -> {
                binding.btnRead.text = resources.getString(R.string.attempted)
                // Quiz types relabel both buttons, while the other types keep the layout's Unread
                // label.
                binding.btnUnread.text = resources.getString(R.string.paused)
            }

            "POWER-CAPSULES" -> {
                binding.btnRead.text = getString(R.string.downloaded)
            }

            "MAGAZINES" -> {
                binding.btnRead.text = getString(R.string.downloaded)
            }

            else -> {
                binding.btnRead.text = getString(R.string.read)
            }
        }
        // Offline, the date row is hidden. For videos, showOtherFilters later sets the same row
        // again from otherFilter, whatever the network state.
        if (!Utils.isNetworkConnected(context)) {
            binding.viewDate.visibility = View.GONE
            binding.tvDateRange.visibility = View.GONE
            binding.dateRangeLayout.visibility = View.GONE
        } else {
            binding.viewDate.visibility = View.VISIBLE
            binding.tvDateRange.visibility = View.VISIBLE
            binding.dateRangeLayout.visibility = View.VISIBLE
        }
        // Any content value other than Daily GK Updates, including an empty string, lights the
        // current affairs button.
        contentFilter?.let { contentFilter ->
            if (contentFilter.equals("Daily GK Updates", ignoreCase = true)) {
                binding.btnCa.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_grey
                    )
                )
                binding.btnGk.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnGk.isSelected = true
            } else {
                binding.btnGk.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_grey
                    )
                )
                binding.btnCa.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnCa.isSelected = true
            }
        }
        // Read is tested first: by prefix for the numeric codes, and by name ignoring case for
        // quiz codes. For example, 1, -19 and completed land on Read; 0, -20 and INCOMPLETE land
        // on Unread; -1 or an empty string land on All.
        statusFilter?.let { statusFilter ->
            if (statusFilter.startsWith(READ_STATUS) || statusFilter.startsWith(
                    READ_LEGACY_STATUS
                ) || statusFilter.equals(STATUS_COMPLETED, ignoreCase = true)
            ) {
                binding.btnAll.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_grey
                    )
                )
                binding.btnUnread.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_grey
                    )
                )
                binding.btnRead.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnRead.isSelected = true
            } else if (statusFilter.startsWith(UNREAD_STATUS) || statusFilter.startsWith(
                    UNREAD_LEGACY_STATUS
                ) || statusFilter.equals(STATUS_INCOMPLETE, ignoreCase = true)
            ) {
                binding.btnAll.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_grey
                    )
                )
                binding.btnUnread.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.btnRead.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_grey
                    )
                )
                binding.btnUnread.isSelected = true
            } else {
                binding.btnAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnUnread.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_grey
                    )
                )
                binding.btnRead.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_grey
                    )
                )
                binding.btnAll.isSelected = true
            }
        }
        // Dates are drawn only when a range came in, in the dd-MM-yyyy pattern, and the labels
        // turn dark to show a value is set.
        if (dateFilter.size > 0) {
            binding.fromTextview.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.store_black
                )
            )
            binding.toTextview.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.store_black
                )
            )
            val dateFormat = DateUtils.getDateFormat("dd-MM-yyyy")
            binding.fromTextview.text = dateFormat.format(dateFilter["startDate"]?.toLong())
            binding.toTextview.text = dateFormat.format(dateFilter["endDate"]?.toLong())
        }
    }

    /**
     * Resets the fields and views, then reports the emptied filters and closes at once, so Clear
     * All does not wait for Apply.
     */
    private fun clearAllFilters() {
        statusFilter = null
        contentFilter = null
        fromDate = null
        toDate = null
        // A fresh empty map is what onRequestBuilt receives below.
        dateFilter = HashMap()
        binding.fromTextview.text = resources.getString(R.string.select_date)
        binding.toTextview.text = resources.getString(R.string.select_date)
        binding.fromTextview.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey_white))
        binding.toTextview.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey_white))
        binding.btnAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
        binding.btnRead.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
        binding.btnUnread.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
        binding.btnGk.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
        binding.btnCa.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
        // The chip and its filter are cleared together. The separate check below covers a subject
        // filter that came from the arguments but matched no drawn chip.
        if (selectedSubjectView != null) {
            deselectView(selectedSubjectView!!)
            selectedSubjectView = null
            subjectFilter = null
        }
        if (subjectFilter != null) {
            subjectFilter = null
        }
        if (selectedTopicView != null) {
            deselectView(selectedTopicView!!)
            selectedTopicView = null
            topicFilter = null
        }
        if (selectedOtherView != null) {
            deselectView(selectedOtherView!!)
            selectedOtherView = null
            otherFilter = null
        }
        // The button flags are reset too, although the sheet is dismissed right after.
        if (binding.btnGk.isSelected) {
            binding.btnGk.isSelected = false
        }
        if (binding.btnCa.isSelected) {
            binding.btnCa.isSelected = false
        }
        if (binding.btnAll.isSelected) {
            binding.btnAll.isSelected = false
        }
        if (binding.btnRead.isSelected) {
            binding.btnRead.isSelected = false
        }
        if (binding.btnUnread.isSelected) {
            binding.btnUnread.isSelected = false
        }
        // Sends the values left after the resets above; the date map is always empty at this
        // point.
        callbackRef?.get()?.onRequestBuilt(contentFilter, statusFilter, dateFilter, subjectFilter, topicFilter, otherFilter)
        dismiss()
    }

    private fun onFilterButtonClick(view: View) {
        // With no callback set, every control stays inert, including the date pickers.
        if (callbackRef == null) return
        when (view.id) {
            // Type 1 is the start and type 2 the end in showDatePicker.
            R.id.from_date_layout -> showDatePicker(binding.fromTextview, 1)
            R.id.to_date_layout -> {
                // The end picker uses fromDate as its minimum, so it cannot open before a start
                // exists.
                if (fromDate == null) {
                    ToastUtils.showToast(
                        MainApp.getInstance(),
                        resources.getString(R.string.select_start_date_first),
                        ToastType.ERROR
                    )
                    return
                }
                showDatePicker(binding.toTextview, 2)
            }
            R.id.btn_apply -> {
                // Picking a new start clears toDate while dateFilter still holds the old pair.
                // This check stops Apply from sending that old range until a new end is picked.
                if (fromDate != null && toDate == null) {
                    ToastUtils.showToast(
                        MainApp.getInstance(),
                        resources.getString(R.string.please_select_end_date),
                        ToastType.ERROR
                    )
                    return
                }
                // Chip tags hold the values sent: a subject id for quiz subjects, and the display
                // text for video subjects, topics and extra options. With no chip selected, the
                // field keeps its prior value, and chip taps set that value to null.
                if (selectedSubjectView != null) {
                    subjectFilter = selectedSubjectView?.tag as String
                }
                if (selectedTopicView != null) {
                    topicFilter = selectedTopicView?.tag as String
                }
                if (selectedOtherView != null) {
                    otherFilter = selectedOtherView?.tag as String
                }
                // The date map goes out as it stands: both keys after a full pick, the incoming
                // pair when untouched, or empty.
                callbackRef?.get()?.onRequestBuilt(contentFilter, statusFilter, dateFilter, subjectFilter, topicFilter, otherFilter)
                dismiss()
            }
            // Each status button toggles. The branch reads the old isSelected and sets or clears
            // statusFilter, the last line flips the flag, and the other two buttons are always
            // turned off. A second tap on All leaves statusFilter null, which means no status
            // filter.
            R.id.btn_all -> {
                // Quiz types send an empty string for All and every other type sends -1;
                // updateFilterViews reads both back as All.
                when (contentType) {
                    "QUIZZES", "DAILY-QUIZZES" -> {
                        if (binding.btnAll.isSelected) {
                            statusFilter = null
                            binding.btnAll.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.filter_grey
                                )
                            )
                        } else {
                            binding.btnAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                            statusFilter = EMPTY_FILTER_VALUE
                        }
                    }

                    else -> {
                        if (binding.btnAll.isSelected) {
                            binding.btnAll.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.filter_grey
                                )
                            )
                            statusFilter = null
                        } else {
                            binding.btnAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                            statusFilter = ALL_FILTER_VALUE
                        }
                    }
                }
                binding.btnRead.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
                binding.btnUnread.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
                binding.btnRead.isSelected = false
                binding.btnUnread.isSelected = false
                binding.btnAll.isSelected = !binding.btnAll.isSelected
            }
            R.id.btn_read -> {
                // Read sends -19 for magazines and power capsules, COMPLETED for quiz types and 1
                // for everything else.
                when (contentType) {
                    "MAGAZINES", "POWER-CAPSULES" -> {
                        if (binding.btnRead.isSelected) {
                            binding.btnRead.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.filter_grey
                                )
                            )
                            statusFilter = null
                        } else {
                            binding.btnRead.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                            statusFilter = READ_LEGACY_STATUS
                        }
                    }

                    "QUIZZES", "DAILY-QUIZZES" -> {
                        if (binding.btnRead.isSelected) {
                            binding.btnRead.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.filter_grey
                                )
                            )
                            statusFilter = null
                        } else {
                            binding.btnRead.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                            statusFilter = STATUS_COMPLETED
                        }
                    }

                    else -> {
                        if (binding.btnRead.isSelected) {
                            binding.btnRead.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.filter_grey
                                )
                            )
                            statusFilter = null
                        } else {
                            statusFilter = READ_STATUS
                            binding.btnRead.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        }
                    }
                }
                binding.btnAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
                binding.btnUnread.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
                binding.btnAll.isSelected = false
                binding.btnUnread.isSelected = false
                // Flipped last because the branch above needed the old value.
                binding.btnRead.isSelected = !binding.btnRead.isSelected
            }
            R.id.btn_unread -> {
                // Unread mirrors Read: INCOMPLETE for quizzes, -20 for magazines and power
                // capsules, and 0 otherwise.
                when (contentType) {
                    "QUIZZES", "DAILY-QUIZZES" -> {
                        if (binding.btnUnread.isSelected) {
                            binding.btnUnread.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.filter_grey
                                )
                            )
                            statusFilter = null
                        } else {
                            binding.btnUnread.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                            statusFilter = STATUS_INCOMPLETE
                        }
                    }

                    "MAGAZINES", "POWER-CAPSULES" -> {
                        if (binding.btnUnread.isSelected) {
                            binding.btnUnread.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.filter_grey
                                )
                            )
                            statusFilter = null
                        } else {
                            binding.btnUnread.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                            statusFilter = UNREAD_LEGACY_STATUS
                        }
                    }

                    else -> {
                        if (binding.btnUnread.isSelected) {
                            binding.btnUnread.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.filter_grey
                                )
                            )
                            statusFilter = null
                        } else {
                            binding.btnUnread.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                            statusFilter = UNREAD_STATUS
                        }
                    }
                }
                binding.btnAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
                binding.btnRead.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
                binding.btnRead.isSelected = false
                binding.btnAll.isSelected = false
                binding.btnUnread.isSelected = !binding.btnUnread.isSelected
            }
            // GK and current affairs exclude each other. Tapping the selected one clears
            // contentFilter, and tapping the other one switches to it.
            R.id.btn_gk -> {
                if (binding.btnGk.isSelected) {
                    contentFilter = null
                    binding.btnGk.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
                } else {
                    binding.btnGk.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    // updateFilterViews compares this exact text, ignoring case, to light the GK
                    // button when the sheet reopens.
                    contentFilter = "Daily GK Updates"
                }
                binding.btnCa.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
                binding.btnCa.isSelected = false
                binding.btnGk.isSelected = !binding.btnGk.isSelected
            }
            R.id.btn_ca -> {
                if (binding.btnCa.isSelected) {
                    contentFilter = null
                    binding.btnCa.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
                } else {
                    binding.btnCa.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    // Any contentFilter other than the GK text, this one included, lights the
                    // current affairs button on reopening.
                    contentFilter = "All Current Affairs"
                }
                binding.btnGk.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
                binding.btnGk.isSelected = false
                binding.btnCa.isSelected = !binding.btnCa.isSelected
            }
            R.id.tv_clear_all -> clearAllFilters()
        }
    }

    /**
     * Reads exam subjects off the main thread and draws them as chips. An error is dropped and
     * leaves the row as it was.
     */
    private fun loadSubjects() {
        Observable.create<List<Subject>> { emitter ->
            val subjects = ExamDataHelper.getInstance().getSubjects()
            // A null or empty list emits nothing, and the stream completes without drawing.
            if (subjects != null && subjects.isNotEmpty()) {
                emitter.onNext(subjects)
            } else {
                // The empty case posts straight to the main thread instead of emitting. Disposing
                // the stream does not cancel this post, so it checks _binding in case the view is
                // already gone.
                AndroidSchedulers.mainThread().scheduleDirect { if (_binding != null) hideTopicsSection() }
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<List<Subject>>() {
                override fun onNext(subjectFilterList: List<Subject>) {
                    showSubjectChips(subjectFilterList)
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            }).let(disposables::add)
    }

    /**
     * Fetches topic aggregations for one subject name and draws their keys as chips. Code 0 counts
     * as success; any other code, or a missing aggregation, leaves the current chips untouched.
     */
    private fun loadTopics(subject: String) {
        viewModel.loadTopics(subject).observe(this, Observer { result: ResultHolder<YoutubeTopicsData>? ->
            if (result != null && result.code == 0) {
                val topicAggregation = result.value?.aggregations?.topics
                if (topicAggregation != null) {
                    val topics = topicAggregation.buckets
                        .map { it.key }
                    showTopicChips(topics)
                }
            }
        })
    }

    // Shows at most five topics; with more, the fifth chip opens the full list
    private fun showTopicChips(topAggregation: List<String?>) {
        // Collapsed again for each new list. With 9 topics the row shows 4 topic chips and then a
        // +5 more chip; with exactly 5, all five are plain chips.
        topicsExpanded = false
        if (topAggregation.isNotEmpty()) {
            // The prompt hides when there are topics; otherwise it reports that the subject has
            // none.
            binding.selectTopicTextview.visibility = View.GONE
        } else {
            binding.selectTopicTextview.visibility = View.VISIBLE
            binding.selectTopicTextview.text = resources.getString(R.string.no_topics_in_subject)
        }
        // Clearing first means a repeated load replaces the chips instead of appending to them.
        binding.topicsFlowLayout.removeAllViews()
        // topicItems never holds more than five entries, while len below is the full count that
        // decides whether the fifth chip becomes the more label.
        val topicItems = topAggregation.subList(0, if (topAggregation.size > 5) 5 else topAggregation.size)
        for (i in topicItems.indices) {
            val itemBinding = YoutubeFacetsItemBinding.inflate(
                layoutInflater
            )
            val len = topAggregation.size
            var view: View
            if (len > 5) {
                if (i == 4) {
                    // The more chip gets its own background and text color and never passes
                    // through selectView or deselectView, so it never looks selected.
                    itemBinding.textView.setBackgroundResource(R.drawable.filter_group_unselected_background)
                    itemBinding.textView.setTextColor(Color.parseColor("#090023"))
                    itemBinding.textView.text = String.format(
                        "%s%s %s",
                        "+",
                        topAggregation.size - 4,
                        resources.getString(R.string.more)
                    )
                } else {
                    itemBinding.textView.setBackgroundResource(R.drawable.filter_selector)
                    itemBinding.textView.text = topicItems[i]
                    itemBinding.textView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_grey
                        )
                    )
                    // A previously applied topic is drawn selected again, matched by text ignoring
                    // case, and becomes the chip Apply reads.
                    if (topicFilter != null && topicFilter.equals(topicItems[i], ignoreCase = true)) {
                        selectedTopicView = itemBinding.root as TextView
                        view = itemBinding.root
                        selectView(view as TextView)
                    } else {
                        view = itemBinding.root
                        deselectView(view as TextView)
                    }
                }
            } else {
                itemBinding.textView.setBackgroundResource(R.drawable.filter_selector)
                itemBinding.textView.text = topicItems[i]
                itemBinding.textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
                if (topicFilter != null && topicFilter.equals(topicItems[i], ignoreCase = true)) {
                    selectedTopicView = itemBinding.root as TextView
                    view = itemBinding.root
                    selectView(view as TextView)
                } else {
                    view = itemBinding.root
                    deselectView(view as TextView)
                }
            }
            // The more chip also gets a tag, the fifth topic, but while the row is collapsed a tap
            // on it expands the list instead.
            itemBinding.textView.tag = topicItems[i]
            binding.topicsFlowLayout.addView(itemBinding.root)
            // The listener captures the full list and the index i, so onTopicsListClick can tell
            // the more chip apart.
            itemBinding
                .root
                .setOnClickListener { onTopicsListClick(topAggregation, this, i, itemBinding, it) }
        }
    }

    // Shows at most four subjects; with more, the fourth chip opens the full list
    private fun showSubjectChips(items: List<Subject>) {
        // With 6 subjects the row shows 3 subject chips and a +3 more chip.
        binding.subjectFlowLayout.removeAllViews()
        val subjectsItems = if (items.size > 4) items.subList(0, 4) else items
        for (i in subjectsItems.indices) {
            val itemBinding = YoutubeFacetsItemBinding.inflate(
                layoutInflater
            )
            val len = items.size
            var view: View
            if (len > 4) {
                // Index 3 is the more chip only when there are more than four subjects; with
                // exactly four, every chip is a plain subject.
                if (i == 3) {
                    itemBinding.textView.setBackgroundResource(R.drawable.filter_group_unselected_background)
                    itemBinding.textView.setTextColor(Color.parseColor("#090023"))
                    itemBinding.textView.text = String.format(
                        "%s%s %s",
                        "+",
                        items.size - 3,
                        resources.getString(R.string.more)
                    )
                } else {
                    itemBinding.textView.setBackgroundResource(R.drawable.filter_selector)
                    itemBinding.textView.text = items[i].displayName
                    itemBinding
                        .textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
                    // The applied subject is restored by comparing its id, ignoring case, not its
                    // display name.
                    if (subjectFilter != null && subjectFilter.equals(items[i].id, ignoreCase = true)) {
                        selectedSubjectView = itemBinding.root as TextView
                        view = itemBinding.root
                        selectView(view as TextView)
                    } else {
                        view = itemBinding.root
                        deselectView(view as TextView)
                    }
                }
            } else {
                itemBinding.textView.setBackgroundResource(R.drawable.filter_selector)
                itemBinding.textView.text = items[i].displayName
                itemBinding
                    .textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_grey))
                if (subjectFilter != null && subjectFilter.equals(items[i].id, ignoreCase = true)) {
                    selectedSubjectView = itemBinding.root as TextView
                    view = itemBinding.root
                    selectView(view as TextView)
                } else {
                    view = itemBinding.root
                    deselectView(view as TextView)
                }
            }
            // The chip text is displayName but the tag is the id, so Apply sends the id. The more
            // chip also carries the fourth subject's id.
            itemBinding.textView.tag = items[i].id
            binding.subjectFlowLayout.addView(itemBinding.root)
            itemBinding
                .root
                .setOnClickListener { onSubjectsListClick(items, this, i, itemBinding, it) }
        }
    }

    /**
     * Replaces the shortened row with every subject. Taps then go to onSubjectClick, which has no
     * more-chip case.
     */
    private fun showSubjects(list: List<Subject>) {
        subjectsExpanded = true
        binding.subjectFlowLayout.removeAllViews()
        for (i in list.indices) {
            val itemBinding = YoutubeFacetsItemBinding.inflate(
                layoutInflater
            )
            // These chips keep the layout's default background, unlike those in the shortened row.
            itemBinding.textView.text = list[i].displayName
            val view: View
            if (subjectFilter != null && subjectFilter.equals(list[i].id, ignoreCase = true)) {
                selectedSubjectView = itemBinding.root as TextView
                view = itemBinding.root
                selectView(view as TextView)
            } else {
                view = itemBinding.root
                deselectView(view as TextView)
            }
            itemBinding.textView.tag = list[i].id
            binding.subjectFlowLayout.addView(itemBinding.root)
            itemBinding
                .root
                .setOnClickListener { onSubjectClick(this, itemBinding, it) }
        }
    }

    /**
     * Replaces the shortened topic row with every topic; taps then go to onTopicClick.
     */
    private fun showTopics(list: List<String?>) {
        topicsExpanded = true
        binding.topicsFlowLayout.removeAllViews()
        for (i in list.indices) {
            val itemBinding = YoutubeFacetsItemBinding.inflate(
                layoutInflater
            )
            itemBinding.textView.text = list[i]
            val view: View
            if (topicFilter != null && topicFilter.equals(list[i], ignoreCase = true)) {
                selectedTopicView = itemBinding.root as TextView
                view = itemBinding.root
                selectView(view as TextView)
            } else {
                view = itemBinding.root
                deselectView(view as TextView)
            }
            itemBinding.textView.tag = list[i]
            binding.topicsFlowLayout.addView(itemBinding.root)
            itemBinding
                .root
                .setOnClickListener { onTopicClick(this, itemBinding, it) }
        }
    }

    /**
     * Hides the subject chips with their label and divider, when there is no subject list or the
     * type has no subject row.
     */
    private fun hideTopicsSection() {
        binding.subjectFlowLayout.visibility = View.GONE
        binding.viewTopics.visibility = View.GONE
        binding.tvSubjects.visibility = View.GONE
    }

    /**
     * Two sources feed the video subject row. The JSON list cached under yt_subject_list is drawn
     * first, and then the view model's facet query may replace it.
     */
    private fun loadFacets() {
        Observable.create<List<String>> { emitter ->
            val jsonResponse = ContentDatabase.getInstance().getUserPreference("yt_subject_list")
            var response: List<String>?
            if (!TextUtils.isEmpty(jsonResponse)) {
                // Gson needs the TypeToken to rebuild a List<String> rather than a raw list.
                response = MainApp.getInstance().getGson().fromJson(
                    jsonResponse,
                    object : TypeToken<List<String>>() {}.type
                ) as List<String>?
                if (response != null) {
                    // A stored empty list still emits, which draws no subjects but does draw the
                    // extra row.
                    emitter.onNext(response)
                }
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<List<String>>() {
                override fun onNext(filterList: List<String>) {
                    showSubjectsList(filterList)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            }).let(disposables::add)
        // Observed with the fragment as owner. A result counts only with code 0, a value, and at
        // least one subject bucket.
        viewModel.loadSubjectFacets().observe(this, Observer { result: ResultHolder<YoutubeFacetsData>? ->
            if (result != null && result.code == 0 && result.value != null) {
                val aggregationList = result.value?.aggregations?.subject?.buckets
                if (aggregationList != null && !aggregationList.isEmpty()) {
                    val subjects: MutableList<String> = ArrayList()
                    for (aggregation in aggregationList) {
                        subjects.add(aggregation.key)
                    }
                    // Cache the subject list and redraw only when it changed
                    Observable.create<List<String>> { emitter ->
                        val jsonResponse = ContentDatabase.getInstance().getUserPreference("yt_subject_list")
                        // The comparison is on JSON text, ignoring case. For example, a cached
                        // list of Maths against a fetched Maths and Physics differs, so it is
                        // saved and redrawn. An identical list emits nothing, and the cached chips
                        // stay.
                        if (TextUtils.isEmpty(jsonResponse) || !jsonResponse.equals(
                                MainApp.getInstance().getGson().toJson(subjects),
                                ignoreCase = true
                            )
                        ) {
                            // Saved before being emitted, so the next opening draws it from the
                            // cache straight away.
                            ContentDatabase.getInstance().savePreference(
                                "yt_subject_list",
                                MainApp.getInstance().getGson()
                                    .toJson(subjects)
                            )
                            emitter.onNext(subjects)
                        }
                        emitter.onComplete()
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<List<String>>() {
                            override fun onNext(filterList: List<String>) {
                                showSubjectsList(filterList)
                            }

                            override fun onError(e: Throwable) {}
                            override fun onComplete() {}
                        }).let(disposables::add)
                }
            }
        })
    }

    /**
     * Video subjects use the name as both text and tag, so the name is what Apply sends and what
     * loadTopics queries.
     */
    private fun showSubjectsList(list: List<String>) {
        binding.subjectFlowLayout.removeAllViews()
        for (i in list.indices) {
            val itemBinding = YoutubeFacetsItemBinding.inflate(
                layoutInflater
            )
            itemBinding.textView.text = list[i]
            itemBinding.textView.tag = list[i]
            val view: View
            if (subjectFilter != null && itemBinding.textView.text.toString().equals(
                    subjectFilter,
                    ignoreCase = true
                )
            ) {
                selectedSubjectView = itemBinding.root as TextView
                view = itemBinding.root
                selectView(view as TextView)
                // Restoring an applied subject also refetches its topics so the topic row matches.
                // This happens on every redraw, including a second one after a changed fetch.
                loadTopics(subjectFilter!!)
            } else {
                view = itemBinding.root
                deselectView(view as TextView)
            }
            binding.subjectFlowLayout.addView(itemBinding.root)
            itemBinding
                .root
                .setOnClickListener { onSubjectItemClick(this, itemBinding, it) }
        }
        // The extra row is rebuilt at the end of every subject redraw; it is drawn nowhere else.
        val filterList = ArrayList<String>()
        filterList.addAll(otherFilterOptions)
        showOtherFilters(filterList)
    }

    /**
     * otherFilter is the applied value from the arguments, so the date row follows it until the
     * user taps a chip.
     */
    private fun showOtherFilters(list: List<String>) {
        binding.otherFiltersFlowLayout.removeAllViews()
        for (i in list.indices) {
            val itemBinding = YoutubeFacetsItemBinding.inflate(
                layoutInflater
            )
            itemBinding.textView.text = list[i]
            if (otherFilter != null) {
                // The same check runs for each chip with the same result, so the row ends in one
                // state: hidden for Live or Coming Soon, shown otherwise.
                if (otherFilter.equals("Live", ignoreCase = true) || otherFilter.equals("Coming Soon", ignoreCase = true)) {
                    hideSubjectsSection()
                } else {
                    showSubjectsSection()
                }
            } else {
                showSubjectsSection()
            }
            val view: View
            // Matching ignores case, so an applied value differing only in case still selects its
            // chip.
            if (otherFilter != null && otherFilter.equals(list[i], ignoreCase = true)) {
                selectedOtherView = itemBinding.root as TextView
                view = itemBinding.root
                selectView(view as TextView)
            } else {
                view = itemBinding.root
                deselectView(view as TextView)
            }
            itemBinding.textView.tag = list[i]
            binding.otherFiltersFlowLayout.addView(itemBinding.root)
            itemBinding
                .root
                .setOnClickListener { onOtherFilterClick(this,itemBinding, it) }
        }
    }

    /**
     * Hides the date range label, divider and pickers. The extra row calls it for Live and Coming
     * Soon.
     */
    private fun hideSubjectsSection() {
        binding.dateRangeLayout.visibility = View.GONE
        binding.tvDateRange.visibility = View.GONE
        binding.viewDate.visibility = View.GONE
    }

    /**
     * Shows the same three date range views again for any other extra option, or for none.
     */
    private fun showSubjectsSection() {
        binding.dateRangeLayout.visibility = View.VISIBLE
        binding.tvDateRange.visibility = View.VISIBLE
        binding.viewDate.visibility = View.VISIBLE
    }

    /**
     * Every chip passes through this pair, which keeps the selected flag and the text color in
     * step.
     */
    private fun selectView(itemBinding: TextView) {
        itemBinding.isSelected = true
        itemBinding.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    private fun deselectView(itemBinding: TextView) {
        itemBinding.isSelected = false
        itemBinding.setTextColor(ContextCompat.getColor(requireContext(), R.color.topicSelection_color))
    }

    /**
     * Hides the topic chips, their prompt, label and divider.
     */
    private fun hideOtherFilters() {
        binding.topicsFlowLayout.visibility = View.GONE
        binding.viewContent.visibility = View.GONE
        binding.selectTopicTextview.visibility = View.GONE
        binding.tvTopics.visibility = View.GONE
    }

    /**
     * Opens a date dialog for the start when type is 1, or the end when type is 2. It opens on
     * today, or on the stored bound when a range exists, and does nothing without a context.
     */
    private fun showDatePicker(textView: TextView, type: Int) {
        val calendar = Calendar.getInstance()
        var year = calendar[Calendar.YEAR]
        var month = calendar[Calendar.MONTH]
        var day = calendar[Calendar.DAY_OF_MONTH]
        // A non-empty map is expected to hold both keys, since the !! below throws otherwise.
        if (dateFilter.size > 0) {
            when (type) {
                1 -> {
                    calendar.timeInMillis =
                        dateFilter["startDate"]!!.toLong()
                    year = calendar[Calendar.YEAR]
                    month = calendar[Calendar.MONTH]
                    day = calendar[Calendar.DAY_OF_MONTH]
                }
                2 -> {
                    calendar.timeInMillis =
                        dateFilter["endDate"]!!.toLong()
                    year = calendar[Calendar.YEAR]
                    month = calendar[Calendar.MONTH]
                    day = calendar[Calendar.DAY_OF_MONTH]
                }
            }
        }

        var datePickerDialog: DatePickerDialog? = null
        val dialogContext = context
        if (dialogContext != null) {
            datePickerDialog =
                DatePickerDialog(
                    dialogContext,
                    { _, year, monthOfYear, dayOfMonth ->
                        val calendarval = Calendar.getInstance()
                        // The picked day is turned into milliseconds in the IST zone, not the
                        // device zone, so a stored bound does not depend on the device setting.
                        calendarval.timeZone = TimeZone.getTimeZone("IST")
                        if (type == 1) {
                            // A start is midnight of the chosen day. Choosing one voids the end
                            // and resets its label, and dateFilter is rewritten only once a new
                            // end is chosen.
                            calendarval[year, monthOfYear, dayOfMonth, 0, 0] = 0
                            fromDate = calendarval.timeInMillis
                            binding.toTextview.text = getString(R.string.select_date)
                            toDate = null
                        } else {
                            // An end is 23:59:00 of the chosen day, so a one-day range covers that
                            // day up to its last minute. Milliseconds keep whatever value
                            // Calendar.getInstance gave.
                            calendarval[year, monthOfYear, dayOfMonth, 23, 59] = 0
                            // An end earlier than the start is rejected, and the label and fields
                            // stay as they were.
                            if ((calendarval.timeInMillis < fromDate!!)) {
                                ToastUtils.showToast(
                                    MainApp.getInstance(),
                                    resources.getString(R.string.end_date_should_not_be_less),
                                    ToastType.ERROR
                                )
                                return@DatePickerDialog
                            }
                            toDate = calendarval.timeInMillis
                        }

                        // monthOfYear counts from 0, so a January pick is shown with month 1.
                        textView.text = resources.getString(R.string.selected_date, dayOfMonth, (monthOfYear + 1), year)
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.store_black))
                        // Written only when both bounds exist, so after a new start the map keeps
                        // the old pair until an end follows.
                        if (fromDate != null && toDate != null) {
                            dateFilter["startDate"] = fromDate.toString()
                            dateFilter["endDate"] = toDate.toString()
                        }
                    },
                    year,
                    month,
                    day
                )

            // The start may be any day from a fixed floor up to now. Only year, month and day are
            // set on the floor, so it keeps the current time of day.
            if (type == 1) {
                val minDate = Calendar.getInstance()
                minDate[2015, 0] = 1
                datePickerDialog!!.datePicker.minDate = minDate.timeInMillis
                datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            } else if (type == 2) {
                // fromDate cannot be null here, because the to-date tap returns early without it,
                // so the end can never precede the start.
                datePickerDialog!!.datePicker.minDate = fromDate!!
                datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            }
            datePickerDialog!!.show()
        }
    }

    /**
     * Single selection. The old chip is cleared; tapping it again leaves nothing selected, and
     * tapping any other chip selects that one. subjectFilter is nulled so that Apply takes the
     * subject from selectedSubjectView, or sends none when nothing is selected.
     */
    private fun onSubjectClick(fragment: FilterFragment, itemBinding: YoutubeFacetsItemBinding, view: View) {
        fragment.subjectFilter = null
        fragment.selectedFilter.first = YoutubeActivity.Selected.TOPIC.name
        fragment.selectedFilter.second = view.tag as String
        if (fragment.selectedSubjectView != null) {
            fragment.deselectView(fragment.selectedSubjectView!!)
        }
        // Identity comparison: the same chip tapped twice means deselect.
        if (fragment.selectedSubjectView === itemBinding.root) {
            fragment.selectedSubjectView = null
        } else {
            fragment.selectedSubjectView = itemBinding.root as TextView?
            fragment.selectView(fragment.selectedSubjectView!!)
        }
    }

    /**
     * While collapsed with more than five topics, index 4 is the more chip and expands the row.
     * Every other tap, and every tap once expanded, toggles a topic the same way onTopicClick
     * does.
     */
    private fun onTopicsListClick(topAggregation: List<String?>, fragment: FilterFragment, i: Int, itemBinding: YoutubeFacetsItemBinding, view: View) {
        if (topAggregation.size > 5 && !fragment.topicsExpanded) {
            if (i == 4) {
                fragment.showTopics(topAggregation)
            } else {
                fragment.topicFilter = null
                fragment.selectedFilter.first = YoutubeActivity.Selected.TOPIC.name
                fragment.selectedFilter.second = view.tag as String
                if (fragment.selectedTopicView != null) {
                    fragment.deselectView(fragment.selectedTopicView!!)
                }
                if (fragment.selectedTopicView === itemBinding.root) {
                    fragment.selectedTopicView = null
                } else {
                    fragment.selectedTopicView = itemBinding.root as TextView?
                    fragment.selectView(fragment.selectedTopicView!!)
                }
            }
        } else {
            fragment.topicFilter = null
            fragment.selectedFilter.first = YoutubeActivity.Selected.TOPIC.name
            fragment.selectedFilter.second = view.tag as String
            if (fragment.selectedTopicView != null) {
                fragment.deselectView(fragment.selectedTopicView!!)
            }
            if (fragment.selectedTopicView === itemBinding.root) {
                fragment.selectedTopicView = null
            } else {
                fragment.selectedTopicView = itemBinding.root as TextView?
                fragment.selectView(fragment.selectedTopicView!!)
            }
        }
    }

    /**
     * Same pattern as the topic version, with four chips and index 3 as the more chip. These
     * subject taps do not load topics.
     */
    private fun onSubjectsListClick(items: List<Subject>, fragment: FilterFragment, i: Int, itemBinding: YoutubeFacetsItemBinding, view: View) {
        if (items.size > 4 && !fragment.subjectsExpanded) {
            if (i == 3) {
                fragment.showSubjects(items)
            } else {
                fragment.subjectFilter = null
                fragment.selectedFilter.first = YoutubeActivity.Selected.SUBJECT.name
                fragment.selectedFilter.second = view.tag as String
                if (fragment.selectedSubjectView != null) {
                    fragment.deselectView(fragment.selectedSubjectView!!)
                }
                if (fragment.selectedSubjectView === itemBinding.root) {
                    fragment.selectedSubjectView = null
                } else {
                    fragment.selectedSubjectView = itemBinding.root as TextView?
                    fragment.selectView(fragment.selectedSubjectView!!)
                }
            }
        } else {
            fragment.subjectFilter = null
            fragment.selectedFilter.first = YoutubeActivity.Selected.SUBJECT.name
            fragment.selectedFilter.second = view.tag as String
            if (fragment.selectedSubjectView != null) {
                fragment.deselectView(fragment.selectedSubjectView!!)
            }
            if (fragment.selectedSubjectView === itemBinding.root) {
                fragment.selectedSubjectView = null
            } else {
                fragment.selectedSubjectView = itemBinding.root as TextView?
                fragment.selectView(fragment.selectedSubjectView!!)
            }
        }
    }

    /**
     * Toggles one extra option, then shows or hides the date row according to the new choice.
     */
    private fun onOtherFilterClick(fragment: FilterFragment,itemBinding:YoutubeFacetsItemBinding, view: View) {
        fragment.otherFilter = null
        fragment.selectedFilter.first = YoutubeActivity.Selected.OTHER_FILTERS.name
        fragment.selectedFilter.second = view.tag as String
        if (fragment.selectedOtherView != null) {
            fragment.deselectView(fragment.selectedOtherView!!)
        }
        // view is the tapped chip's root, the same object a previous tap stored, so a second tap
        // on it deselects.
        if (fragment.selectedOtherView === view) {
            fragment.selectedOtherView = null
        } else {
            fragment.selectedOtherView = itemBinding.root as TextView?
            fragment.selectView(fragment.selectedOtherView!!)
        }
        // After a deselect nothing is selected, so the date row keeps its last visibility.
        if (fragment.selectedOtherView != null) {
            if (fragment.selectedOtherView!!.text.toString().equals("Live", ignoreCase = true) || fragment.selectedOtherView!!.text.toString().equals(
                    "Coming Soon",
                    ignoreCase = true
                )
            ) {
                fragment.hideSubjectsSection()
            } else {
                fragment.showSubjectsSection()
            }
        }
    }

    /**
     * Toggles a topic in the expanded row. topicFilter is nulled so that Apply reads the selected
     * chip, or sends none.
     */
    private fun onTopicClick(fragment: FilterFragment, itemBinding: YoutubeFacetsItemBinding, view: View) {
        fragment.topicFilter = null
        fragment.selectedFilter.first = YoutubeActivity.Selected.TOPIC.name
        fragment.selectedFilter.second = view.tag as String
        if (fragment.selectedTopicView != null) {
            fragment.deselectView(fragment.selectedTopicView!!)
        }
        if (fragment.selectedTopicView === itemBinding.root) {
            fragment.selectedTopicView = null
        } else {
            fragment.selectedTopicView = itemBinding.root as TextView?
            fragment.selectView(fragment.selectedTopicView!!)
        }
    }

    /**
     * Video subject taps also drive the topic row. The topic choice is dropped, and then either
     * the topic chips are cleared with the prompt shown, or the new subject's topics are fetched.
     */
    private fun onSubjectItemClick(fragment: FilterFragment, itemBinding: YoutubeFacetsItemBinding, view: View) {
        fragment.subjectFilter = null
        fragment.topicFilter = null
        // Only the reference is dropped; the chip itself disappears when the topic row is cleared
        // or redrawn.
        fragment.selectedTopicView = null
        fragment.selectedFilter.first = YoutubeActivity.Selected.SUBJECT.name
        fragment.selectedFilter.second = view.tag as String
        if (fragment.selectedSubjectView != null) {
            fragment.deselectView(fragment.selectedSubjectView!!)
        }
        if (fragment.selectedSubjectView === itemBinding.root) {
            fragment.selectedSubjectView = null
            // With no subject selected, the prompt shows again and no topic chips remain.
            fragment.binding.selectTopicTextview.visibility = View.VISIBLE
            fragment.binding.topicsFlowLayout.removeAllViews()
        } else {
            fragment.selectedSubjectView = itemBinding.root as TextView?
            fragment.selectView(fragment.selectedSubjectView!!)
            // The tag, which holds the subject name, is used as the key for the topic query.
            fragment.loadTopics(view.tag as String)
        }
    }
}
