package campaign;

import com.moengage.richnotification.internal.models.TemplateCampaignEntity;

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
