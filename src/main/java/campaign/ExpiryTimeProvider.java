package campaign;

import model.TemplateCampaignEntity;

/**
 * Expiry Time Provider.
 */
public interface ExpiryTimeProvider {

    /**
     * @param templateCampaignEntity TemplateCampaignEntity
     * @return expiry time
     */
    long getExpiryTime(TemplateCampaignEntity templateCampaignEntity);
}
