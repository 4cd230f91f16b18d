// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.firebase.internal.repository

import com.moengage.core.internal.push.TokenStore

/** The FCM side's storage for one SDK instance: that instance's push token store. */
class FcmRepository(val tokenStore: TokenStore)
