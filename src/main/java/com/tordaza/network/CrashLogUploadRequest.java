/*
 * Builds a multipart upload for one crash log. The constructor stores the owning NetworkManager,
 * file name, bytes and crash metadata in final fields. getByteData sends the bytes as a single
 * text/plain part named crashLogMultipartFile. getParams sends the text fields. It reads the
 * device id from the crash data and looks up the session id and package name through the owner's
 * context each time it is called.
 */
package com.tordaza.network;

import com.tordaza.data.model.CrashInfo;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.tordaza.utilities.Utils;

import java.util.HashMap;
import java.util.Map;

final class CrashLogUploadRequest extends MultipartRequest {
    public final String crashLogFileName;
    public final byte[] crashLogBytes;
    public final CrashInfo crashData;
    public final NetworkManager owner;

    public CrashLogUploadRequest(final NetworkManager networkManager, String url, Response.Listener listener,
                          Response.ErrorListener errorListener, String zipFileName, byte[] bytes, CrashInfo data) {
        super(url, listener, errorListener);
        owner = networkManager;
        this.crashLogFileName = zipFileName;
        crashLogBytes = bytes;
        this.crashData = data;
    }

    @Override
    public final Map<String, DataPart> getByteData() {
        Map<String, DataPart> params = new HashMap<>();
        params.put("crashLogMultipartFile", new DataPart(crashLogFileName,
                crashLogBytes, "text/plain"));

        return params;
    }

    @Override
    public final Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // crashData must be non-null by the time the fields are built, because its deviceId is
        // read directly.
        params.put("deviceId", crashData.deviceId);
        params.put("appSessionId", Utils.getAppSessionId(NetworkManager.getContext(owner)));
        params.put("appPackage", NetworkManager.getContext(owner).getPackageName());
        params.put("platform", "1");
        params.put("rv", "1.4.1");
        return params;
    }
}
