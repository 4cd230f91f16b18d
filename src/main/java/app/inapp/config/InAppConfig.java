package app.inapp.config;

/**
 * In-app configuration carried by InAppCampaignRequest; nothing reads its parts.
 */
public class InAppConfig {
}
