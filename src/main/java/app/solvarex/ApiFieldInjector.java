/*
 * Writes dependencies straight into BookmarkDoubtFragment's fields through static setters, one
 * setter per field. The fragment must expose those fields to this package, and nothing here checks
 * for null.
 */
package app.solvarex;

import com.torvador.retrofit.APIInterface;

import app.di.factory.SocialActionHelper;

import retrofit2.Retrofit;

public final class ApiFieldInjector {
    public static void setApiInterface(BookmarkDoubtFragment instance, APIInterface apiService) {
        instance.apiService = apiService;
    }

    public static void setRepository(BookmarkDoubtFragment instance, SocialActionHelper ogGrabber) {
        instance.ogGrabber = ogGrabber;
    }

    /**
     * The Retrofit instance is stored in the fragment's apiHelper field.
     */
    public static void setClient(BookmarkDoubtFragment instance, Retrofit apiHelper) {
        instance.apiHelper = apiHelper;
    }
}
