package stats;

/** Gives the download database's statistics; the database hands it out, no caller reads it yet. */
public interface StatsProvider {
}
