/*
 * Keeps the registered campaign observers and card image callbacks in two insertion-ordered sets.
 * Adding the same object twice keeps one entry, and the getters hand out the live sets themselves.
 */
package app.inapp.registry;

import java.util.LinkedHashSet;
import java.util.Set;

import app.inapp.listeners.CampaignObserver;
import app.inapp.listeners.CardImageUrls;

/**
 * Holds the sets of registered campaign observers and callbacks.
 */
public final class CampaignListeners {

    public final Set<CampaignObserver> observers = new LinkedHashSet<>();
    public final Set<CardImageUrls> callbacks = new LinkedHashSet<>();

    public final Set<CampaignObserver> getObservers() {
        return observers;
    }

    public final Set<CardImageUrls> getCallbacks() {
        return callbacks;
    }
}
