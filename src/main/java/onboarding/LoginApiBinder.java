package onboarding;

import com.torvador.modules.login.AddPhoneAfterK12Login;
import com.torvador.retrofit.APIInterface;

/**
 * Injects the shared {@link APIInterface} instance into {@link AddPhoneAfterK12Login}.
 */
public final class LoginApiBinder {

    /**
     * Injects the APIInterface instance.
     *
     * @param compose AddPhoneAfterK12Login instance
     * @param api APIInterface instance to use
     */
    public static void setApiInterface(
            AddPhoneAfterK12Login compose,
            APIInterface api
    ) {
        // A plain field assignment with no null check: whatever is passed, including null,
        // replaces the current apiService.
        compose.apiService = api;
    }
}
