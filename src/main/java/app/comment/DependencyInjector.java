/*
 * Static setters that put each given dependency straight into a ReplyFragment field: two
 * APIInterface instances, two Retrofit instances and a SocialActionHelper. They only assign
 * fields, with no null checks and no required order.
 */
package app.comment;

import com.torvador.retrofit.APIInterface;

import app.di.factory.SocialActionHelper;

import retrofit2.Retrofit;

public final class DependencyInjector {
    public static void injectPrimaryApi(ReplyFragment target, final APIInterface api) {
        target.primaryApi = api;
    }

    /**
     * The Retrofit passed here is stored as replyCreator; injectManager stores a separate one as
     * replyLoader.
     */
    public static void injectRepository(ReplyFragment target, final Retrofit replyCreator) {
        target.replyCreator = replyCreator;
    }

    public static void injectHelper(ReplyFragment target, final SocialActionHelper replyDataSource) {
        target.replyDataSource = replyDataSource;
    }

    public static void injectSecondaryApi(ReplyFragment target, final APIInterface api) {
        target.secondaryApi = api;
    }

    public static void injectManager(ReplyFragment target, final Retrofit replyLoader) {
        target.replyLoader = replyLoader;
    }
}
