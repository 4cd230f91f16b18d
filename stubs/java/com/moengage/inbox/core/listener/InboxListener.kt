// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.inbox.core.listener

/** A listener on the push inbox, as app.push.PushRegistry keeps them; the app calls none of its members. */
interface InboxListener
