package app.inapp.model;

/**
 * In-app campaign model; the requests and results carry it as a whole and read none of its parts.
 */
public class CampaignData {
}
