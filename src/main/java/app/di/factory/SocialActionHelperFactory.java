/*
 * Creates a new SocialActionHelper on each get with no cached instance; the helper's constructor
 * injects its own dependencies.
 */
package app.di.factory;

public final class SocialActionHelperFactory implements javax.inject.Provider {
    public static SocialActionHelper provideSocialActionHelper() {
        return new SocialActionHelper();
    }

    @Override
    public SocialActionHelper get() {
        return provideSocialActionHelper();
    }
}
