/*
 * Sets the API service field directly on an EditProfileActivity, replacing whatever it held.
 */
package profile.di;

import com.torvador.modules.profile.EditProfileActivity;
import com.torvador.retrofit.APIInterface;

public final class EditProfileInjector {

    public static void injectApiInterface(EditProfileActivity activity, APIInterface apiService) {
        activity.apiService = apiService;
    }

}
