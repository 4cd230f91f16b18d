/*
 * Hands a SocialActionHelper to a DoubtCreateActivity by writing it straight into the activity's
 * presenter field.
 */
package app.solvarex;

import app.di.factory.SocialActionHelper;
import com.torvador.modules.doubt.ui.DoubtCreateActivity;

public final class DoubtCreateInjector {

    public static void injectDoubtModel(DoubtCreateActivity instance,
                                        SocialActionHelper presenter) {
        instance.presenter = presenter;
    }
}
