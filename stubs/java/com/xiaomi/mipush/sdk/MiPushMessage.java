// Stand-in for the Xiaomi Mi Push SDK (com.xiaomi.mipush), which no registry here serves: only the
// members the app calls. There is no Mi push service on this machine, so no token ever arrives.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A pushed message; its content is the payload text. */
public class MiPushMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
