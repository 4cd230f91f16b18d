/*
 * Binds a paged list that mixes quiz rows with text header rows, and shows on each quiz row
 * whether the user can register, attempt, resume or view results. When a quiz row is bound, its
 * holder first writes its binding and quiz into shared adapter fields (bindings, storeQuizData).
 * getRemainingTime then reads the database, sets the call-to-action and timer views, and returns
 * the milliseconds left to count. A positive result starts a per-holder MockCountDownTimer that
 * writes HH:MM:SS into the row every second. When the timer finishes, it marks the package
 * COMPLETED and redraws the whole list.
 */
package com.torvador.modules.quiz.list

import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.FixedMockItemBinding
import app.binding.QuizHeaderTupleBinding
import app.quiz.list.QuizDiffCallback
import com.torvador.app.AppConfig
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.db.ContentDatabase
import com.torvador.modules.basecomponent.BaseActivity
import com.torvador.modules.storefront.model.StorefrontQuizData
import com.torvador.utils.DateUtils
import com.torvador.utils.ListUtils
import com.torvador.utils.Utils
import com.torvador.widget.CPTextView
import java.util.concurrent.TimeUnit
import quiz.StorefrontItem

class FixedMockListAdapter(
    private val baseActivity: BaseActivity,
    private val onItemClickListener: OnItemClickListener
) :
    PagingDataAdapter<StorefrontItem, RecyclerView.ViewHolder>(QuizDiffCallback()) {
    companion object

    /**
     * Points at the binding of the most recently bound quiz holder and is set in
     * FixedMockViewHolder.bind; getRemainingTime writes into whichever row this currently is, and
     * reading it before any quiz row is bound throws UninitializedPropertyAccessException.
     */
    private lateinit var bindings: FixedMockItemBinding
    /**
     * Hours are not wrapped at 24, so a countdown of 100 hours or more prints three or more hour
     * digits.
     */
    private val timeFormat = "%02d:%02d:%02d"
    /**
     * Holds the quiz of the last bound row; MockCountDownTimer copies its ids at construction, so
     * it must be assigned before a timer is created.
     */
    private lateinit var storeQuizData: StorefrontQuizData
    private var resultTime: Long = 0
    private var submitTime: Long = 0

    /**
     * Null paging placeholders are not QuizDataItem, so they get type 1 and a header holder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is StorefrontItem.QuizDataItem) {
            0
        } else {
            1
        }
    }

    /**
     * The type codes here must match getItemViewType: 0 inflates a quiz row and anything else
     * inflates a header.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = FixedMockItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FixedMockViewHolder(binding)
        } else {
            val binding = QuizHeaderTupleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HeaderViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null placeholder matches neither branch, so a reused holder keeps its old content
        // until the real item arrives.
        when (val item = getItem(position)) {
            is StorefrontItem.QuizDataItem -> {
                // The field is set before the timer is built because MockCountDownTimer reads
                // mappingId and pkgId from it.
                storeQuizData = item.item
                (holder as FixedMockViewHolder).bind(item.item)
                // Only quizzes whose start time has passed get a countdown; a quiz that has not
                // started shows its start label from bind instead.
                if (item.item.fixedMockTestStartTime <= System.currentTimeMillis()) {
                    // This works on this holder's views only because bind, one line above, pointed
                    // bindings at this holder's binding.
                    val timeLeft = getRemainingTime(storeQuizData)
                    val days = timeLeft / 1000L / 60L / 60L / 24L
                    // A one-slot array that the timer fills with each formatted tick.
                    val ss = arrayOfNulls<String>(1)
                    // A reused holder may still own a timer from its previous item, so it is
                    // cancelled first so that two countdowns do not write into one view.
                    holder.countDownTimer?.cancel()
                    // For example, a submit time 90 minutes ahead with no database row returns
                    // 5,400,000 ms, and the timer starts at 01:30:00; a zero result leaves the row
                    // with no countdown.
                    if (timeLeft > 0L) {
                        holder.countDownTimer =
                            MockCountDownTimer(
                                timeLeft,
                                ss, holder
                            ).start()
                    }
                }
            }

            is StorefrontItem.TextItem -> {
                (holder as HeaderViewHolder).bind(item.text)
            }
        }
    }

    /**
     * Stops the countdown of a holder leaving the screen and drops the reference, so a
     * scrolled-away row stops ticking.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is FixedMockViewHolder) {
            holder.countDownTimer?.cancel()
            holder.countDownTimer = null
        }
    }

    /**
     * Despite the name, this only calls notifyItemChanged on the first matching quiz; indexes in
     * the given list are used as adapter positions, and the index stays -1 when no row matches.
     */
    fun scrollToQuiz(quizId: String?, list: List<StorefrontItem?>) {
        if (quizId == null) {
            return
        }
        // Integer division drops the last digit, e.g. "1234" becomes "123", so a row matches on
        // either the full id or the shortened id; a non-numeric id throws NumberFormatException
        // here.
        val trimmedQuizId = (quizId.toInt() / 10).toString()
        var scrollToPosition = -1
        if (ListUtils.isEmpty(list)) {
            return
        }
        for (i in 0 until list.size) {
            val item = list[i]
            if (item is StorefrontItem.QuizDataItem) {
                if (quizId == item.item.mappingId || trimmedQuizId == item.item.mappingId) {
                    scrollToPosition = i
                    break
                }
            }
        }
        notifyItemChanged(scrollToPosition)
    }

    /**
     * Updates the CTA and timer views of the last bound item for the quiz state
     * and returns the milliseconds left to count down, or 0 when there is nothing to count.
     */
    fun getRemainingTime(data: StorefrontQuizData): Long {
        with(bindings) {
            // Branch while the submit window is still open; otherwise, at the bottom, only the
            // result time decides between "view result" and "result awaited".
            return if (data.fixedMockSubmitTime > System.currentTimeMillis()) {
                val activeQuizSubmission =
                    ContentDatabase.instance.getPaidChildRow(data.mappingId, data.fixedMockPkgId)
                // The detailed status checks run only when the database returns exactly one row;
                // zero or several rows fall through to the plain attempt state.
                if (activeQuizSubmission.count == 1) {
                    val currentStatus =
                        ContentDatabase.instance.getPackageStatus(data.mappingId, data.fixedMockPkgId)
                    if (currentStatus == "INCOMPLETE") {
                        val timeLeft =
                            ContentDatabase.instance.getUserTimeRemain(data.mappingId, data.fixedMockPkgId)
                        // The timer is hidden only when the stored value is "0" and no attempt
                        // flag is stored for this mapping and package pair.
                        if (timeLeft == "0" && !MainApp.instance.getBooleanPref(
                                "IS_ANY_TEST_ATTEMPTED" + data.mappingId + data.fixedMockPkgId,
                                false
                            )
                        ) {
                            this.timerLayout.visibility = View.GONE
                            this.timerTitle.text = ""
                        } else {
                            this.timerLayout.visibility = View.VISIBLE
                            this.timerTitle.text = baseActivity.getString(R.string.submit_by)
                        }
                        ctaLayout.visibility = View.VISIBLE
                        this.btnTestState.text = baseActivity.getString(R.string.resume)
                        // This test uses "or" while the one above uses "and", so a "0" value with
                        // the attempt flag set shows the timer layout but returns 0, and no
                        // countdown starts.
                        if (timeLeft == "0" || !MainApp.instance.getBooleanPref(
                                "IS_ANY_TEST_ATTEMPTED" + data.mappingId + data.fixedMockPkgId,
                                false
                            )
                        ) {
                            0L
                        } else if (timeLeft.toLong() - System.currentTimeMillis() < 0) {
                            if (data.fixedMockResultTime <= System.currentTimeMillis()) {
                                ctaLayout.visibility = View.VISIBLE
                                this.btnTestState.text = baseActivity.getString(R.string.view_result)
                                this.timerLayout.visibility = View.GONE
                                return 0L
                            } else {
                                this.timerLayout.visibility = View.VISIBLE
                                this.timerTitle.text = baseActivity.getString(R.string.result_awaited)
                                ctaLayout.visibility = View.GONE
                                return data.fixedMockResultTime - System.currentTimeMillis()
                            }
                        } else {
                            return timeLeft.toLong() - System.currentTimeMillis()
                        }
                    } else if (currentStatus == "COMPLETED") {
                        if (data.fixedMockResultTime <= System.currentTimeMillis()) {
                            ctaLayout.visibility = View.VISIBLE
                            this.btnTestState.text = baseActivity.getString(R.string.view_result)
                            this.timerLayout.visibility = View.GONE
                            return 0L
                        } else {
                            this.timerLayout.visibility = View.VISIBLE
                            this.timerTitle.text = baseActivity.getString(R.string.result_awaited)
                            ctaLayout.visibility = View.GONE
                            return data.fixedMockResultTime - System.currentTimeMillis()
                        }
                    } else {
                        // Any other status counts as not yet attempted, and the countdown runs to
                        // the submit time.
                        ctaLayout.visibility = View.VISIBLE
                        this.timerLayout.visibility = View.VISIBLE
                        this.timerTitle.text = baseActivity.getString(R.string.submit_by)
                        this.btnTestState.text = baseActivity.getString(R.string.attempt)
                        data.fixedMockSubmitTime - System.currentTimeMillis()
                    }
                } else {
                    // Not exactly one row: offer the attempt, with the countdown to the submit
                    // time.
                    ctaLayout.visibility = View.VISIBLE
                    this.btnTestState.text = baseActivity.getString(R.string.attempt)
                    this.timerLayout.visibility = View.VISIBLE
                    this.timerTitle.text = baseActivity.getString(R.string.submit_by)
                    data.fixedMockSubmitTime - System.currentTimeMillis()
                }
            } else {
                if (data.fixedMockResultTime <= System.currentTimeMillis()) {
                    ctaLayout.visibility = View.VISIBLE
                    this.btnTestState.text = baseActivity.getString(R.string.view_result)
                    this.timerLayout.visibility = View.GONE
                    return 0L
                } else {
                    this.timerLayout.visibility = View.VISIBLE
                    this.timerTitle.text = baseActivity.getString(R.string.result_awaited)
                    ctaLayout.visibility = View.GONE
                    return data.fixedMockResultTime - System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * Ticks every 1000 ms; onFinish fires for any countdown it runs, whether it counts to a submit
     * deadline or to the result time.
     */
    inner class MockCountDownTimer(
        millisInFuture: Long,
        private val ss: Array<String?>,
        private val holder: RecyclerView.ViewHolder
    ) : CountDownTimer(millisInFuture, 1000) {
        /**
         * The ids are captured when the timer is built, so later binds that change storeQuizData
         * do not change which package onFinish updates.
         */
        private val mappingId = storeQuizData.mappingId
        private val pkgId = storeQuizData.fixedMockPkgId

        /**
         * Marks the package COMPLETED and then rebinds every row, so getRemainingTime sees the new
         * status and shows "result awaited" or "view result".
         */
        override fun onFinish() {
            ContentDatabase.instance.updatePackageQuizStatus(
                mappingId,
                pkgId,
                "COMPLETED"
            )
            this@FixedMockListAdapter.notifyDataSetChanged()
        }

        override fun onTick(millisUntilFinished: Long) {
            // For example, 3,723,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3723 - 3720 = 3
            // seconds, shown as "01:02:03".
            ss[0] = String.format(
                timeFormat,
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                millisUntilFinished
                            )
                        ),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        )
            )
            (holder as FixedMockViewHolder).testTimerView.text = ss[0]
        }
    }

    // Ignores clicks that come within intervalMs of the last handled one.
    class DebouncedClickListener(
        private val intervalMs: Long,
        private val action: () -> Unit
    ) : View.OnClickListener {
        /**
         * It starts at 0, and elapsedRealtime counts from boot, so the first click normally
         * passes.
         */
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < intervalMs) {
                return
            }
            action.invoke()
            // The timestamp is taken after the action runs, so the interval counts from when the
            // action finished.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Each call installs a new listener with its own timestamp, so rebinding a row resets its
     * debounce.
     */
    fun View.setDebouncedClickListener(intervalMs: Long = 2000L, action: () -> Unit) {
        setOnClickListener(DebouncedClickListener(intervalMs, action))
    }

    inner class FixedMockViewHolder(private val binding: FixedMockItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Exposed so that MockCountDownTimer can write each tick into this row.
         */
        val testTimerView: CPTextView = binding.testTimer
        private var ctaLayout: LinearLayout = binding.ctaLayout
        private var timerTitleView: CPTextView = binding.timerTitle
        /**
         * Owned by this holder; the adapter cancels it on every rebind and on recycle.
         */
        var countDownTimer: CountDownTimer? = null
        fun bind(storeQuizData: StorefrontQuizData) {
            // This makes the next getRemainingTime call in onBindViewHolder update this holder's
            // views.
            bindings = binding
            binding.title.text = storeQuizData.title
            binding.prizeLayout.text = storeQuizData.fixedMockPrizeType
            resultTime = storeQuizData.fixedMockResultTime
            submitTime = storeQuizData.fixedMockSubmitTime
            Utils.loadQuizImage(
                binding.thumb,
                storeQuizData.title,
                storeQuizData.examId,
                storeQuizData.subjectId,
                storeQuizData
            )

            // The cut-off line appears only when formatFloat returns text and the marks are
            // positive.
            val cutOff = storeQuizData.cutOffMarks
            val cutOffFormatted = Utils.formatFloat(cutOff)
            if (cutOffFormatted != null && cutOff > 0) {
                binding.cutoffMarks.text =
                    binding.cutoffMarks.context.getString(R.string.cut_off) + " " + cutOffFormatted
                binding.cutoffMarks.visibility = View.VISIBLE
                binding.cutoffMarks.typeface = Typeface.DEFAULT_BOLD
            } else {
                binding.cutoffMarks.visibility = View.GONE
            }
            // The quiz has not started yet: the start label is shown and the timer and details are
            // hidden, and the register button is hidden when the database already counts one row
            // for this quiz.
            if (storeQuizData.fixedMockTestStartTime > System.currentTimeMillis()) {
                binding.timeText.visibility = View.VISIBLE
                binding.timerLayout.visibility = View.GONE
                binding.btnTestState.text = baseActivity.getString(R.string.register_mock)
                binding.testDetails.visibility = View.GONE
                val startsAtLabel = baseActivity.getString(R.string.starts_at)
                // Used only for its length, so the colour span covers the "starts at" label and
                // leaves the appended date in the default colour.
                val spannableStartsTill = SpannableString(startsAtLabel)
                val startTime = DateUtils.formatDate(storeQuizData.fixedMockTestStartTime)
                val spannableWithTime = SpannableString(startsAtLabel + startTime)
                spannableWithTime.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            baseActivity, R.color.grey_medium_light
                        )
                    ),
                    0,
                    spannableStartsTill.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.timeText.text = spannableWithTime
                val isRegistered = ContentDatabase.instance.countPaidChild(
                    storeQuizData.mappingId,
                    storeQuizData.fixedMockPkgId
                ) == 1
                if (isRegistered) {
                    binding.btnTestState.visibility = View.GONE
                } else {
                    binding.btnTestState.visibility = View.VISIBLE
                }
            } else {
                // The quiz has started: the details are shown here, while getRemainingTime later
                // sets the button text and timer state.
                binding.timeText.visibility = View.GONE
                binding.timerLayout.visibility = View.VISIBLE
                binding.testDetails.visibility = View.VISIBLE
                binding.btnTestState.visibility = View.VISIBLE
                bindTimeAndCoins(storeQuizData)
            }

            val container = binding.cardView
            // The lambda captures the bind parameter, not the adapter field; adapterPosition is
            // read when the click happens and can be RecyclerView.NO_POSITION if the holder is no
            // longer attached.
            container.setDebouncedClickListener {
                onItemClickListener.onItemClick(adapterPosition, storeQuizData)
            }
        }


        fun bindTimeAndCoins(data: StorefrontQuizData) {
            val timeDisplay = baseActivity.getString(
                R.string.ques_n_minutes,
                data.noOfQuestions,
                data.timeLimitMinutes
            )
            val numberDisplay =
                if (AppConfig.instance.perQuestionCoins > 0 && data.noOfQuestions > 0) {
                    // The product is a float; for example, 0.5 × 25 = 12.5 shows as "12.5", while
                    // 2.0 × 25 = 50.0 passes the whole-number test and shows as "50".
                    val coinNumber = AppConfig.instance.perQuestionCoins * data.noOfQuestions
                    if (coinNumber % 1 == 0f) {
                        baseActivity.getString(
                            R.string.timeline_coins,
                            coinNumber.toInt().toString()
                        )
                    } else {
                        baseActivity.getString(R.string.timeline_coins, coinNumber.toString())
                    }
                } else {
                    ""
                }
            // The coin text is empty when no per-question coins are configured or the quiz has no
            // questions, leaving only the question and minute text.
            binding.testDetails.text = timeDisplay + numberDisplay
            // Applies the same cut-off rule as bind, so the row looks the same whichever path sets
            // it.
            val cutOff = data.cutOffMarks
            val cutOffFormatted = Utils.formatFloat(cutOff)
            if (cutOffFormatted != null && cutOff > 0) {
                binding.cutoffMarks.text =
                    binding.cutoffMarks.context.getString(R.string.cut_off) + " " + cutOffFormatted
                binding.cutoffMarks.visibility = View.VISIBLE
                binding.cutoffMarks.typeface = Typeface.DEFAULT_BOLD
            } else {
                binding.cutoffMarks.visibility = View.GONE
            }

        }
    }

    inner class HeaderViewHolder(private val binding: QuizHeaderTupleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the text of a TextItem row as the header.
         */
        fun bind(date: String) {
            binding.headerText.text = date
        }
    }

    /**
     * Receives the holder's adapter position at click time together with the quiz bound to that
     * row.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, storeQuizData: StorefrontQuizData?)
    }
}
