/*
 * Writes the given repository straight into the fragment's field with no null check; the private
 * constructor leaves only this static call.
 */
package app.chat2;

import com.torvador.ivs.chat.repository.ChatRepository;
import com.torvador.ivs.chat.ui.ChatFragment;

/** Hands the live-class chat screen its repository. */
public final class ChatFragmentInjector {

    private ChatFragmentInjector() {
    }

    public static void injectRepository(ChatFragment fragment, ChatRepository repository) {
        fragment.repository = repository;
    }
}
