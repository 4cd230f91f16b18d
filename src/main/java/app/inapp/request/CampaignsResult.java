package app.inapp.request;

import java.util.List;

import app.inapp.model.Campaign;

/**
 * holds overall result in a {@link List} of {@link Campaign}
 * along with Expiry time
 */
public final class CampaignsResult {

    /**
     * time when data was fetched
     */
    public final long fetchTime;

    public final List<Campaign> campaigns;

    /**
     * expiry time of returned data
     */
    public final long expiryTime;

    /**
     * fetchTime comes before expiryTime, and both are plain longs, so swapping them still
     * compiles. The list is kept by reference, not copied.
     */
    public CampaignsResult(List<Campaign> campaigns, long fetchTime, long expiryTime) {
        this.campaigns = campaigns;
        this.fetchTime = fetchTime;
        this.expiryTime = expiryTime;
    }

    public final List<Campaign> getCampaigns() {
        return campaigns;
    }

    public final long getExpiryTime() {
        return expiryTime;
    }

    public final long getFetchTime() {
        return fetchTime;
    }
}
