package doubt;

/**
 * Member injection for DoubtCreateActivity: each method writes one injected field.
 */
public final class DoubtCreateActivityInjector {

    public static void injectSocialActionHelper(com.torvador.modules.doubt.ui.DoubtCreateActivity instance, app.di.factory.SocialActionHelper value) {
        instance.presenter = value;
    }
}
