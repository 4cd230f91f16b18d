package login;

/**
 * Member injection for AddPhoneAfterK12Login: each method writes one injected field.
 */
public final class AddPhoneAfterK12LoginInjector {

    public static void injectStudyApi(com.torvador.modules.login.AddPhoneAfterK12Login instance, com.torvador.retrofit.APIInterface value) {
        instance.apiService = value;
    }
}
