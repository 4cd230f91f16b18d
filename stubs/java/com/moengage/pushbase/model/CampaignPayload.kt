// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.pushbase.model

import android.os.Bundle

/** A rich push's campaign id and its push payload. */
class CampaignPayload(val campaignId: String, val payload: Bundle)
