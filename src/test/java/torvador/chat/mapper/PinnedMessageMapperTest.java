/*
 * Runs PinnedMessageMapper on two pinned messages and checks the ChatMessageResponse it builds.
 * The first has private-message attributes and a teacher sender; the second is titled "untitled",
 * with no attributes and an empty role map. The second test sets the static AppConfig.email, which
 * stays set for any later test in the same JVM.
 */
package torvador.chat.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.torvador.ivs.chat.repository.models.ChatMessageResponse;
import com.torvador.ivs.chat.repository.models.MessageTypes;
import com.torvador.ivs.chat.repository.models.MessageViewType;
import com.torvador.ivs.chat.repository.models.PinnedMessageAttributes;
import com.torvador.ivs.chat.repository.models.PinnedMessageResponse;
import com.torvador.ivs.chat.repository.models.PinnedSender;

import java.util.Collections;

import org.junit.Test;

import app.player.AppConfig;

/** A pinned chat message becomes the chat list's message, as the live class's pinned bar shows it. */
public class PinnedMessageMapperTest {

    /**
     * JUnit creates a fresh instance for each test, so each test gets its own mapper.
     */
    private final PinnedMessageMapper mapper = new PinnedMessageMapper();

    @Test
    public void pinnedPrivateMessageKeepsItsIdsAttachmentAndSenderAndShowsAsPrivate() {
        PinnedMessageResponse pinned = new PinnedMessageResponse("PIN_MESSAGE", "m1", "r1", "Read chapter 3",
                new PinnedMessageAttributes(MessageTypes.PRIVATE_MESSAGE.getValue(), "42", "https://cdn/h.pdf"),
                new PinnedSender("u7", Collections.singletonMap("role", "TEACHER")));

        ChatMessageResponse message = mapper.map(pinned);

        assertEquals("PIN_MESSAGE", message.getEventType());
        assertEquals("m1", message.getId());
        assertEquals("r1", message.getRequestId());
        assertEquals("Read chapter 3", message.getContent());
        assertEquals("42", message.getAttributes().getMessageId());
        assertEquals("https://cdn/h.pdf", message.getAttributes().getHangOutAttachmentLink());
        // The private-message type sets canChatPrivately to the string "true", and the view type
        // follows as PRIVATE_MESSAGE.
        assertEquals("true", message.getAttributes().getCanChatPrivately());
        assertEquals("u7", message.getSender().getId());
        // The sender's role comes from the "role" entry of its map.
        assertEquals("TEACHER", message.getSender().getRoleKey());
        assertEquals(MessageViewType.PRIVATE_MESSAGE, message.getViewType());
        assertFalse(message.isJoinedOrLeftMessage());
    }

    @Test
    public void untitledMessageWithoutAttributesShowsTheConfiguredTextAsAPlainMessage() {
        // The expected content below is this value, not "untitled", so it must be set before
        // mapping.
        AppConfig.email = "Class notes";
        PinnedMessageResponse pinned = new PinnedMessageResponse("PIN_MESSAGE", "m2", "r2", "untitled", null,
                new PinnedSender("u8", Collections.<String, String>emptyMap()));

        ChatMessageResponse message = mapper.map(pinned);

        assertEquals("Class notes", message.getContent());
        // Even with null attributes, the mapper still supplies attributes, of the plain message
        // type and with no message id.
        assertEquals(MessageTypes.MESSAGE.getValue(), message.getAttributes().getMessageType());
        assertNull(message.getAttributes().getMessageId());
        assertEquals(MessageViewType.MESSAGE, message.getViewType());
    }
}
