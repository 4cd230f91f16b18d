// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.richnotification.internal.repository.local

import com.moengage.richnotification.internal.models.TemplateCampaignEntity

/** Stores rich-push templates; returns the new row id, or -1. */
interface LocalRepository {
    fun storeTemplateCampaign(templateCampaignEntity: TemplateCampaignEntity): Long
}
