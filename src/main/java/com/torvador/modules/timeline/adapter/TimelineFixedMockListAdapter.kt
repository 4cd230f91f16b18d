/*
 * Shows each StorefrontQuizData as a tile and picks its caption, button and tag by where the
 * current wall-clock time falls against the item's start, submit and result times. In the submit
 * window it also reads the paid-child row, package status and stored user end time from
 * ContentDatabase, and may start a per-holder CountDownTimer that prints the time left. The holder
 * keeps that timer in a field so bind and onViewRecycled can cancel it before the views are
 * reused. When a timer ends it stores COMPLETED on a background handler and redraws every row.
 * Taps go through a throttled listener that reports the bound item to the TimelineListener.
 */
package com.torvador.modules.timeline.adapter

import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.MockTileBinding
import app.model.TimelineListener
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.db.ContentDatabase
import com.torvador.modules.basecomponent.BaseActivity
import com.torvador.modules.storefront.model.StorefrontQuizData
import com.torvador.utils.BackgroundHandler
import com.torvador.utils.DateUtils
import com.torvador.utils.Utils
import com.torvador.widget.CPTextView
import java.util.concurrent.TimeUnit

/**
 * items may be null, which shows an empty list, and is replaced only through updateList.
 * baseActivity supplies the strings and colours for every tile.
 */
class TimelineFixedMockListAdapter(private var items: List<StorefrontQuizData>?, private val baseActivity: BaseActivity, private val mClickListener: TimelineListener) :
    RecyclerView.Adapter<TimelineFixedMockListAdapter.TimelineFixedMockViewHolder>() {

    /**
     * Holders are reused for other items, so bind sets the tile's texts and visibilities from the
     * item it is given each time.
     */
    inner class TimelineFixedMockViewHolder(private val fixedMockItemViewBinding: MockTileBinding) : RecyclerView.ViewHolder(fixedMockItemViewBinding.root) {

        /**
         * Timer currently writing into this holder's txtTime. It is kept so a later bind or
         * onViewRecycled can cancel it. Otherwise a timer started for an earlier item would keep
         * overwriting the text of whatever item now uses these views.
         */
        var countDownTimer: CountDownTimer? = null

        fun bind(storefrontQuizData: StorefrontQuizData) {
            // Stop any timer left from the previous item before the views are filled for this one.
            countDownTimer?.cancel()
            countDownTimer = null

            fixedMockItemViewBinding.txtTitle.text = storefrontQuizData.title
            fixedMockItemViewBinding.prizeLay.text = storefrontQuizData.fixedMockPrizeType
            // The cut-off line is shown only when formatFloat gives text and the marks are
            // positive. Zero or negative marks hide it.
            val cutOff = Utils.formatFloat(storefrontQuizData.cutOffMarks)
            if (cutOff != null && storefrontQuizData.cutOffMarks > 0) {
                fixedMockItemViewBinding.cutoffMarks.text = fixedMockItemViewBinding.cutoffMarks.context.getString(R.string.cut_off) + " " + cutOff
                fixedMockItemViewBinding.cutoffMarks.visibility = View.VISIBLE
                fixedMockItemViewBinding.cutoffMarks.typeface = Typeface.DEFAULT_BOLD
            } else {
                fixedMockItemViewBinding.cutoffMarks.visibility = View.GONE
            }

            // Four states are checked in order: before start, before submit, before result, and
            // after result. The first check that holds wins. For example, a start in the past and
            // a submit time an hour ahead select the submit-window branch whatever the result time
            // is.
            if (storefrontQuizData.fixedMockTestStartTime > System.currentTimeMillis()) {

                    fixedMockItemViewBinding.btnTestState.visibility = View.VISIBLE
                    val message = baseActivity.getString(R.string.starts_at)
                    // Used only for its length, so the grey span colours just the label and leaves
                    // the appended date in the default colour.
                    val ssb = SpannableString(message)
                    val spannableString2 =
                        SpannableString(message + DateUtils.format(storefrontQuizData.fixedMockTestStartTime))
                    spannableString2.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                baseActivity,
                                R.color.grey_medium_light
                            )
                        ), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    fixedMockItemViewBinding.txtTime.text = spannableString2
                    fixedMockItemViewBinding.btnTestState.text = baseActivity.getString(R.string.register_free)
                    fixedMockItemViewBinding.ivComingSoonTag.visibility = View.VISIBLE

                    // The register button is hidden when countPaidChild returns exactly 1. Any
                    // exception leaves it visible, as set above.
                    try {
                        val paidCount = ContentDatabase.getInstance().countPaidChild(storefrontQuizData.mappingId, storefrontQuizData.fixedMockPkgId)
                        if (paidCount == 1) {
                            fixedMockItemViewBinding.btnTestState.visibility = View.GONE
                        } else
                            fixedMockItemViewBinding.btnTestState.visibility = View.VISIBLE
                    } catch (_: Exception) {
                    }


            }
            else if(storefrontQuizData.fixedMockSubmitTime > System.currentTimeMillis()){
                fixedMockItemViewBinding.ivComingSoonTag.visibility = View.GONE
                // In the submit window the branch depends on whether exactly one paid-child row
                // exists for this mapping and package. Otherwise the tile offers Attempt with the
                // submit deadline.
                val paidChildRow = ContentDatabase.getInstance().getPaidChildRow(storefrontQuizData.mappingId,storefrontQuizData.fixedMockPkgId)
                if(paidChildRow.count == 1){
                    // When no status is stored, bind returns here, before the click listener at
                    // the end is set for this item.
                    val status: String = ContentDatabase.getInstance().getPackageStatus(storefrontQuizData.mappingId, storefrontQuizData.fixedMockPkgId) ?: return
                    if(status == "INCOMPLETE"){
                        fixedMockItemViewBinding.btnTestState.visibility = View.VISIBLE
                        val userTime = ContentDatabase.getInstance().getUserTimeRemain(storefrontQuizData.mappingId, storefrontQuizData.fixedMockPkgId)
                        fixedMockItemViewBinding.btnTestState.text = baseActivity.getString(R.string.resume)
                        fixedMockItemViewBinding.txtTime.visibility = View.GONE


                        // The countdown runs only when the stored user time is not "0" and the
                        // attempted flag for this mapping and package is true. Otherwise Resume
                        // shows with the time text hidden.
                        if(userTime != "0" && MainApp.getInstance().getBooleanPref("IS_ANY_TEST_ATTEMPTED"+storefrontQuizData.mappingId+storefrontQuizData.fixedMockPkgId,false) == true) {
                            fixedMockItemViewBinding.txtTime.visibility = View.VISIBLE
                            var endRemain: Long = 0

                            // Once the user's own time is over, count down to the result instead
                            val remaining = if (userTime!!.toLong() - System.currentTimeMillis() < 0) {
                                // userTime is read as an end instant in epoch milliseconds. If it
                                // has passed, the timer counts down to the result time instead.
                                // For example, a result at now + 600000 gives 600000 ms, shown as
                                // 00:10:00.
                                if (storefrontQuizData.fixedMockResultTime > System.currentTimeMillis()) {
                                    endRemain = storefrontQuizData.fixedMockResultTime - System.currentTimeMillis()
                                    endRemain
                                } else {
                                    // With the result time also past, remaining is 0.
                                    // CountDownTimer.start with 0 calls onFinish straight away,
                                    // which stores COMPLETED and hides this button again.
                                    fixedMockItemViewBinding.btnTestState.text = baseActivity.getString(R.string.view_result)
                                    0
                                }
                            } else userTime.toLong() - System.currentTimeMillis()

                                startCountdown(remaining, fixedMockItemViewBinding.txtTime,storefrontQuizData.mappingId,storefrontQuizData.fixedMockPkgId,storefrontQuizData.fixedMockSubmitTime,storefrontQuizData.fixedMockResultTime)



                        }
                    }else if(status == "COMPLETED"){
                        // A completed attempt shows the result date and no button.
                        val message = baseActivity.getString(R.string.result_declaration)
                        val ssb = SpannableString(message)
                        val spannableString2 =
                            SpannableString(message + DateUtils.format(storefrontQuizData.fixedMockResultTime))
                        spannableString2.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    baseActivity,
                                    R.color.grey_medium_light
                                )
                            ), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        fixedMockItemViewBinding.txtTime.text = spannableString2
                        fixedMockItemViewBinding.btnTestState.visibility = View.GONE
                    }else{
                        // Any other status offers Attempt with the submit deadline.
                        fixedMockItemViewBinding.btnTestState.visibility = View.VISIBLE
                        val message = baseActivity.getString(R.string.submit_by)
                        val ssb = SpannableString(message)
                        val spannableString2 = SpannableString(message + DateUtils.format(storefrontQuizData.fixedMockSubmitTime))
                        spannableString2.setSpan(ForegroundColorSpan(ContextCompat.getColor(baseActivity, R.color.grey_medium_light)), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        fixedMockItemViewBinding.txtTime.text = spannableString2
                        fixedMockItemViewBinding.btnTestState.text = baseActivity.getString(R.string.attempt)
                    }

                }else {
                    fixedMockItemViewBinding.btnTestState.visibility = View.VISIBLE
                    val message = baseActivity.getString(R.string.submit_by)
                    val ssb = SpannableString(message)
                    val spannableString2 = SpannableString(message + DateUtils.format(storefrontQuizData.fixedMockSubmitTime))
                    spannableString2.setSpan(ForegroundColorSpan(ContextCompat.getColor(baseActivity, R.color.grey_medium_light)), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    fixedMockItemViewBinding.txtTime.text = spannableString2
                    fixedMockItemViewBinding.btnTestState.text = baseActivity.getString(R.string.attempt)
                }
            }
            else if (storefrontQuizData.fixedMockResultTime > System.currentTimeMillis()) {
                fixedMockItemViewBinding.ivComingSoonTag.visibility = View.GONE
                val message = baseActivity.getString(R.string.result_declaration)
                val ssb = SpannableString(message)
                val spannableString2 = SpannableString(
                    message + DateUtils.format(
                        storefrontQuizData.fixedMockResultTime
                    )
                )
                spannableString2.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            baseActivity,
                            R.color.grey_medium_light
                        )
                    ), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                fixedMockItemViewBinding.txtTime.text = spannableString2
                fixedMockItemViewBinding.btnTestState.visibility = View.GONE
            } else {
                // Every time has passed, so the results are out and the button opens them.
                fixedMockItemViewBinding.ivComingSoonTag.visibility = View.GONE
                fixedMockItemViewBinding.btnTestState.visibility = View.VISIBLE
                fixedMockItemViewBinding.txtTime.text = baseActivity.getString(R.string.result_published)
                fixedMockItemViewBinding.btnTestState.text = baseActivity.getString(R.string.view_result)

            }

            // Set on every bind so a tap reports the item now bound. Each call creates a new
            // throttle listener with its own click time.
            fixedMockItemViewBinding.tileCard.setOnThrottledClickListener {
                   mClickListener.onQuizSelected(storefrontQuizData)
            }
        }

        /**
         * Starts a timer of remaining ms that writes the time_remaining label and HH:MM:SS into
         * couponTimer. When it ends, it stores COMPLETED for the package and shows the result
         * date.
         */
        fun startCountdown(remaining: Long, couponTimer: CPTextView, mapingId: String, fixedMockPkgId: String, submitTime: Long, resultTime: Long) {
            // One-slot holder for the latest formatted time, written and read in onTick.
            val ss = arrayOfNulls<String>(1)
            val timeSeconds = remaining / 1000
            val hours = (timeSeconds / 60) / 60
            val days = hours / 24
            val hoursOfDay = hours % 24

            // Ticks are requested every 1 ms, while the text shows whole seconds.
            val cdt = object : CountDownTimer(remaining, 1) {

                override fun onFinish() {
                    // Timer has finished, mark the quiz as completed
                    BackgroundHandler.getInstance().post {
                        ContentDatabase.getInstance()
                            .updatePackageQuizStatus(mapingId, fixedMockPkgId, "COMPLETED")
                    }

                    val message = baseActivity.getString(R.string.result_declaration)
                    val ssb = SpannableString(message)
                    val spannableString2 = SpannableString(message + DateUtils.format(resultTime))
                    spannableString2.setSpan(ForegroundColorSpan(ContextCompat.getColor(baseActivity, R.color.grey_medium_light)), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    fixedMockItemViewBinding.txtTime.text = spannableString2
                    fixedMockItemViewBinding.btnTestState.visibility = View.GONE

                    // Refresh the list
                    itemView.post { notifyDataSetChanged() }


                }

                override fun onTick(millisUntilFinished: Long) {
                    // Hours are a running total, not wrapped at 24. Minutes and seconds are the
                    // remainders inside the hour and the minute. For example, 3725000 ms gives 1,
                    // 62 - 60 = 2 and 3725 - 3720 = 5, printed as 01:02:05. A total of 100 hours
                    // or more prints three digits.
                    ss[0] = String.format(
                        timeFormat,
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        )
                    )
                    // Builds the grey time_remaining label, a space, and then the time in blue.
                    val estimatedTimeSpan = SpannableStringBuilder()
                    val estimatedTimePreStr = baseActivity.getString(R.string.time_remaining)
                    val estimatedTimePreSpan = SpannableString(estimatedTimePreStr)
                    estimatedTimePreSpan.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                baseActivity,
                                R.color.timer_grey
                            )
                        ), 0, estimatedTimePreStr.length, 0
                    )
                    estimatedTimeSpan.append(estimatedTimePreSpan)
                    estimatedTimeSpan.append(" ")
                    val estimatedTimePostSpan = SpannableString(ss[0])
                    // ss[0] was just set, so the blue span always covers the whole time text.
                    ss[0]?.let { timeText ->
                        estimatedTimePostSpan.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    baseActivity,
                                    R.color.timer_blue
                                )
                            ), 0, timeText.length, 0
                        )
                    }
                    estimatedTimeSpan.append(estimatedTimePostSpan)
                    couponTimer.setText(estimatedTimeSpan, TextView.BufferType.SPANNABLE)


                }
            }
            // Saved before start so that a cancel from bind or onViewRecycled reaches this timer.
            countDownTimer = cdt
            cdt.start()
        }
    }

    /**
     * A member extension, so it can be used only inside this adapter and its holder. The delay
     * defaults to 2000 ms.
     */
    fun View.setOnThrottledClickListener(delay: Long = 2000, action: () -> Unit) {
        setOnClickListener(ThrottledClickListener(delay, action))
    }

    private class ThrottledClickListener(
        private val delay: Long,
        private val action: () -> Unit
    ) : View.OnClickListener {
        /**
         * With 0, the first click passes once elapsedRealtime has run past delay since boot, as it
         * usually has.
         */
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            // Clicks within delay ms of the last handled click are dropped. elapsedRealtime is not
            // moved by wall-clock changes.
            if (now - lastClickTime < delay) return
            action()
            // Read after action returns, so the pause counts from when the action finished.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    override fun onBindViewHolder(holder: TimelineFixedMockViewHolder, position: Int) {
        // A null list binds nothing. get still throws for a position outside the list.
        items?.get(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Cancels the holder's timer when its views are recycled, so the timer stops writing into
     * them.
     */
    override fun onViewRecycled(holder: TimelineFixedMockViewHolder) {
        super.onViewRecycled(holder)
        holder.countDownTimer?.cancel()
        holder.countDownTimer = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineFixedMockViewHolder {
        val binding = MockTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimelineFixedMockViewHolder(binding)
    }

    /**
     * Stores the given list itself and redraws every row, which also restarts the countdowns
     * through bind.
     */
    fun updateList(items: List<StorefrontQuizData>?) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Zero-padded hours, minutes and seconds, used by onTick.
     */
    private val timeFormat: String = "%02d:%02d:%02d"
}
