package coin;

/**
 * Member injection for CoinHistoryActivity: each method writes one injected field.
 */
public final class CoinHistoryActivityInjector {

    public static void injectStudyApi(com.torvador.modules.coin.CoinHistoryActivity instance, com.torvador.retrofit.APIInterface value) {
        instance.apiService = value;
    }
}
