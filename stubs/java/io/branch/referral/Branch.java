package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Branch attribution SDK (no server here): a session resolves the link that
 * opened the app locally, by reading the link's query parameters (~channel, ~feature, ~campaign,
 * wrapper, exam_category, language, ...) into the referring params, and hands them to the
 * session's listener on the main thread. A session without a link gets empty params.
 */
public class Branch {

    private static Branch instance;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private final Context context;

    private Branch(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch(context);
        }
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        getAutoInstance(activity);
        return new InitSessionBuilder();
    }

    /** The query parameters of the link, as Branch's referring params. */
    static JSONObject paramsOf(Uri link) {
        JSONObject params = new JSONObject();
        if (link == null || link.isOpaque()) {
            return params;
        }
        try {
            for (String key : link.getQueryParameterNames()) {
                params.put(key, link.getQueryParameter(key));
            }
            params.put("+clicked_branch_link", params.length() > 0);
        } catch (JSONException e) {
            return new JSONObject();
        }
        return params;
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener listener;
        private Uri data;

        public InitSessionBuilder withCallback(BranchReferralInitListener listener) {
            this.listener = listener;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            final BranchReferralInitListener callback = listener;
            final JSONObject params = paramsOf(data);
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(params, null));
            }
        }
    }
}
