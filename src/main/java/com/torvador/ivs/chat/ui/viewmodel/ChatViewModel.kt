/*
 * Connects a ChatRepository to the chat screen. The init block subscribes to the repository's
 * flows and re-emits their values into private event flows, which the UI reads through read-only
 * getters. Each assignment to a profile property re-checks whether sending is allowed and emits
 * the result. The send methods build ChatMessageRequest objects from the current userId and
 * sessionId. recentMessages and pinnedMessageIds track pinned messages together, and two methods
 * wrap one-shot repository calls as LiveData.
 */
package com.torvador.ivs.chat.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.torvador.ivs.chat.repository.ChatRepository
import com.torvador.ivs.chat.repository.models.ChatMessageRequest
import com.torvador.ivs.chat.repository.models.ChatMessageResponse
import com.torvador.ivs.chat.repository.models.HandoutMessagesResponse
import com.torvador.ivs.chat.repository.models.MessageAttributes
import com.torvador.ivs.chat.repository.models.MessageTypes
import kotlinx.coroutines.flow.filterNotNull
import app.player.AppConfig
import player.createEventFlow
import player.launchCoroutine
import app.requests.UserJoinedRequest
import app.resources.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.properties.Delegates

class ChatViewModel(
    private val chatRepository: ChatRepository,
) : ViewModel() {

    /**
     * These flows are written with tryEmit and exposed to the UI only through the asSharedFlow
     * views and getters below.
     */
    private val onlineState = createEventFlow<Boolean>()
    private val canSendState = createEventFlow<Boolean>()
    private val messagesState = createEventFlow<List<ChatMessageResponse>>()
    private val isDoneState = createEventFlow<Boolean>()
    private val syncedState = createEventFlow<Boolean>()
    private val loadingState = createEventFlow<Boolean>()
    private val displayNameState = createEventFlow<String>()
    private val unreadCountState = createEventFlow<Int>()
    private val stickersVisibleState = createEventFlow<Boolean>()
    /**
     * Unlike the event flows, this is a StateFlow starting at false, so a new collector receives
     * the current value immediately; isRefreshing() exposes it.
     */
    private val introDoneFlow = MutableStateFlow(false)

    /**
     * The result is computed once, at assignment. For example, setting this to true while
     * displayName is "" stores false, and a later displayName change leaves it false until this
     * property is assigned again.
     */
    var isIntroductionDone by Delegates.observable(false) { _, _, newValue ->
        introDoneFlow.value = newValue && isCanSend()
    }
    var isShowingStickers by Delegates.observable(false) { _, _, newValue ->
        stickersVisibleState.tryEmit(newValue)
    }
    /**
     * Every assignment to this or the next four properties re-emits isCanSend(), even when the
     * value is unchanged, although only displayName affects the result.
     */
    var displayName by Delegates.observable("") { _, _, _ ->
        canSendState.tryEmit(isCanSend())
    }
    var userId by Delegates.observable("") { _, _, _ ->
        canSendState.tryEmit(isCanSend())
    }
    var userEmail by Delegates.observable("") { _, _, _ ->
        canSendState.tryEmit(isCanSend())
    }
    /**
     * Starts as "" rather than null, so updateChat proceeds until the room id is explicitly set to
     * null.
     */
    var chatRoomId: String? by Delegates.observable<String?>("") { _, _, _ ->
        canSendState.tryEmit(isCanSend())
    }
    var avatar: String? by Delegates.observable<String?>("") { _, _, _ ->
        canSendState.tryEmit(isCanSend())
    }

    /**
     * These getters expose private fields that only the set methods below and the init collectors
     * change; isConnected changes only through setConnected.
     */
    val isLoaded get() = _isLoaded
    var isConnected = false
        private set
    val isSubscribed get() = _isSubscribed
    val hasNetworkError get() = _hasNetworkError
    val isHandOutPending get() = _isHandOutPending
    val sessionId: String? get() = _sessionId
    val unreadCount: Int get() = _unreadCount
    val lastMessage: String? get() = _lastMessage
    val isActive get() = _isActive

    var chatTitle = ""

    private var _isLoaded = false
    private var _unreadCount = 0
    private var _isSubscribed = false
    private var _hasNetworkError = false
    private var _isHandOutPending = false
    /**
     * Sent as random_id in every outgoing message, so it is "" until setSessionId is called.
     */
    private var _sessionId: String? = ""
    private var _lastMessage: String? = null
    private var _isActive = false

    val allMessages = ArrayList<ChatMessageResponse>()
    val stringList = ArrayList<String>()
    /**
     * Holds the same-user ids already announced by sendUserJoined.
     */
    private val userIds = ArrayList<String>()
    val recentMessages = ArrayList<ChatMessageResponse>()
    val pinnedMessageIds = ArrayList<String>()
    private var _isDeletePending = false

    init {
        launchCoroutine {
            // On reconnect, clearing displayName makes its observer emit canSend false, and the UI
            // then receives an empty display name.
            chatRepository.reconnectFlow.collect {
                displayName = ""
                displayNameState.tryEmit("")
            }
        }
        launchCoroutine {
            // Avatar values are forwarded on the display-name channel.
            chatRepository.avatarFlow.collect {
                displayNameState.tryEmit(it)
            }
        }
        launchCoroutine {
            chatRepository.messagesFlow.collect {
                messagesState.tryEmit(it)
                // If the flag is set, the next message-list emission also emits message_deleted
                // once on the unread channel, and clearing the flag keeps it from repeating.
                if (_isDeletePending) {
                    unreadCountState.tryEmit(StringResources.message_deleted)
                    _isDeletePending = false
                }
            }
        }
        launchCoroutine {
            chatRepository.chatEnabledFlow.collect {
                isDoneState.tryEmit(it)
            }
        }

        launchCoroutine {
            // The moderator state drives the online flow through setOnline, which emits without
            // storing anything.
            chatRepository.moderatorFlow.collect {
                setOnline(it)
            }
        }

        launchCoroutine {
            // Goes through setConnected so isConnected stays in step with the synced flow;
            // refreshToken and canChatPrivately later read isConnected.
            chatRepository.socketActiveFlow.collect {
                setConnected(it)
            }
        }

        launchCoroutine {
            chatRepository.loadingFlow.collect {
                loadingState.tryEmit(it)
            }
        }
        launchCoroutine {
            // Any error emission sets the flag, and only setNetworkError(false) clears it.
            chatRepository.errorFlow.collect {
                _hasNetworkError = true
            }
        }
        launchCoroutine {
            // Writes the same field as setHandOutPending, so whichever runs last wins.
            chatRepository.sendingFlow.collect {
                _isHandOutPending = it
            }
        }
    }

    private val displayNameFlow = displayNameState.asSharedFlow()
    private val messagesFlow = messagesState.asSharedFlow()
    private val isDoneFlow = isDoneState.asSharedFlow()
    private val canSendFlow = canSendState.asSharedFlow()
    private val onlineFlow = onlineState.asSharedFlow()
    private val syncedFlow = syncedState.asSharedFlow()
    private val loadingFlow = loadingState.asSharedFlow()
    private val introDoneStateFlow = introDoneFlow.asStateFlow()

    /**
     * Clears the repository's messages and pushes an empty list so observers drop the shown
     * messages; recentMessages and pinnedMessageIds are left as they are.
     */
    fun resetSession() {
        chatRepository.clearMessages()
        messagesState.tryEmit(listOf())
    }

    /**
     * Returns null and sends nothing while chatRoomId is null; else what stops the hourly token
     * refresh.
     */
    fun updateChat(): (() -> Unit)? = chatRoomId?.let {
        // The repository receives the field values as they are at this call, including
        // isConnected, so later property changes do not reach an already started refresh.
        chatRepository.refreshToken(
            chatTitle,
            displayName,
            userId,
            it,
            isConnected,
            avatar,
        )
    }

    /**
     * canChatPrivately carries isConnected as the string "true" or "false".
     */
    fun sendMessage(message: String) = chatRepository.sendMessage(
        ChatMessageRequest(
            id = userId,
            content = message,
            attributes = MessageAttributes(
                canChatPrivately = isConnected.toString(),
                random_id = sessionId
            ),
        )
    )

    /**
     * The CLASS_STARTED value is used both as the content and as the messageType.
     */
    fun sendClassStarted() = chatRepository.sendMessage(
        ChatMessageRequest(
            id = userId,
            content = MessageTypes.CLASS_STARTED.value,
            attributes = MessageAttributes(
                messageType = MessageTypes.CLASS_STARTED.value,
                random_id = sessionId
            ),
        )
    )

    /**
     * Each non-empty id is announced once per ViewModel. For example, calling with "abc" twice
     * sends one message, and an empty string sends nothing.
     */
    fun sendUserJoined(sameRandomUserId: String) {
        if (sameRandomUserId.isNotEmpty() && !userIds.contains(sameRandomUserId)) {
            userIds.add(sameRandomUserId)
            chatRepository.sendMessage(
                ChatMessageRequest(
                    id = userId,
                    content = MessageTypes.USER_ALREADY_JOINED.value,
                    attributes = MessageAttributes(
                        messageType = MessageTypes.USER_ALREADY_JOINED.value,
                        random_id = sessionId,
                        same_user_random_Id = sameRandomUserId,
                    ),
                )
            )
        }
    }

    /**
     * Unlike sendUserJoined, this does not deduplicate, takes a nullable id and leaves userIds
     * unchanged.
     */
    fun sendUserLogout(sameRandomUserId: String?) {
        chatRepository.sendMessage(
            ChatMessageRequest(
                id = userId,
                content = MessageTypes.USER_LOGOUT.value,
                attributes = MessageAttributes(
                    messageType = MessageTypes.USER_LOGOUT.value,
                    random_id = sessionId,
                    same_user_random_Id = sameRandomUserId,
                ),
            )
        )
    }

    /**
     * A blank name such as "  " counts as unable to send.
     */
    fun isCanSend(): Boolean = displayName.isNotBlank()

    fun setConnected(connected: Boolean) {
        this.isConnected = connected
        syncedState.tryEmit(connected)
    }

    fun getOnline(): SharedFlow<Boolean> = onlineFlow
    fun getCanSend(): SharedFlow<Boolean> = canSendFlow
    fun getMessages(): SharedFlow<List<ChatMessageResponse>> = messagesFlow
    fun isDone(): SharedFlow<Boolean> = isDoneFlow
    fun isSynced(): SharedFlow<Boolean> = syncedFlow
    fun isLoading(): SharedFlow<Boolean> = loadingFlow
    fun getDisplayNameUpdates(): SharedFlow<String> = displayNameFlow
    fun isRefreshing(): StateFlow<Boolean> = introDoneStateFlow

    /**
     * The request fields are read when the flow runs, which is when the LiveData becomes active,
     * not when this method is called. catch swallows any exception, so a failure yields no
     * emission, and a null avatar falls back to AppConfig.email.
     */
    fun syncUserJoined(): LiveData<Boolean> = (
        flow<Boolean> {
            emit(
                chatRepository.syncUserJoined(
                    UserJoinedRequest(
                        displayName,
                        userId,
                        chatTitle,
                        userEmail,
                        avatar ?: AppConfig.email,
                        null,
                        false,
                        0x60,
                        null,
                    )
                )
            )
        }.flowOn(Dispatchers.IO).catch { }
    ).filterNotNull().asLiveData(viewModelScope.coroutineContext)

    // Keeps at most three pinned messages; an unpin message removes the referenced one.
    fun handlePinnedMessage(chatMessageResponse: ChatMessageResponse) {
        // The unpin message names its target by attributes.messageId, which is matched against
        // each pinned message's id. If there is no match, nothing changes.
        if (chatMessageResponse.attributes?.messageType == MessageTypes.UNPINNED_MESSAGE.value) {
            val msg = recentMessages.firstOrNull {
                it.id == chatMessageResponse.attributes?.messageId
            }
            if (msg == null) return
            recentMessages.remove(msg)
            pinnedMessageIds.remove(msg.attributes?.messageId)
        } else if (pinnedMessageIds.contains(chatMessageResponse.attributes?.messageId)) {
            return
        } else {
            // Oldest first: with A, B, C pinned, pinning D leaves B, C, D. Eviction also drops A's
            // id from pinnedMessageIds.
            if (recentMessages.size == 3) {
                pinnedMessageIds.remove(recentMessages.removeAt(0).attributes?.messageId)
            }
            // A message with no messageId is still kept in recentMessages but has no entry in
            // pinnedMessageIds.
            chatMessageResponse.attributes?.messageId?.let { pinnedMessageIds.add(it) }
            recentMessages.add(chatMessageResponse)
        }
    }

    /**
     * The given list becomes recentMessages as is, without the three-item cap, and each non-null
     * messageId is appended to pinnedMessageIds.
     */
    fun replaceMessages(messageList: List<ChatMessageResponse>) {
        recentMessages.clear()
        messageList.forEach { msg ->
            msg.attributes?.messageId?.let { pinnedMessageIds.add(it) }
        }
        recentMessages.addAll(messageList)
    }

    /**
     * Follows the same pattern as syncUserJoined: runs on IO, swallows errors, skips nulls and
     * reads chatTitle when the LiveData becomes active.
     */
    fun getHandOutMessages(): LiveData<HandoutMessagesResponse> = (
        flow {
            emit(chatRepository.getHandOutMessages(chatTitle))
        }.flowOn(Dispatchers.IO).catch { }
    ).filterNotNull().asLiveData(viewModelScope.coroutineContext)

    fun setLoaded(loaded: Boolean) {
        this._isLoaded = loaded
    }

    fun setUnreadCount(count: Int) {
        this._unreadCount = count
    }

    fun setSubscribed(subscribed: Boolean) {
        this._isSubscribed = subscribed
    }

    fun setHandOutPending(pending: Boolean) {
        this._isHandOutPending = pending
    }

    fun setSessionId(sessionId: String?) {
        this._sessionId = sessionId
    }

    fun setLastMessage(message: String?) {
        this._lastMessage = message
    }

    fun setOnline(online: Boolean) {
        onlineState.tryEmit(online)
    }

    fun setNetworkError(hasError: Boolean) {
        this._hasNetworkError = hasError
    }

    fun setActive(active: Boolean) {
        this._isActive = active
    }
}
