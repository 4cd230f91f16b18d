// Stand-in for the Xiaomi Mi Push SDK (com.xiaomi.mipush), which no registry here serves: only the
// members the app calls. There is no Mi push service on this machine, so no token ever arrives.
package com.xiaomi.channel.commonutils.android;

public enum Region {
    Global, Europe, Russia, India, China
}
