package com.tordaza.network;

import com.tordaza.data.model.CrashInfo;
import com.tordaza.g.b.l_2;
import com.tordaza.g.b.m_2;
import com.tordaza.g.s_2;
import com.tordaza.g.t_2;
import com.tordaza.utilities.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Multipart upload of a crash log file together with device and session fields.
 */
final class CrashLogUploadRequestAlt extends l_2 {
    public final String crashLogFileName;
    public final byte[] crashLogBytes;
    public final CrashInfo crashData;
    public final NetworkManager owner;

    public CrashLogUploadRequestAlt(final NetworkManager networkManager, String url, t_2 listener,
                             s_2 errorListener, String zipFileName, byte[] bytes, CrashInfo data) {
        super(url, listener, errorListener);
        owner = networkManager;
        this.crashLogFileName = zipFileName;
        crashLogBytes = bytes;
        this.crashData = data;
    }

    @Override
    public final Map<String, m_2> a() {
        Map<String, m_2> params = new HashMap<>();
        // The log is sent as one part under "crashLogMultipartFile" with content type text/plain.
        params.put("crashLogMultipartFile", new m_2(this, crashLogFileName,
                crashLogBytes, "text/plain"));

        return params;
    }

    /**
     * crashData and the owner's context must be non-null when the fields are built. The session id
     * and package are read at that moment, while platform and rv are fixed.
     */
    @Override
    public final Map<String, String> b() throws com.tordaza.g.a_2 {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", crashData.deviceId);
        params.put("appSessionId", Utils.getAppSessionId(NetworkManager.getContext(owner)));
        params.put("appPackage", NetworkManager.getContext(owner).getPackageName());
        params.put("platform", "1");
        params.put("rv", "1.4.1");
        return params;
    }
}
