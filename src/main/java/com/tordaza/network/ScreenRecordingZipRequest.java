/*
 * Uploads a zipped screen recording as a multipart request. getByteData sends the stored bytes as
 * one application/zip part under zipMultipartFile. getParams adds text fields: description, length
 * and device id from the ScreenRecordingInfo, session id and package name from the owner's
 * context, and fixed platform and rv values. data must be non-null when getParams runs, and
 * screenLengthSeconds is passed through as text.
 */
package com.tordaza.network;

import com.tordaza.data.model.ScreenRecordingInfo;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.tordaza.utilities.Utils;

import java.util.HashMap;
import java.util.Map;

final class ScreenRecordingZipRequest extends MultipartRequest {
    public final String zipFileName;
    public final byte[] zipBytes;
    public final ScreenRecordingInfo data;
    public final NetworkManager owner;

    public ScreenRecordingZipRequest(final NetworkManager networkManager, String url, Response.Listener listener,
                              Response.ErrorListener errorListener, String zipFileName, byte[] bytes, ScreenRecordingInfo data) {
        super(url, listener, errorListener);
        owner = networkManager;
        this.zipFileName = zipFileName;
        zipBytes = bytes;
        this.data = data;
    }

    @Override
    public final Map<String, DataPart> getByteData() {
        Map<String, DataPart> params = new HashMap<>();
        params.put("zipMultipartFile", new DataPart(zipFileName,
                zipBytes, "application/zip"));

        return params;
    }

    @Override
    public final Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("screenDescription", data.screenDescription);
        params.put("screenLengthSeconds", data.screenLengthSeconds);
        params.put("deviceId", data.deviceId);
        params.put("appSessionId", Utils.getAppSessionId(NetworkManager.getContext(owner)));
        params.put("platform", "1");
        // The zip file name goes out twice, as the file part's name and as this plain field.
        params.put("zipFileName", zipFileName);
        params.put("appPackage", NetworkManager.getContext(owner).getPackageName());
        params.put("rv", "1.4.1");
        return params;
    }
}
