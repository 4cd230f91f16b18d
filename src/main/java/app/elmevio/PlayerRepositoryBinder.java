/*
 * Writes the given repository straight into the activity's public repository field, replacing
 * whatever it held before.
 */
package app.elmevio;

import com.torvador.ivs.player.networking.PlayerRepository;
import com.torvador.ivs.player.ui.ElmeVioActivity;

public final class PlayerRepositoryBinder {

    public static void setPlayerRepository(ElmeVioActivity activity, PlayerRepository playerRepository) {
        activity.repository = playerRepository;
    }
}
