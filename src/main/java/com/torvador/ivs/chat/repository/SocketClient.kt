/*
 * Keeps one OkHttp WebSocket chat connection and turns what arrives on it into shared flows that
 * other code collects. connect opens the socket inside a coroutine, first closing any earlier
 * socket with a restart code. Its listener sorts each text frame by event type: chat messages go
 * to handleChatMessage, control events go to handleEventMessage, and server errors and close
 * reasons become NetworkError values on errorFlow. A connecting flag makes a second connect call
 * return while an attempt is running, and lastError carries a close reason from onClosing or
 * onClosed over to onFailure.
 */
package com.torvador.ivs.chat.repository

import android.util.Log
import app.player.AppConfig
import app.player.createEventFlow
import app.player.launchCoroutine
import com.torvador.ivs.chat.repository.models.ChatMessageResponse
import com.torvador.ivs.chat.repository.models.DeleteMessageResponse
import com.torvador.ivs.chat.repository.models.ErrorCode
import com.torvador.ivs.chat.repository.models.Event
import com.torvador.ivs.chat.repository.models.EventNames
import com.torvador.ivs.chat.repository.models.EventTypes
import com.torvador.ivs.chat.repository.models.KickUserResponse
import com.torvador.ivs.chat.repository.models.MessageTypes
import com.torvador.ivs.chat.repository.models.NetworkError
import com.torvador.ivs.chat.repository.models.PrivateMessageModeResponse
import com.torvador.ivs.chat.repository.models.Sender
import com.torvador.ivs.common.enums.UserRole
import com.torvador.ivs.common.json
import com.torvador.manager.EnvironmentManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.decodeFromString
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import okhttp3.logging.HttpLoggingInterceptor
import java.net.SocketException
import java.util.concurrent.TimeUnit

class SocketClient {

    /**
     * Emits once from onOpen for each handshake that succeeds, so collectors know the socket can
     * accept sendMessage.
     */
    private val openEvent = createEventFlow<Unit>()
    /**
     * Receives the user id from a DISCONNECT_USER event, or an empty id when the event carries
     * none.
     */
    private val kickedUserId = createEventFlow<String>()
    private val chatEnabled = createEventFlow<Boolean>()
    private val privateModeEnabled = createEventFlow<Boolean>()
    private val deleteMessageEvent = createEventFlow<DeleteMessageResponse>()
    // Messages that arrive together (a room's backlog, a busy class) are each kept until collected:
    // an event flow's one-slot buffer dropped all but the last.
    private val chatMessageEvent = MutableSharedFlow<ChatMessageResponse>(0, 64, BufferOverflow.DROP_OLDEST)
    private val errorEvent = createEventFlow<NetworkError>()
    /**
     * Emits true when the socket closes with any code other than the restart code, and when the
     * connection abort SocketException reaches onFailure.
     */
    private val connectionClosedEvent = createEventFlow<Boolean>()

    /**
     * Null until the first connect and replaced on each reconnect. It is typed RealWebSocket
     * because connect casts what newWebSocket returns.
     */
    private var socket: RealWebSocket? = null
    /**
     * Set at the start of an attempt and cleared in onOpen, onFailure, a non-restart onClosing,
     * and connect's catch block.
     */
    private var connecting = false

    /**
     * Holds only the most recent text given to sendMessage. It is cleared when a received chat
     * message has exactly this content.
     */
    private var pendingRequest: String? = null
    /**
     * Written by onClosing and onClosed from the close code and reason. onFailure reports it and
     * then clears it.
     */
    private var lastError: NetworkError? = null

    /**
     * Every timeout and the ping interval are 30 seconds. The periodic pings keep an idle chat
     * socket alive, and with retries turned off a failed attempt goes straight to the listener's
     * onFailure.
     */
    private val httpClient = OkHttpClient.Builder()
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .pingInterval(30, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
        .retryOnConnectionFailure(false)
        .addInterceptor(HttpLoggingInterceptor().apply {
            // BODY level logs request headers as well as bodies, which is why the token header is
            // redacted below.
            level = HttpLoggingInterceptor.Level.BODY
            // The access token travels in this header; keep it out of the logs
            redactHeader("Sec-WebSocket-Protocol")
        })
        .build()

    /**
     * These are read-only views, so collectors can observe the events but cannot emit into them.
     */
    val openFlow = openEvent.asSharedFlow()
    val kickedUserFlow = kickedUserId.asSharedFlow()
    val chatEnabledFlow = chatEnabled.asSharedFlow()
    val privateModeFlow = privateModeEnabled.asSharedFlow()
    val deleteMessageFlow = deleteMessageEvent.asSharedFlow()
    val chatMessageFlow = chatMessageEvent.asSharedFlow()
    val errorFlow = errorEvent.asSharedFlow()
    val connectionClosedFlow = connectionClosedEvent.asSharedFlow()

    /**
     * The access token is sent as the WebSocket subprotocol header. Version 13 is the one RFC 6455
     * defines. Before any player settings are set (the player opened other than from a video),
     * the chat URL is the environment's.
     */
    private fun buildRequest(accessToken: String): Request =
        Request.Builder().url(AppConfig.INSTANCE.dataSettings.chatUrl ?: EnvironmentManager.getIvsChatUrl())
            .header("Sec-WebSocket-Protocol", accessToken)
            .header("Sec-WebSocket-Version", "13")
            .build()

    /**
     * Returns at once. The work runs in the coroutine from launchCoroutine, and every outcome is
     * reported only through the flows.
     */
    fun connect(token: String) {
        launchCoroutine {
            try {
                // A connection attempt is already in progress
                if (connecting) return@launchCoroutine

                connecting = true

                // The old socket closes with the SOCKET_RESTART code, so its listener's onClosing
                // skips the error and closed emissions and a reconnect is not reported as a
                // disconnect. cancelAll then cancels calls still queued or running on this
                // client's dispatcher.
                socket?.let {
                    it.close(ErrorCode.SOCKET_RESTART.code, "Restarting")
                    socket = null
                    httpClient.dispatcher.cancelAll()
                }

                socket = httpClient.newWebSocket(buildRequest(token), object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        super.onOpen(webSocket, response)

                        // The open event is emitted before connecting is cleared, so a connect
                        // call made from a collector still sees the attempt as in progress.
                        openEvent.tryEmit(Unit)

                        connecting = false
                    }

                    override fun onMessage(webSocket: WebSocket, text: String) {
                        super.onMessage(webSocket, text)

                        // The frame is decoded only to read its type. Malformed JSON gives null
                        // and falls through to the else branch.
                        val event = try {
                            json.decodeFromString<Event>(text)
                        } catch (e: Exception) {
                            null
                        }

                        when {
                            "Forbidden" in text -> return
                            // Any frame whose raw text contains "Forbidden" has already returned
                            // before this check, including a chat message that merely mentions the
                            // word.
                            event?.eventType == EventTypes.MESSAGE -> handleChatMessage(text)
                            event?.eventType == EventTypes.EVENT -> handleEventMessage(text)
                            event?.eventType == EventTypes.ERROR -> {
                                errorEvent.tryEmit(NetworkError.RAW_ERROR.apply {
                                    rawError = event.errorMessage
                                    rawCode = event.errorCode
                                })
                            }
                            else -> {
                                // This branch covers frames that failed to decode and frames with
                                // an unrecognised event type.
                                errorEvent.tryEmit(NetworkError.MESSAGE_RECEIVE_FAILED)
                            }
                        }
                    }

                    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                        super.onClosing(webSocket, code, reason)

                        // The close reason may be a JSON Event. If it is not, the raw reason text
                        // and the close code become lastError.
                        val event = try {
                            json.decodeFromString<Event>(reason)
                        } catch (e: Exception) {
                            lastError = NetworkError.RAW_ERROR.apply {
                                rawError = reason
                                rawCode = code
                            }

                            null
                        }

                        if (event !== null) {
                            lastError = NetworkError.RAW_ERROR.apply {
                                rawError = event.errorMessage
                                rawCode = event.errorCode
                            }
                        }

                        // lastError is always set at this point, because both the catch block and
                        // the decoded branch assign it. The restart close made by connect is the
                        // only one that stays silent here.
                        if (code != ErrorCode.SOCKET_RESTART.code) {
                            connecting = false
                            errorEvent.tryEmit(lastError!!)
                            connectionClosedEvent.tryEmit(true)
                        }
                    }

                    // onClosed only records the reason and emits nothing. A later onFailure can
                    // still report what it saved.
                    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                        super.onClosed(webSocket, code, reason)

                        val event = try {
                            json.decodeFromString<Event>(reason)
                        } catch (e: Exception) {
                            lastError = NetworkError.RAW_ERROR.apply {
                                rawError = reason
                                rawCode = code
                            }

                            null
                        }

                        if (event !== null) {
                            lastError = NetworkError.RAW_ERROR.apply {
                                rawError = event.errorMessage
                                rawCode = event.errorCode
                            }
                        }
                    }

                    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                        super.onFailure(webSocket, t, response)

                        connecting = false

                        // Only this exact abort message also counts as a closed connection. Any
                        // other failure is reported as an error alone.
                        if (t is SocketException && t.message == "Software caused connection abort")
                            connectionClosedEvent.tryEmit(true)

                        // A saved close reason takes priority and is cleared so it is reported
                        // only once. Otherwise the throwable's message is sent with code -1.
                        if (lastError !== null) {
                            errorEvent.tryEmit(lastError!!)
                            lastError = null
                        } else errorEvent.tryEmit(NetworkError.RAW_ERROR.apply {
                            rawError = t.message
                            rawCode = -1
                        })
                    }
                }) as RealWebSocket
            } catch (e: Exception) {
                // This catches exceptions from building the request, such as an invalid URL, or
                // from opening the socket.
                connecting = false
                errorEvent.tryEmit(NetworkError.CONNECTION_FAILED)
            }
        }
    }

    /**
     * The frame is decoded a second time, now into the full message model. A failure emits
     * MESSAGE_RECEIVE_FAILED and drops the frame.
     */
    private fun handleChatMessage(text: String) {
        Log.d("ElmeVioView", "Message received: $text")

        val chatMessage = try {
            json.decodeFromString<ChatMessageResponse>(text)
        } catch (e: Exception) {
            errorEvent.tryEmit(NetworkError.MESSAGE_RECEIVE_FAILED)
            null
        } ?: return

        // For pin messages, the sender is rebuilt from the message attributes. A missing id or
        // username falls back to AppConfig.email, and a missing role falls back to the student
        // role id.
        if (chatMessage.attributes?.messageType == MessageTypes.PIN_MESSAGE.value) {
            chatMessage.sender = Sender(
                id = chatMessage.attributes?.UserId ?: AppConfig.email,
                attributes = mapOf(
                    Pair("username", chatMessage.attributes?.username ?: AppConfig.email),
                    Pair("role", chatMessage.attributes?.role ?: UserRole.STUDENT.id)
                )
            )
        }

        // For private messages, the sender comes from the student_* attributes. The avatar also
        // falls back to AppConfig.email when it is missing.
        if (chatMessage.attributes?.messageType == MessageTypes.PRIVATE_MESSAGE.value) {
            chatMessage.sender = Sender(
                id = chatMessage.attributes?.student_userID ?: AppConfig.email,
                attributes = mapOf(
                    Pair("username", chatMessage.attributes?.student_name ?: AppConfig.email),
                    Pair("avatar", chatMessage.attributes?.student_avatar ?: AppConfig.email),
                    Pair("role", chatMessage.attributes?.role ?: UserRole.STUDENT.id)
                )
            )
        }

        // tryEmit never suspends here. When 64 messages are already waiting for a slow collector,
        // the oldest one is dropped to make room for this one.
        chatMessageEvent.tryEmit(chatMessage)

        // The echo of this client's own last sent text clears the pending marker. An earlier send
        // whose echo comes after a newer send is not matched.
        if (chatMessage.content == pendingRequest)
            pendingRequest = null
    }

    private fun handleEventMessage(text: String) {
        val event = try {
            json.decodeFromString<Event>(text)
        } catch (e: Exception) {
            null
        }

        // A null name, which includes undecodable JSON, and any name not listed fall into the
        // empty else branch and are ignored.
        when (event?.eventName) {
            EventNames.DELETE_MESSAGE -> {
                val deleteMessageResponse = try {
                    json.decodeFromString<DeleteMessageResponse>(text)
                } catch (e: Exception) {
                    null
                } ?: return

                // Each payload is decoded again into its own response type. If that decode fails,
                // the event is dropped silently with no error emitted.
                deleteMessageEvent.tryEmit(deleteMessageResponse)
            }
            EventNames.CHAT_ON -> chatEnabled.tryEmit(true)
            EventNames.CHAT_OFF -> chatEnabled.tryEmit(false)
            EventNames.PRIVATE_MESSAGE_MODE -> {
                val privateMessageModeResponse = try {
                    json.decodeFromString<PrivateMessageModeResponse>(text)
                } catch (e: Exception) {
                    null
                } ?: return

                privateModeEnabled.tryEmit(privateMessageModeResponse.isPrivateModeEnable)
            }
            EventNames.DISCONNECT_USER -> {
                val kickUserResponse = try {
                    json.decodeFromString<KickUserResponse>(text)
                } catch (e: Exception) {
                    null
                } ?: return

                kickedUserId.tryEmit(kickUserResponse.userId ?: "")
            }
            else -> {}
        }
    }

    /**
     * Runs on the caller's thread. The text becomes pendingRequest before sending, and with no
     * socket the !! throws and the catch reports MESSAGE_SEND_FAILED.
     */
    fun sendMessage(request: String) {
        try {
            pendingRequest = request

            socket!!.send(request)
        } catch (e: Exception) {
            errorEvent.tryEmit(NetworkError.MESSAGE_SEND_FAILED)
        }
    }
}
