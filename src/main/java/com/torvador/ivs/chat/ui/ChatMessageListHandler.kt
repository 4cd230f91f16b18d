/*
 * Processes each incoming batch of chat messages against the shared room view model. It tags and
 * rewrites messages, reacts to control messages such as duplicate sessions, logout, pins and class
 * exit, and appends the messages that pass the display rules. The caller owns the two Ref holders
 * and keeps them across batches, so the new-message count and the own-message flag carry over
 * between calls. After the batch, the layout manager's scroll position decides between showing a
 * new-messages indicator and scrolling to the end. An empty batch changes nothing.
 */
package com.torvador.ivs.chat.ui

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvador.ivs.chat.repository.models.ChatMessageResponse
import com.torvador.ivs.chat.repository.models.MessageTypes
import com.torvador.ivs.chat.repository.models.MessageViewType
import com.torvador.ivs.common.enums.UserRole
import com.torvador.ivs.player.ui.ElmeVioActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import com.torvador.app.R
import app.player.AppConfig
import utils.launch

internal class ChatMessageListHandler(
    private val fragment: ChatFragment,
    private val manager: RecyclerView.LayoutManager,
    private val isCurrentUserMessage: Ref.BooleanRef,
    private val countNewMessage: Ref.IntRef,
) {

    suspend operator fun invoke(list: List<ChatMessageResponse>) {
        with(fragment) {
            if (list.isNotEmpty()) {

                list.forEach {
                    // Marks messages from the current user; this flag feeds the Joined, display
                    // and own-message checks below.
                    it.isCurrentActiveUser =
                        it.sender.id == chatRoomViewModel.getCurrentActiveUserId()

                    // Content of Untitled, in any case, is replaced with the configured email
                    // before any later check sees it.
                    if (it.content.equals("Untitled", ignoreCase = true))
                        it.content = AppConfig.email

                    // The current user's own Joined message carries a session random id, which is
                    // adopted only when it is non-null and differs from the stored one.
                    if (it.isCurrentActiveUser && it.content.equals("Joined", ignoreCase = true)) {
                        if (it.attributes?.random_id != chatRoomViewModel.getCurrentRandomId()) {
                            it.attributes?.random_id?.let {
                                chatRoomViewModel.setRandomId(it)
                            }
                        }
                    }

                    if (it.attributes?.messageType == MessageTypes.USER_ALREADY_JOINED.value) {
                        // Only the first matching duplicate notice acts, because the
                        // already-logged-in flag set below blocks any repeats.
                        if (it.attributes!!.same_user_random_Id == chatRoomViewModel.getCurrentRandomId() &&
                            !chatRoomViewModel.isAlreadyLoggedIn()
                        ) {
                            chatRoomViewModel.setDuplicateSessionRandomId(it.attributes!!.random_id)
                            (requireActivity() as? ElmeVioActivity)?.showLogoutDialog()
                            chatRoomViewModel.setAlreadyLoggedIn(true)
                        }

                    } else if (it.attributes?.messageType == MessageTypes.USER_LOGOUT.value) {
                        // A logout from the same user but with a different session random id
                        // closes this screen by a back press.
                        if (it.sender.id == chatRoomViewModel.getCurrentActiveUserId() &&
                            it.attributes!!.random_id != chatRoomViewModel.getCurrentRandomId()
                        ) {
                            (requireActivity() as? ElmeVioActivity)?.onBackPressed()
                        }

                    } else if (it.attributes?.messageType == MessageTypes.PIN_MESSAGE.value ||
                        it.attributes?.messageType == MessageTypes.UNPINNED_MESSAGE.value
                    ) {
                        it.isCurrentActiveUser =
                            it.sender.id == chatRoomViewModel.getCurrentActiveUserId()
                        // Pin and unpin events both go into the pinned list, skipped when contains
                        // already finds an equal entry, and then the pinned view is rebuilt.
                        if (!chatRoomViewModel.getPinnedMessages().contains(it)) {
                            chatRoomViewModel.addPinnedMessage(it)
                        }
                        setUpPinedMessage()
                    } else if (it.content.equals("classExit", ignoreCase = true)) {
                        // If the activity is not the player activity, only this message is skipped
                        // and the loop goes on.
                        val activity = requireActivity() as? ElmeVioActivity ?: return@forEach
                        activity.isEndedByTeacher = true
                    } else if (!it.content.equals("classExit", ignoreCase = true) &&
                        it.id !in chatRoomViewModel.getMessageIds() &&
                        MessageTypes.Companion.isDisplayedType(it.attributes?.messageType) &&
                        // "Joined"/"Left" notices are only shown for the teacher or the user's own first join
                        ((((it.isCurrentActiveUser && chatRoomViewModel.getMessages()
                            .isEmpty() && it.content.equals(
                            "Joined", ignoreCase = true
                        )) || it.sender.roleKey == UserRole.TEACHER.id) && !it.content.equals(
                            "Left",
                            ignoreCase = true
                        )) ||
                        (!it.content.equals("Joined", ignoreCase = true) && !it.content.equals(
                            "Left", ignoreCase = true)))) {
                        // Reaching here means the id is unseen, the type is displayable and the
                        // Joined/Left rule passes; under that rule a Left message fails both
                        // alternatives. In read-all moderated mode, messages from other students
                        // are still dropped.
                        if (chatRoomViewModel.isReadAllModeratedChat() &&
                            !it.isCurrentActiveUser &&
                            it.sender.roleKey == UserRole.STUDENT.id) {
                            return@forEach
                        }
                        // Private messages are kept only when their student user id matches the
                        // current user's id.
                        if (it.viewType == MessageViewType.PRIVATE_MESSAGE &&
                            it.attributes?.student_userID != chatRoomViewModel.getCurrentActiveUserId()
                        ) {
                            return@forEach
                        }

                        // Recording the id lets the unseen-id check drop the same message when a
                        // later batch repeats it.
                        chatRoomViewModel.getMessages().add(it)
                        chatRoomViewModel.getMessageIds().add(it.id)
                        // The counter lives in the caller's Ref, so it grows across batches until
                        // the auto-scroll branch resets it.
                        countNewMessage.element++
                        chatRoomViewModel.setReadyToScroll(true)

                        // This is overwritten for each accepted message, so only the batch's last
                        // accepted message decides it; the user's own private messages count as
                        // not own.
                        isCurrentUserMessage.element = it.isCurrentActiveUser
                                && it.attributes?.messageType != MessageTypes.PRIVATE_MESSAGE.value

                        // A teacher's Joined message makes the activity fetch streaming data.
                        if (it.sender.roleKey == UserRole.TEACHER.id && it.content.equals(
                                "Joined",
                                ignoreCase = true
                            )
                        ) {
                            (requireActivity() as ElmeVioActivity).fetchStreamingData()
                        }
                    }
                }

                // This is null when the manager is not a LinearLayoutManager, which sends control
                // to the auto-scroll branch.
                val firstCompletelyVisibleItemPosition =
                    (manager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()

                // The indicator path runs only when the user is more than six items above the end.
                // With 20 messages, a first visible position of 10 is below 14 and shows the
                // indicator, while 15 auto-scrolls. NO_POSITION also falls through to auto-scroll.
                if (firstCompletelyVisibleItemPosition != null
                    && firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION
                    && firstCompletelyVisibleItemPosition < chatRoomViewModel.getMessages().size - 6
                    && !isCurrentUserMessage.element && canShowMessageIndicator()
                ) {
                    // The first unread position is recorded once, while it is still 0, as the last
                    // index: 30 messages give 29.
                    if (chatRoomViewModel.getFirstUnreadMessagePosition() == 0 && countNewMessage.element > 0) {
                        visibleChatItems()
                        chatRoomViewModel.setFirstUnreadMessagePosition(chatRoomViewModel.getMessages().size - 1)
                    }
                    binding.newMessagesTv.text =
                        getString(R.string.new_messages, countNewMessage.element)
                    // Animating only when the indicator is not already visible keeps repeated
                    // batches from restarting the slide-in.
                    if (binding.newMessagesTv.visibility != View.VISIBLE && countNewMessage.element > 0 && !isCurrentUserMessage.element) {
                        val transitionAnimation = AnimationUtils.loadAnimation(
                            context, R.anim.slide_in_up
                        )
                        binding.newMessagesTv.startAnimation(transitionAnimation)
                        binding.newMessagesTv.visibility = View.VISIBLE
                    }
                } else {
                    // Resets the shared counter, hides the indicator while keeping its layout
                    // space, waits 600 ms, then scrolls to the adapter's last item.
                    launch {
                        countNewMessage.element = 0
                        binding.newMessagesTv.visibility = View.INVISIBLE
                        delay(600)
                        binding.chatList.smoothScrollToPosition(messageAdapter.currentList.size - 1)
                    }
                }
                // Any accepted message in this or an earlier batch sets this, so chat items can be
                // made visible even when this batch added nothing.
                if (chatRoomViewModel.isReadyToScroll()) {
                    visibleChatItems()
                }
            }
        }

    }
}
