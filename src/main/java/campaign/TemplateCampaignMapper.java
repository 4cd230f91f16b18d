/*
 * Converts push template campaigns between MoEngage's TemplateCampaignEntity and database rows.
 * toEntity creates an unsaved entity with id -1 and the payload Bundle turned into JSON text.
 * toContentValues maps an entity to columns and leaves _id out when it is -1, so an insert lets
 * the database choose it.
 */
package campaign;

import android.content.ContentValues;

import com.moengage.pushbase.internal.UtilsKt;

import com.moengage.richnotification.internal.models.TemplateCampaignEntity;

import com.moengage.pushbase.model.CampaignPayload;

public final class TemplateCampaignMapper {
    /**
     * @param templateCampaignEntity template campaign entity.
     * @return contentValue used for inserting the metadata to Db.
     */
    public final ContentValues toContentValues(TemplateCampaignEntity templateCampaignEntity) {
        ContentValues contentValues = new ContentValues();
        if (templateCampaignEntity.getId() != -1) {
            contentValues.put("_id", Long.valueOf(templateCampaignEntity.getId()));
        }
        contentValues.put("campaign_payload", templateCampaignEntity.getPayload());
        contentValues.put("expiry_time", Long.valueOf(templateCampaignEntity.getExpiryTime()));
        contentValues.put("campaign_id", templateCampaignEntity.getCampaignId());
        return contentValues;
    }

    /**
     * @return "TemplateCampaignEntity" object
     */
    public final TemplateCampaignEntity toEntity(CampaignPayload campaignPayload, long expiryTime) {
        return new TemplateCampaignEntity(-1, campaignPayload.getCampaignId(), expiryTime, UtilsKt.bundleToJsonString(campaignPayload.getPayload()));
    }
}
