/*
 * Static setters that store the primary APIInterface in CommentFragment's userApi and the
 * secondary one in guestApi.
 */
package app.comment;

import com.torvador.retrofit.APIInterface;

public final class ServiceInjector {
    public static void injectPrimaryApi(CommentFragment target, final APIInterface api) {
        target.userApi = api;
    }

    public static void injectSecondaryApi(CommentFragment target, final APIInterface api) {
        target.guestApi = api;
    }
}
