/*
 * Turns a pinned-message response into a chat message, keeping its event type, id, request id and
 * sender as given. It replaces only "Untitled" content, and defaults the message type when the
 * attributes lack one.
 */
package torvador.chat.mapper;

import com.torvador.ivs.chat.repository.models.ChatMessageResponse;
import com.torvador.ivs.chat.repository.models.MessageAttributes;
import com.torvador.ivs.chat.repository.models.MessageTypes;
import com.torvador.ivs.chat.repository.models.MessageViewType;
import com.torvador.ivs.chat.repository.models.PinnedMessageAttributes;
import com.torvador.ivs.chat.repository.models.PinnedMessageResponse;
import com.torvador.ivs.chat.repository.models.Sender;

import app.player.AppConfig;

import java.util.Date;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PinnedMessageMapper extends BaseMapper<PinnedMessageResponse, ChatMessageResponse> {

    public ChatMessageResponse map(PinnedMessageResponse value) {
        Intrinsics.checkNotNullParameter(value, "value");
        PinnedMessageResponse pinnedMessageResponse = value;
        String eventType = pinnedMessageResponse.getEventType();
        String id = pinnedMessageResponse.getId();
        String requestId = pinnedMessageResponse.getRequestId();
        PinnedMessageResponse $this$let = value;
        // An "Untitled" content is replaced by AppConfig's getEmail value.
        String content = !StringsKt.equals($this$let.getContent(), "Untitled", true) ? $this$let.getContent() : AppConfig.INSTANCE.getEmail();
        // MESSAGE is used when the attributes, or their type, are null.
        String messageType = MessageTypes.MESSAGE.getValue();
        PinnedMessageAttributes $this$let2 = pinnedMessageResponse.getAttributes();
        if ($this$let2 != null) {
            String it = $this$let2.getMessageType();
            if (it != null) {
                messageType = it;
            }
        }

        PinnedMessageAttributes $this$let3 = pinnedMessageResponse.getAttributes();
        // With no attributes, both the message id and the attachment link stay null.
        String messageId = $this$let3 != null ? $this$let3.getMessageId() : null;
        PinnedMessageAttributes $this$let4 = pinnedMessageResponse.getAttributes();
        String hangOutAttachmentLink = $this$let4 != null ? $this$let4.getHangOutAttachmentLink() : null;
        MessageAttributes attributes = new MessageAttributes(messageType, messageId, hangOutAttachmentLink, null, null, null, "true", "false", null, null, null, null, null, null, null);
        // getSender must not return null, because its id and attributes are read directly.
        Sender sender = new Sender(pinnedMessageResponse.getSender().getId(), pinnedMessageResponse.getSender().getAttributes());
        // A pinned message whose attributes carry the private type gets the PRIVATE_MESSAGE view;
        // any other type gets MESSAGE. Joined and Left need an exact, case-sensitive match.
        ChatMessageResponse chatMessageResponse = new ChatMessageResponse(eventType, id, requestId, content, attributes, sender, new Date().getTime(), false, false, false,
                "Joined".equals(content) || "Left".equals(content),
                MessageTypes.PRIVATE_MESSAGE.getValue().equals(attributes.getMessageType()) ? MessageViewType.PRIVATE_MESSAGE : MessageViewType.MESSAGE);
        return chatMessageResponse;
    }
}
