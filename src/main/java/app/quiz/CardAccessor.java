package app.quiz;

import app.di.factory.MultiApiInterface;

/**
 * Class used inject fields in {@link TestAnalysisCard}
 */
@SuppressWarnings("unused")
public final class CardAccessor {
    /**
     * Assigns eventBus directly, replacing whatever the constructor's injection set.
     */
    public static void setEventBus(TestAnalysisCard card, MultiApiInterface eventBus) {
        card.eventBus = eventBus;
    }
}
