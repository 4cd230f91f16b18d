package gold;

/**
 * Holds the gold database that the component injects; only the injected fields.
 */
public class GoldDataHelper {
    public com.torvador.modules.gold.shared.io.db.GoldAddaDatabase goldAddaDatabase;
}
