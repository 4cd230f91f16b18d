package app.model.meta;

/**
 * What the server answers to "send OTP", as it is handed on in the otp_send_complete event:
 * name is the request's uuid, tags the senders the SMS may come from, url the SMS template.
 */
public class ContentMeta {

    public final String name;
    public final String[] tags;
    public final String url;

    public ContentMeta(String name, String[] tags, String url) {
        this.name = name;
        this.tags = tags;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String[] getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }
}
