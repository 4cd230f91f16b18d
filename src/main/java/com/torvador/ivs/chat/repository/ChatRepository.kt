/*
 * Keeps a capped, deduplicated list of chat messages fed by the socket client and republishes
 * socket events through event flows for the UI. Calling refreshToken stores the user fields and
 * starts repeated authentication. A successful authentication passes the returned URL to
 * socketClient.connect, and the socket's open, message, delete and error events then drive the
 * state below. The messages list is shared between collector coroutines and the main-thread expiry
 * loop, so every access locks on it.
 */
package com.torvador.ivs.chat.repository

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.player.AppConfig
import app.player.createEventFlow
import app.player.launchIo
import app.player.toBoolean
import app.requests.UserJoinedRequest
import com.torvador.ivs.chat.repository.models.AuthResponseData
import com.torvador.ivs.chat.repository.models.ChatMessageRequest
import com.torvador.ivs.chat.repository.models.ChatMessageResponse
import com.torvador.ivs.chat.repository.models.ErrorCode
import com.torvador.ivs.chat.repository.models.HandoutMessagesResponse
import com.torvador.ivs.chat.repository.models.MessageAttributes
import com.torvador.ivs.chat.repository.models.NetworkError
import com.torvador.ivs.chat.repository.networking.NetworkClient
import com.torvador.ivs.chat.repository.networking.models.AuthenticationAttributes
import com.torvador.ivs.chat.repository.networking.models.AuthenticationBody
import com.torvador.ivs.common.json
import com.torvador.ivs.common.postRepeating
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.encodeToString

class ChatRepository(
    private val socketClient: SocketClient,
    private val networkClient: NetworkClient
) {


    /**
     * Holds at most 20 messages, oldest first. Reads and writes happen inside
     * synchronized(messages), and flows receive element copies rather than this list.
     */
    private val messages: MutableList<ChatMessageResponse> = mutableListOf()

    /**
     * Posts to the main thread, so expireMessages runs there while the collectors below touch
     * messages from launchIo coroutines.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val expireRunnable = Runnable {
        expireMessages()
    }

    private val messagesState: MutableSharedFlow<List<ChatMessageResponse>> = createEventFlow()
    private val reconnectSignal: MutableSharedFlow<Unit> = createEventFlow()
    private val avatarState: MutableSharedFlow<String> = createEventFlow()
    private val loadingState: MutableSharedFlow<Boolean> = createEventFlow()
    private val chatEnabledState: MutableSharedFlow<Boolean> = createEventFlow()
    private val moderatorState: MutableSharedFlow<Boolean> = createEventFlow()
    private val sendingState: MutableSharedFlow<Boolean> = createEventFlow()


    private var userName = ""
    private var userId = ""
    private var chatRoomId = ""
    private var isHost = false

    val reconnectFlow: SharedFlow<Unit> = reconnectSignal.asSharedFlow()
    val avatarFlow: SharedFlow<String> = avatarState.asSharedFlow()
    val messagesFlow = messagesState.asSharedFlow()
    val loadingFlow = loadingState.asSharedFlow()
    val chatEnabledFlow = chatEnabledState.asSharedFlow()
    val moderatorFlow = moderatorState.asSharedFlow()
    val sendingFlow = sendingState.asSharedFlow()

    private val errorState: MutableSharedFlow<NetworkError> = createEventFlow()
    val errorFlow = errorState.asSharedFlow()

    private val socketActiveState: MutableSharedFlow<Boolean> = createEventFlow()
    val socketActiveFlow = socketActiveState.asSharedFlow()

    init {
        launchIo {
            socketClient.errorFlow.collect {
                // A disconnect by a moderator clears userName, so later open events skip joining
                // and the title send until refreshToken sets a name again. It also clears messages
                // and emits on reconnectFlow. Every other error goes to errorFlow.
                if (it.rawCode == ErrorCode.DISCONNECTED_BY_MODERATOR.code) {
                    userName = ""
                    clearMessages()
                    reconnectSignal.tryEmit(Unit)
                } else {
                    errorState.tryEmit(it)
                }
            }
        }
        launchIo {
            socketClient.connectionClosedFlow.collect {
                socketActiveState.tryEmit(it)
            }
        }
        launchIo {
            socketClient.kickedUserFlow.collect {
                avatarState.tryEmit(it)
            }
        }
        launchIo {
            socketClient.chatEnabledFlow.collect {
                chatEnabledState.tryEmit(it)
            }
        }
        launchIo {
            socketClient.privateModeFlow.collect {
                moderatorState.tryEmit(it)
            }
        }
        launchIo {
            socketClient.openFlow.collect {
                // isJoined is set before the second check, so the first open with a name both
                // emits sendingFlow true and sends the title in the same pass.
                if (userName.isNotBlank() && !isJoined) {
                    isJoined = true
                    sendingState.tryEmit(true)
                }

                if (userName.isNotBlank() && isJoined) {
                    // AppConfig.title is sent as a message at most once, because it is blanked
                    // after sending. privateModeMessage carries isHost as "true" or "false".
                    val message = AppConfig.title
                    if (message.isNotEmpty()) {
                        sendMessage(
                            ChatMessageRequest(
                                id = userId,
                                content = message,
                                attributes = MessageAttributes(privateModeMessage = isHost.toString())
                            )
                        )
                        AppConfig.title = ""
                    }
                }
            }
        }

        launchIo {
            socketClient.deleteMessageFlow.collect {
                synchronized(messages) {
                    // Looks up the message whose id matches the deleted message's messageId
                    // attribute. If there is no match, nothing is emitted.
                    messages.find { message -> message.id == it.attributes.messageId }
                        ?.let { message ->
                            messages.remove(message)
                            messagesState.tryEmit(messages.map { it.copy() })
                        }
                }
            }
        }

        launchIo {
            socketClient.chatMessageFlow.collect {
                synchronized(messages) {
                    // contains uses ChatMessageResponse equality, so a message received twice is
                    // stored and emitted once.
                    if (messages.contains(it)) return@collect
                    // Keeps the list at 20. With 20 stored, index 0 is dropped, then the add
                    // brings it back to 20.
                    if (messages.size == 20) {
                        messages.removeAt(0)
                    }

                    messages.add(it)
                    // Collectors get two values for each new message: an empty list, then the full
                    // copy.
                    messagesState.tryEmit(emptyList())
                    messagesState.tryEmit(messages.map { it.copy() })
                }
            }
        }

        // Starts the expiry loop when the repository is constructed. expireMessages then reposts
        // itself every 500 ms.
        handler.postDelayed(expireRunnable, 500)
    }

    /**
     * Nothing in this class sets it back to false, so later opens only resend a pending title.
     */
    private var isJoined = false
    /**
     * A null response does nothing. Chat status is emitted only when it converts to a non-null
     * Boolean, and the socket connects only when data carries a URL.
     */
    private fun handleAuthData(data: AuthResponseData?) {
        val url = data?.data
        data?.chatStatus?.toBoolean()?.let {
            chatEnabledState.tryEmit(it)
        }
        if (url != null) {
            socketClient.connect(url)
        }
    }

    fun refreshToken(
        scheduledId: String,
        userName: String,
        userId: String,
        chatRoomId: String,
        isHost: Boolean,
        avatar: String?
    ): () -> Unit {
        this.userName = userName
        this.userId = userId
        this.chatRoomId = chatRoomId
        this.isHost = isHost
        // Authenticates again every hour (3_600_000 ms). The fields above are set first because
        // getToken reads chatRoomId and userId from them. Gives what stops this refresh.
        return postRepeating(3600_000L) {
            getToken(scheduledId, userName, avatar)
        }
    }

    private fun getToken(
        scheduledId: String,
        userName: String,
        avatar: String?
    ): Job {
        // loadingFlow gets false after any response, including one with a null body, and true only
        // when the call throws.
        return launchIo {
            try {
                val result = networkClient.apiEndpoints.authenticate(
                    AuthenticationBody(
                        streamScheduleId = scheduledId,
                        chatRoomId = chatRoomId,
                        attributes = AuthenticationAttributes(userName, avatar),
                        userId = userId
                    )
                )
                handleAuthData(result.body())
                loadingState.tryEmit(false)
            } catch (e: Exception) {
                loadingState.tryEmit(true)
            }
        }

    }

    /**
     * Encodes the request with the shared json instance and hands the string to the socket, with
     * no check that it is connected.
     */
    fun sendMessage(chatMessage: ChatMessageRequest) {
        val text = json.encodeToString(chatMessage)
        socketClient.sendMessage(text)
    }

    /**
     * Gives false when the call throws and otherwise the response's success status. A null request
     * is passed through unchanged.
     */
    suspend fun syncUserJoined(request: UserJoinedRequest?): Boolean {
        return try {
            networkClient.apiEndpoints.syncUserJoined(request).isSuccessful()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Emits the now-empty list, so subscribers clear their view.
     */
    fun clearMessages() {
        synchronized(messages) {
            messages.clear()
            messagesState.tryEmit(messages.map { it.copy() })
        }
    }


    private fun expireMessages() {
        kotlin.runCatching {
            // Removing any pending post first means only one expiry run is ever queued, even if
            // this is called while one is waiting.
            handler.removeCallbacks(expireRunnable)
            synchronized(messages) {
                // Emits only when at least one message expired, which avoids a new list every 500
                // ms.
                if (messages.removeAll { it.isExpired() }) {
                    messagesState.tryEmit(messages.map { it.copy() })
                }
            }
            handler.postDelayed(expireRunnable, 500)
        }.onFailure {
            Log.d("ElmeVioView", "Error happened: ${it.localizedMessage}")
        }
    }

    /**
     * Gives the body only for a successful response. A failed status or an exception gives null.
     */
    suspend fun getHandOutMessages(streamScheduleVideoId: String?): HandoutMessagesResponse? {
        return try {
            val response = networkClient.apiEndpoints.getHandoutsMessages(streamScheduleVideoId)
            if (response.isSuccessful()) {
                return response.body()
            }
            null
        } catch (e: Exception) {
            null
        }
    }
}
