/*
 * Writes dependencies straight into DoubtFragment's fields through static setters, one setter per
 * field. The fragment must expose those fields to this package, and no argument is checked for
 * null.
 */
package app.solvarex;

import com.torvador.retrofit.APIInterface;

import app.di.factory.SocialActionHelper;

import retrofit2.Retrofit;

public final class ServiceFieldInjector {
    public static void setApiInterface(DoubtFragment instance, APIInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }

    public static void setRepository(DoubtFragment instance, SocialActionHelper topicRepository) {
        instance.topicRepository = topicRepository;
    }

    public static void setClient(DoubtFragment instance, Retrofit apiHelper) {
        // The Retrofit instance is stored in the fragment's topicFragmentManager field.
        instance.topicFragmentManager = apiHelper;
    }
}
