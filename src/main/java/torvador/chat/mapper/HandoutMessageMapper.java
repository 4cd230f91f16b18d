/*
 * Turns handout data into a chat message of the hang-out type. Missing ids are filled with random
 * numbers, and missing names and text with AppConfig's email value. The sender always carries the
 * teacher role, with the teacher name as username.
 */
package torvador.chat.mapper;

import com.torvador.ivs.chat.repository.models.ChatMessageResponse;
import com.torvador.ivs.chat.repository.models.HandoutMessagesData;
import com.torvador.ivs.chat.repository.models.MessageAttributes;
import com.torvador.ivs.chat.repository.models.MessageTypes;
import com.torvador.ivs.chat.repository.models.MessageViewType;
import com.torvador.ivs.chat.repository.models.Sender;
import com.torvador.ivs.common.enums.UserRole;

import app.player.AppConfig;

import java.util.Date;

import kotlin.text.StringsKt;

import java.util.Random;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class HandoutMessageMapper extends BaseMapper<HandoutMessagesData, ChatMessageResponse> {
    /**
     * One shared generator supplies both random ids; the values are not checked for uniqueness.
     */
    public final Random random = new Random();

    public ChatMessageResponse map(HandoutMessagesData value) {
        Intrinsics.checkNotNullParameter(value, "value");
        MessageTypes typesMessage = MessageTypes.HANG_OUT_MESSAGE;
        String eventType = typesMessage.getValue();
        String messageId = value.getMessageId();
        // A message with no id gets a random integer as text, which may be negative.
        if (messageId == null) {
            messageId = String.valueOf(random.nextInt());
        }
        // The request id is always random, whatever the input holds.
        String requestId = String.valueOf(random.nextInt());
        String message = null;
        if (value.getMessage() != null) {
            // "Untitled" titles and null messages are both replaced by AppConfig's getEmail
            // value.
            if (!StringsKt.equals(value.getMessage(), "Untitled", true)) {
                message = value.getMessage();
            } else {
                message = AppConfig.INSTANCE.getEmail();
            }
            if (message == null) {
                message = AppConfig.INSTANCE.getEmail();
            }
        } else {
            message = AppConfig.INSTANCE.getEmail();
        }
        String handoutAttachmentLink = value.getHandoutLink();
        // When the input id is null, the attributes take the email value, not the random id above,
        // so the two ids differ.
        MessageAttributes attributes = new MessageAttributes(typesMessage.getValue(), value.getMessageId() == null ? AppConfig.INSTANCE.getEmail() : value.getMessageId(), handoutAttachmentLink, null, null, null, "true", "false", null, null, null, null, null, null, null);
        AppConfig appConfig = AppConfig.INSTANCE;
        Pair[] pairArr = new Pair[3];
        String teacherName = value.getTeacherName();
        pairArr[0] = new Pair<>("username", teacherName == null ? AppConfig.INSTANCE.getEmail() : teacherName);
        pairArr[1] = new Pair<>("role", UserRole.TEACHER.getId());
        // The avatar and the sender id below both use the email value rather than anything from
        // the input.
        pairArr[2] = new Pair<>("avatar", appConfig.getEmail());
        Sender sender = new Sender(AppConfig.INSTANCE.getEmail(), kotlin.collections.MapsKt.mapOf(pairArr));
        // The timestamp is the mapping time. The join or leave flag needs an exact, case-sensitive
        // "Joined" or "Left". The view type is private only when the hang-out type value equals
        // the private type value.
        ChatMessageResponse chatMessageResponse = new ChatMessageResponse(eventType, messageId, requestId, message, attributes, sender, new Date().getTime(), false, false, false,
                "Joined".equals(message) || "Left".equals(message),
                MessageTypes.PRIVATE_MESSAGE.getValue().equals(attributes.getMessageType()) ? MessageViewType.PRIVATE_MESSAGE : MessageViewType.MESSAGE);
        return chatMessageResponse;
    }
}
