package com.torvador.ivs.chat.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import com.torvador.ivs.chat.repository.models.ChatMessageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * What the chat screen has shown so far: the accepted messages and their ids (the duplicate
 * check), the pinned messages, the user's id and session (random) id, and the scroll and
 * new-message indicator state. It outlives the chat view, so a recreated view shows the same list.
 */
public class ChatRoomViewModel extends ViewModel {

    private final List<ChatMessageResponse> messages = new ArrayList<>();
    private final List<String> messageIds = new ArrayList<>();
    private final List<ChatMessageResponse> pinnedMessages = new ArrayList<>();
    private String currentActiveUserId = "";
    private String currentRandomId;
    private String duplicateSessionRandomId;
    private boolean alreadyLoggedIn;
    private boolean readAllModeratedChat;
    private boolean readyToScroll;
    private boolean loading;
    private int firstUnreadMessagePosition;

    public List<ChatMessageResponse> getMessages() {
        return messages;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public List<ChatMessageResponse> getPinnedMessages() {
        return pinnedMessages;
    }

    public void addPinnedMessage(ChatMessageResponse message) {
        pinnedMessages.add(message);
    }

    public String getCurrentActiveUserId() {
        return currentActiveUserId;
    }

    public void setCurrentActiveUserId(String userId) {
        this.currentActiveUserId = userId;
    }

    public String getCurrentRandomId() {
        return currentRandomId;
    }

    public void setRandomId(String randomId) {
        this.currentRandomId = randomId;
    }

    /** The random id of another session of the same user, which ends this one. */
    public void setDuplicateSessionRandomId(String randomId) {
        this.duplicateSessionRandomId = randomId;
    }

    public boolean isAlreadyLoggedIn() {
        return alreadyLoggedIn;
    }

    public void setAlreadyLoggedIn(boolean alreadyLoggedIn) {
        this.alreadyLoggedIn = alreadyLoggedIn;
    }

    /** In this mode students see only their own and the teacher's messages. */
    public boolean isReadAllModeratedChat() {
        return readAllModeratedChat;
    }

    public boolean isReadyToScroll() {
        return readyToScroll;
    }

    public void setReadyToScroll(boolean readyToScroll) {
        this.readyToScroll = readyToScroll;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public int getFirstUnreadMessagePosition() {
        return firstUnreadMessagePosition;
    }

    public void setFirstUnreadMessagePosition(int position) {
        this.firstUnreadMessagePosition = position;
    }
}
