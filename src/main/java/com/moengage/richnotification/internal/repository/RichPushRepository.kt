/*
 * Turns a push campaign payload into a template campaign entity with a mapper and stores it
 * through a wrapped LocalRepository. The class is also a LocalRepository itself, passing entities
 * straight through.
 */
package com.moengage.richnotification.internal.repository

import com.moengage.richnotification.internal.models.TemplateCampaignEntity
import com.moengage.richnotification.internal.repository.local.LocalRepository
import campaign.TemplateCampaignMapper
import com.moengage.pushbase.model.CampaignPayload
import com.moengage.core.internal.model.SdkInstance

internal class RichPushRepository(
    private val sdkInstance: SdkInstance,
    private val localRepository: LocalRepository,
) : LocalRepository {

    private val tag = "RichPush_4.3.0_RichPushRepository"

    private val templateCampaignMapper = TemplateCampaignMapper()

    /**
     * The cache limit goes to the mapper with the payload. Any Throwable from mapping or storing
     * is logged with the tag and returns -1.
     */
    fun storeTemplateCampaign(campaignPayload: CampaignPayload, maxCachedCampaignToKeep: Long): Long {
        return try {
            localRepository.storeTemplateCampaign(
                templateCampaignMapper.toEntity(campaignPayload, maxCachedCampaignToKeep)
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                1,
                e
            ) { "$tag storeTemplateCampaign(): " }
            return -1
        }
    }

    /**
     * There is no catch here, so failures reach the caller.
     */
    override fun storeTemplateCampaign(templateCampaignEntity: TemplateCampaignEntity): Long {
        return localRepository.storeTemplateCampaign(templateCampaignEntity)
    }
}
