package gold;

/**
 * Member injection for GoldDataHelper: each method writes one injected field.
 */
public final class GoldDataHelperInjector {

    public static void injectGoldAddaDatabase(GoldDataHelper instance, com.torvador.modules.gold.shared.io.db.GoldAddaDatabase value) {
        instance.goldAddaDatabase = value;
    }
}
