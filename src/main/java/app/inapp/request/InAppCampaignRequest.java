/*
 * Extends a base request with everything one in-app campaign call may need: campaign id and title,
 * tags, campaign data, config, device type and in-app type, plus a fixed SDK version. Every field
 * is final and is set in the long constructor.
 */
package app.inapp.request;

import com.moengage.core.internal.model.DeviceType;
import com.moengage.inapp.internal.model.enums.InAppType;

import app.core.request.BaseRequest;
import app.inapp.model.CampaignData;
import app.inapp.config.InAppConfig;

import java.util.Set;

/**
 * encapsulates information required in network request for in-app campaign
 */
public class InAppCampaignRequest extends BaseRequest {

    public final String campaignId;

    public final String sdkVersion;

    public final DeviceType deviceType;

    public final InAppType inAppType;

    public final CampaignData campaignData;

    public final Set<String> tags;

    public final InAppConfig config;

    public final String campaignTitle;

    public InAppCampaignRequest(
            BaseRequest baseRequest,
            String campaignId,
            DeviceType deviceType
    ) {
        // The short form passes null for title, tags, data, config and in-app type, so readers of
        // this request must allow those fields to be null.
        this(baseRequest, campaignId, null, null, null, null, deviceType, null);
    }

    public InAppCampaignRequest(
            BaseRequest baseRequest,
            String campaignId,
            String campaignTitle,
            Set<String> tags,
            CampaignData campaignData,
            InAppConfig config,
            DeviceType deviceType,
            InAppType inAppType
    ) {
        super(baseRequest);

        this.campaignId = campaignId;
        this.campaignData = campaignData;
        this.campaignTitle = campaignTitle;
        this.tags = tags;
        this.config = config;
        this.deviceType = deviceType;
        this.inAppType = inAppType;
        // The version is a literal, identical for every request.
        sdkVersion = "6.3.3";
    }
}
