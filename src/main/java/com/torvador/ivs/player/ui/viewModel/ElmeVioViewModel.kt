/*
 * Backs a live-stream player screen with LiveData that the UI observes, fed from two sources:
 * repository calls and events from the IVS player. Each repository call is wrapped in a one-shot
 * flow that runs on Dispatchers.IO, swallows errors and becomes LiveData tied to viewModelScope.
 * attachPlayerListener turns player callbacks into LiveData updates and parses text/plain timed
 * metadata as JSON polls. Those polls drive pollQuestion, questionsShown and pollResultsShown,
 * together with the option recorded by selectPollOption. streamId and studentId must be set before
 * the returned LiveData is observed, because the flows read them only when collected.
 */
package com.torvador.ivs.player.ui.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.media.QualityOptionItem
import app.player.AppConfig
import app.player.QueuedLiveData
import utils.formatDuration
import utils.launchCoroutine
import requests.StudentDetails
import app.requests.SubmitPollRequest
import app.requests.UserLeftRequest
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.PlayerView
import com.amazonaws.ivs.player.Quality
import com.torvador.ivs.chat.repository.models.MetaDataType
import com.torvador.ivs.chat.repository.models.StreamingResponse
import com.torvador.ivs.chat.repository.models.UserBlockedResponse
import com.torvador.ivs.common.enums.PlayingState
import com.torvador.ivs.player.delegate.ElmeVioDelegate
import com.torvador.ivs.player.entity.AnswerDataModel
import com.torvador.ivs.player.entity.MetaDataBaseModel
import com.torvador.ivs.player.entity.PollDataModel
import com.torvador.ivs.player.entity.PollQuestionModel
import com.torvador.ivs.player.networking.PlayerRepository
import json.JsonCodec
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ElmeVioViewModel(
    private val repository: PlayerRepository
) : ViewModel() {
    val playerState = MutableLiveData<Player.State>()
    val playingState = MutableLiveData<PlayingState>()
    val selectedQuality = MutableLiveData<String>()
    /**
     * Nullable so that updateQualityOptions can clear a pending choice by setting it to null.
     */
    val pendingQuality = MutableLiveData<String?>()

    val durationText = MutableLiveData<String>()
    private val infoText = MutableLiveData<String>()

    val isLoading = MutableLiveData<Boolean>()
    private val hasDuration = MutableLiveData<Boolean>()
    private val isPlayerReady = MutableLiveData<Boolean>()
    private val isPlayable = MutableLiveData<Boolean>()
    val isControlsVisible = MutableLiveData<Boolean>()
    val isPollActive = MutableLiveData<Boolean>()
    val isEnded = MutableLiveData<Boolean>()
    val isLoadingVisible = MutableLiveData<Boolean>()
    private val durationSeconds = MutableLiveData<Int>()

    private val videoSize = MutableLiveData<Pair<Int, Int>>()
    val errorInfo = MutableLiveData<Pair<String, String>>()
    val qualityOptions = MutableLiveData<List<QualityOptionItem>>()

    val metadataText = QueuedLiveData<String>()
    val qualityEvent = QueuedLiveData<Quality>()

    val pollQuestion = MutableLiveData<PollQuestionModel>()
    val pollResultsShown = MutableLiveData<Boolean>()
    val questionsShown = MutableLiveData<Boolean>()

    var qualityIndex = 0
    /**
     * Holds the listener most recently registered by attachPlayerListener, and is null when no
     * player was available; only this class can assign it.
     */
    var playerListener: Player.Listener? = null
        private set
    var sessionId: String? = null

    var isAutoplay = false
    var isFullscreen = false
    var hasError = false

    var studentName = ""
    var courseId = ""
    var streamId = ""
    var studentId = ""
    var studentDetails = ""
    /** The class's playback URL, from its streaming data. */
    var streamUrl = ""
    private var timerRunning = false

    /**
     * -1 means no option chosen. selectPollOption sets it, a new poll resets it, and
     * markPollSubmitted reads it when results arrive.
     */
    private var selectedOptionIndex = -1
    var shouldAutoSelect = true
    var isInitialLoad = true

    /**
     * The playing state starts as PLAYING as soon as the view model is created.
     */
    init {
        markPlaying()
    }

    /**
     * Each call builds a new LiveData and makes a new request once it is observed. catch drops
     * failures and filterNotNull drops a null result, so in either case observers get no value.
     */
    fun getStreamingData(): LiveData<StreamingResponse> =
        flow { emit(repository.getStreamingData(streamId)) }
            .flowOn(Dispatchers.IO)
            .catch { }
            .conflate()
            .filterNotNull()
            .asLiveData(viewModelScope.coroutineContext)

    fun getStreamingMetaData(): LiveData<StreamingResponse> =
        flow { emit(repository.getStreamingMetaData(streamId)) }
            .flowOn(Dispatchers.IO)
            .catch { }
            .conflate()
            .filterNotNull()
            .asLiveData(viewModelScope.coroutineContext)

    fun attachPlayerListener(playerView: PlayerView?) {
        // When there is no view, or the view has no player, the stale listener reference is
        // cleared and nothing is registered.
        val player = playerView?.player ?: run {
            playerListener = null
            return
        }

        val listener = object : Player.Listener() {
            override fun onDurationChanged(duration: Long) {
                // Tests the player's current duration rather than the argument. When that is
                // positive, durationSeconds receives the raw argument as an Int, so 90000 stays
                // 90000. Otherwise the three readiness flags are set to false.
                if (playerView.player.duration > 0) {
                    durationSeconds.value = duration.toInt()
                    durationText.value = formatDuration(duration)
                    hasDuration.value = true
                    isPlayerReady.value = true
                } else {
                    hasDuration.value = false
                    isPlayerReady.value = false
                    isPlayable.value = false
                }
            }

            override fun onStateChanged(state: Player.State) {
                playerState.value = state
            }

            override fun onVideoSizeChanged(width: Int, height: Int) {
                videoSize.value = width to height
            }

            override fun onError(exception: PlayerException) {
                // The code becomes a string, so observers receive a pair such as ("-1", message).
                // Nothing shown here resets hasError to false.
                errorInfo.value = exception.code.toString() to exception.errorMessage
                isLoadingVisible.value = false
                hasError = true
            }

            override fun onQualityChanged(quality: Quality) {
                qualityEvent.value = quality
            }

            override fun onMetadata(data: String, buffer: ByteBuffer) {
                // Metadata of any other MIME type is ignored.
                if (data == "text/plain") {
                    // decode consumes the buffer's remaining bytes, but the JSON parses below use
                    // buffer.array(), which reads the whole backing array whatever the buffer's
                    // position is.
                    val metadata = StandardCharsets.UTF_8.decode(buffer).toString()
                    Log.d("ElmeVioView", "Meta data received: $metadata")
                    metadataText.value = metadata

                    try {
                        // A first parse reads only the type field, and only poll metadata is
                        // parsed again as PollDataModel. Any parse error ends in the catch below
                        // and is logged.
                        val model = JsonCodec().fromJson(
                            String(buffer.array(), StandardCharsets.UTF_8),
                            MetaDataBaseModel::class.java
                        )

                        if (model.meta_data_type == MetaDataType.POLL.value) {
                            val pollData = JsonCodec().fromJson(
                                String(buffer.array(), StandardCharsets.UTF_8),
                                PollDataModel::class.java
                            )

                            // The timeout is scaled by 1000 in place, so 30 becomes 30000.
                            pollData.data.timeout = pollData.data.timeout.times(1000)

                            val currentQuestion = pollQuestion.value
                            // An update whose id matches the current question, with updateFlag
                            // true or null, replaces the question and shows its results.
                            // updateFlag false starts a new question. Anything else is ignored,
                            // such as an update for another id or an update while no question
                            // exists.
                            if (currentQuestion != null && pollData.data.id == currentQuestion.id && pollData.updateFlag != false) {
                                pollQuestion.value = pollData.data
                                markPollSubmitted()
                            } else if (pollData.updateFlag == false) {
                                pollData.data.let {
                                    // The start time is stamped on arrival, and submitPoll later
                                    // sends it alongside the submission time.
                                    it.startTime = System.currentTimeMillis()
                                }

                                pollQuestion.value = pollData.data
                                selectedOptionIndex = -1

                                showQuestions()
                            }
                        }
                    } catch (t: Throwable) {
                        Log.d("ElmeVioView", "Error happened: ${t.localizedMessage}")
                    }
                }
            }

            override fun onCue(cue: Cue) {}

            override fun onAnalyticsEvent(name: String, properties: String) {}

            override fun onRebuffering() {}

            override fun onSeekCompleted(time: Long) {}
        }

        player.addListener(listener)
        playerListener = listener
    }

    /**
     * Mutates the current question in place. Every option is marked published and submitted and
     * gets a percentage label: option_percentage 40 gives "40 %", and null gives "0 %".
     */
    private fun markPollSubmitted() {
        pollQuestion.value?.let {
            it.isSubmitted = true

            // The bounds check skips marking when nothing was chosen (-1) or when the index no
            // longer fits this question's options.
            if (selectedOptionIndex > -1 && selectedOptionIndex < it.options.size) {
                it.options[selectedOptionIndex].isSelected = true
            }

            val newPollList = ArrayList<AnswerDataModel>(it.options.size)

            it.options.forEachIndexed { index, option ->
                option.let { answer ->
                    answer.noOfStudentAnsweredPercentage =
                        ("${it.options[index].option_percentage ?: 0} %")

                    answer.isPublished = true
                    answer.isSubmitted = true

                    newPollList.add(answer)
                }
            }

            it.options = newPollList

            // Assigning the same instance still notifies observers, because setValue dispatches on
            // every call.
            pollQuestion.value = it
            pollResultsShown.value = true
        }
    }

    fun checkIsUserBlockedByTeacher(): LiveData<UserBlockedResponse> =
        flow { emit(repository.checkIsUserBlockedByTeacher(studentId, streamId)) }
            .flowOn(Dispatchers.IO)
            .catch { }
            .conflate()
            .filterNotNull()
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * With no current question, id 0 and startTime 0 are sent. There is no filterNotNull here, so
     * whatever the repository returns is emitted.
     */
    fun submitPoll(selectedOptionId: Int): LiveData<Boolean> =
        flow {
            emit(
                repository.submitPoll(
                    SubmitPollRequest(
                        studentId,
                        streamId,
                        pollQuestion.value?.id ?: 0,
                        pollQuestion.value?.startTime ?: 0L,
                        System.currentTimeMillis(),
                        selectedOptionId,
                        StudentDetails(studentDetails)
                    )
                )
            )
        }
            .flowOn(Dispatchers.IO)
            .catch { }
            .conflate()
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * index must be a valid position in options, because it is used without a bounds check.
     * Results stay hidden unless the question's publish_result is true, since each option copies
     * that value into isPublished.
     */
    fun selectPollOption(index: Int) {
        selectedOptionIndex = index

        pollQuestion.value?.let {
            it.isSubmitted = true

            it.options[index].isSelected = true

            val newPollList = ArrayList<AnswerDataModel>(it.options.size)

            it.options.forEachIndexed { index, option ->
                option.let { answer ->
                    answer.isSubmitted = true
                    answer.isPublished = it.publish_result

                    newPollList.add(answer)
                }
            }

            it.options = newPollList

            pollQuestion.value = it
        }
    }

    fun syncUserLeft(): LiveData<Boolean> =
        flow { emit(repository.syncUserLeft(UserLeftRequest(studentId, streamId))) }
            .flowOn(Dispatchers.IO)
            .catch { }
            .conflate()
            .asLiveData(viewModelScope.coroutineContext)

    private fun showQuestions(): Job = launchCoroutine {
        questionsShown.value = true
    }

    fun markPlaying() {
        playingState.value = PlayingState.PLAYING
    }

    /**
     * Showing or hiding the controls also sets isPlayable to the same value.
     */
    fun setControlsVisible(visible: Boolean) {
        isControlsVisible.value = visible
        isPlayable.value = visible
    }

    fun setPollActive(active: Boolean) {
        isPollActive.value = active
    }

    fun updateQualityOptions(
        autoText: String,
        playerDelegate: ElmeVioDelegate?,
        hideAllQuality: Boolean
    ) {
        val items = mutableListOf<QualityOptionItem>()

        // The Auto entry is selected when "Auto" was chosen or when no quality has been chosen
        // yet.
        items.add(
            QualityOptionItem(
                autoText,
                selectedQuality.value == "Auto" || selectedQuality.value == null,
                false,
                "Auto",
                false
            )
        )

        val qualities = playerDelegate?.getSortedQualities()

        var index = -1
        val qualityItems = qualities?.mapIndexed { i, q ->
            val name = q.name

            // Remembers the position of the AppConfig.highQuality quality, and stays -1 if it is absent.
            if (name == AppConfig.highQuality) {
                index = i
            }

            // Keeps the text up to and including the first "p", so "720p60" becomes "720p". A name
            // without a "p" stays unchanged.
            val cleaned = name.replaceAfter("p", "")
            // The third flag is true only for the first listed quality, and only if its cleaned
            // name is not 160p, 360p or 480p. The last flag is true only for the last quality, and
            // only if its bitrate is under 600000. For example, with "1080p60", "720p", "360p" at
            // 500000, both flags are set, the third on 1080p and the last on 360p.
            QualityOptionItem(
                cleaned,
                selectedQuality.value == name,
                !cleaned.equals("160p", true)
                        && !cleaned.equals("360p", true)
                        && !cleaned.equals("480p", true)
                        && i == 0,
                name,
                i == qualities.size - 1 && q.bitrate < 600000
            )
        } ?: emptyList()

        // Hiding the qualities leaves only the Auto entry, but index has still been computed, so
        // the fallback below can still apply.
        if (!hideAllQuality) {
            items.addAll(qualityItems)
        }

        // When AppConfig is enabled and no HQ quality exists, playback falls back to auto quality
        // and any pending choice is dropped.
        if (AppConfig.enabled && index == -1) {
            playerDelegate?.enableAutoQuality()

            pendingQuality.value = null
        }

        qualityOptions.value = items
    }

    /** The class's topic, from the class details VideoActivity stores before opening the player. */
    val topicDisplayName: String?
        get() = AppConfig.INSTANCE.feedbackConfig?.topicName

    /** The class's start, as the course lists show it ("05 MAR • 04:30 PM"). */
    val topicStartTime: String
        get() {
            // A missing config falls back to 0L, the epoch start. Both parts are formatted in the
            // device's default time zone, with the day part upper-cased and the time on a 12-hour
            // clock.
            val startTime = AppConfig.INSTANCE.feedbackConfig?.startTime ?: 0L
            return SimpleDateFormat("dd MMM", Locale.ENGLISH).format(Date(startTime)).uppercase(Locale.ENGLISH) +
                " • " + SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date(startTime))
        }

    /**
     * With an empty name this returns the whole AppConfig.email, not just its first character.
     */
    fun studentInitial(): String =
        if (studentName.isNotEmpty()) studentName.substring(0, 1)
        else AppConfig.email

    /** Whether the class's countdown timer runs. */
    fun setTimerRunning(running: Boolean) {
        timerRunning = running
    }
}
