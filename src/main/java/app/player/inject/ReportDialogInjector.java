/*
 * Assigns the given PlayerRepository to a ReportDialogFragment's repository field directly,
 * replacing any earlier value, with no null check.
 */
package app.player.inject;

import com.torvador.ivs.player.dialog.ui.ReportDialogFragment;
import com.torvador.ivs.player.networking.PlayerRepository;

/**
 * Injector for ReportDialogFragment.
 * Injects: PlayerRepository
 */
public final class ReportDialogInjector {

    public static void injectRepository(ReportDialogFragment fragment, PlayerRepository repository) {
        fragment.repository = repository;
    }
}
