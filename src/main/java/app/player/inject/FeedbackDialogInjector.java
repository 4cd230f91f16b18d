/*
 * Assigns the given PlayerRepository to a FeedbackDialogFragment's repository field directly,
 * replacing any earlier value, with no null check.
 */
package app.player.inject;

import com.torvador.ivs.player.dialog.ui.FeedbackDialogFragment;
import com.torvador.ivs.player.networking.PlayerRepository;

/**
 * Injector for FeedbackDialogFragment.
 * Injects: PlayerRepository
 */
public final class FeedbackDialogInjector {

    public static void injectRepository(FeedbackDialogFragment fragment, PlayerRepository repository) {
        fragment.repository = repository;
    }
}
