package app.inapp.listeners;

/**
 * A listener registered in CampaignListeners; nothing calls it yet.
 */
public interface CardImageUrls {
}
