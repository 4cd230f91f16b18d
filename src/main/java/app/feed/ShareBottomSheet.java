/*
 * Offers to share content to four specific installed apps, or to post it as a comment on a pending
 * topic, and reports each choice to analytics. Data arrives through the ShareListener callbacks:
 * onShareText stores analytics fields and onShareImage stores the payload of caption, link, bitmap
 * and image Uri. Options appear only for installed apps, and the post option only when
 * Companion.setTopic has stored a topic. When no option is visible, onShareImage dismisses the
 * sheet and opens the system share chooser instead. Each option handler dismisses the sheet, sends
 * the stored fields and a target name to analytics, and runs its share.
 */
package app.feed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import app.binding.ShareBottomSheetBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.navigation.DeepLinkHandler;
import app.navigation.ShareListener;

import app.timeline.expand.TimelineUtils;

import app.logging.CrashLogger;

public final class ShareBottomSheet extends BottomSheetDialogFragment implements ShareListener {
    /**
     * Equals View.GONE; the title row is checked against it to tell whether any option was shown.
     */
    private static final int goneVisibility = 8;
    /**
     * Static, so it outlives any single sheet: set through Companion.setTopic before the view is
     * built, then consumed and cleared by postToComments.
     */
    public static TopicData pendingTopic;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public Bitmap image;
    public Uri imageUri;
    public String message;
    /**
     * Starts empty rather than null, so the null check in shareToApp only trips if onShareImage
     * was given a null text.
     */
    public String caption = "";

    public String contentType;
    public String title;
    public String contentLink;
    public String source;
    public String destination;
    public String packageStatus;
    public String paidStatus;
    public String referrer;

    @Override
    public void onShareText(String contentType, String title, String contentLink, String source, String destination,
                            String packageStatus, String sharedOn, String paidStatus,
                            String referrer
                            ) {
        // Only analytics fields are kept here; sharedOn is dropped because each handler passes its
        // own target name.
        this.contentType=contentType;
        this.title=title;
        this.contentLink=contentLink;
        this.source=source;
        this.destination=destination;
        this.packageStatus=packageStatus;
        this.paidStatus=paidStatus;
        this.referrer=referrer;
    }

    public ShareBottomSheetBinding binding;

    @Override
    public void onShareImage(String link, String text, Bitmap image, Uri imageUri) {
        this.caption = text;
        this.message = link;
        this.image = image;
        this.imageUri = imageUri;

        // Without a bound view the payload is only stored, for the option handlers to use later.
        if (binding == null) {
            return;
        }

        // The title is made visible together with every option, so a title still GONE means
        // nothing was offered.
        boolean allHidden = getBinding().title.getVisibility() == goneVisibility;

        if (allHidden) {
            dismissAllowingStateLoss();
            Intent share = new Intent(Intent.ACTION_SEND);

            // Payload precedence: a given Uri wins, else the bitmap is saved to cache and that Uri
            // sent, else plain text; e.g. a bitmap with no Uri goes out as image/png from the
            // cached file.
            if (imageUri != null) {
                share.setType("image/png");
                share.putExtra(Intent.EXTRA_STREAM, this.imageUri);
            } else if (this.image != null) {
                Uri uri = Utils.saveBitmapToCache(getActivity(), image);
                share.setType("image/png");
                share.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                share.setType("text/plain");
            }

            // Caption and link go on two lines; a null link is appended as the text null.
            share.putExtra(Intent.EXTRA_TEXT, caption + "\n" + message);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Intent shareIntent = Intent.createChooser(share, "test");
            startActivity(shareIntent);
        }
    }

    public final ShareBottomSheetBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ShareBottomSheetBinding.inflate(
                inflater, container, false
        );
        View rootView = getBinding().getRoot();

        DeepLinkHandler.analyticsTracker=this;

        ShareBottomSheetBinding ui = getBinding();
        // Each target row appears only when its package is installed, and every row shown also
        // reveals the title.
        boolean tgInstalled = isAppInstalled("org.telegram.messenger", requireContext());
        if (tgInstalled) {
            ui.title.setVisibility(View.VISIBLE);
            ui.layTg.setVisibility(View.VISIBLE);
        }

        boolean waInstalled = isAppInstalled("com.whatsapp", requireContext());
        if (waInstalled) {
            ui.title.setVisibility(View.VISIBLE);
            ui.layWa.setVisibility(View.VISIBLE);
        }

        boolean fbInstalled = isAppInstalled("com.facebook.katana", requireContext());
        if (fbInstalled) {
            ui.title.setVisibility(View.VISIBLE);
            ui.layFb.setVisibility(View.VISIBLE);
        }

        boolean tInstalled = isAppInstalled("com.twitter.android", requireContext());
        if (tInstalled) {
            ui.title.setVisibility(View.VISIBLE);
            ui.layTwt.setVisibility(View.VISIBLE);
        }

        // The post option depends only on a topic having been set, not on any installed app.
        if (pendingTopic != null) {
            ui.title.setVisibility(View.VISIBLE);
            ui.layPost.setVisibility(View.VISIBLE);
        }

        ui.close.setOnClickListener(view -> onDismissClick(this, view));
        ui.layTg.setOnClickListener(view -> onTelegramClick(this, view));
        ui.layWa.setOnClickListener(view -> onWhatsAppClick(this, view));
        ui.layFb.setOnClickListener(view -> onFacebookClick(this, view));
        ui.layTwt.setOnClickListener(view -> onTwitterClick(this, view));
        ui.layPost.setOnClickListener(view -> onCommentClick(this, view));

        boolean allHidden = getBinding().title.getVisibility() == goneVisibility;

        if (allHidden) {
            View v = getView();
            if (v != null) {
                rootView = v.getRootView();
            } else {
                rootView = null;
            }
        }

        return rootView;
    }

    public final boolean isAppInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, which is
            // read as not installed.
            pm.getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public final void shareToApp(String s) {
        try {

            // Nothing is shared when the caption is null.
            if (caption == null)
                return;

            Intent share = new Intent(Intent.ACTION_SEND);
            if (imageUri != null) {
                share.setType("image/png");
                share.putExtra(Intent.EXTRA_STREAM, this.imageUri);
            } else if (this.image != null) {
                Uri uri = Utils.saveBitmapToCache(getActivity(), this.image);
                share.setType("image/png");
                share.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                share.setType("text/plain");
            }
            // Limits the intent to one package; if that app cannot take it, the
            // ActivityNotFoundException below becomes an error toast and a logged exception.
            share.setPackage(s);
            share.putExtra(Intent.EXTRA_TEXT, caption + "\n" + message);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Activity activity = this.getActivity();
            // With no attached activity the share is dropped without notice.
            if (activity != null) {
                activity.startActivity(share);
            }
        } catch (ActivityNotFoundException e) {
            ToastHelper.show(this.getContext(), "App not installed", ToastType.ERROR);
            e.printStackTrace();
            CrashLogger.getInstance().logException(e);
        }
    }

    public final void postToComments() {
        TopicData topic = pendingTopic;
        if (topic != null) {
            List<PostData> posts;
            // Reuses the topic's list if present, otherwise attaches a new one; either way it is
            // cleared so it holds only the new post.
            if (topic.getPosts() == null) {
                posts = new ArrayList<>();
                topic.setPosts(posts);
            } else {
                posts = topic.getPosts();
            }

            posts.clear();
            String tid = topic.getTopicId();
            String name = MainApp.getInstance().getUserName();
            String userId = MainApp.getInstance().getUserId();
            // Part of the caption before the first "and"
            String firstPart = "";
            if (caption != null) {
                int andIndex = caption.indexOf("and");
                firstPart = andIndex >= 0 ? caption.substring(0, andIndex) : caption;
            }
            String formattedTitle = firstPart + "Can you?";
            // Epoch seconds, not milliseconds.
            long cTime = System.currentTimeMillis() / 1000;
            PostData newPost = new PostData("-10005", tid, name, userId, formattedTitle, cTime, true);
            newPost.setOffline(true);
            newPost.setBitmap(image);
            posts.add(newPost);
            // The topic passed here now holds only the new offline post carrying the shared
            // bitmap.
            TimelineUtils.openCommentScreen(topic.getTopicId(), caption, "TS", (BaseActivity) getActivity(), pendingTopic, null, true, false, 3, null);
        }

        // Cleared even when no topic was set, so a topic is used at most once.
        pendingTopic = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, onShareImage only stores its arguments.
        binding = null;
    }

    /**
     * The handlers are static and take the sheet as an explicit first argument; onCreateView binds
     * them through lambdas.
     */
    public static final void onDismissClick(ShareBottomSheet this$0, View it) {
        this$0.dismiss();
    }

    public static final void onTelegramClick(ShareBottomSheet this$0, View it) {
        this$0.dismiss();
        AnalyticsTracker.trackShare(this$0.contentType, this$0.title, this$0.contentLink,
                this$0.source, this$0.destination, this$0.packageStatus, "Telegram", this$0.paidStatus,
                this$0.referrer);
        this$0.shareToApp("org.telegram.messenger");
    }

    public static final void onWhatsAppClick(ShareBottomSheet this$0, View it) {
        this$0.dismiss();
        AnalyticsTracker.trackShare(this$0.contentType, this$0.title, this$0.contentLink,
                this$0.source, this$0.destination, this$0.packageStatus, "Whatsapp", this$0.paidStatus,
                this$0.referrer);
        this$0.shareToApp("com.whatsapp");
    }

    public static final void onFacebookClick(ShareBottomSheet this$0, View it) {
        this$0.dismiss();
        this$0.shareToApp("com.facebook.katana");
        AnalyticsTracker.trackShare(this$0.contentType, this$0.title, this$0.contentLink,
                this$0.source, this$0.destination, this$0.packageStatus, "Facebook", this$0.paidStatus,
                this$0.referrer);
    }

    public static final void onTwitterClick(ShareBottomSheet this$0, View it) {
        this$0.dismiss();
        AnalyticsTracker.trackShare(this$0.contentType, this$0.title, this$0.contentLink,
                this$0.source, this$0.destination, this$0.packageStatus, "Twitter", this$0.paidStatus,
                this$0.referrer);
        this$0.shareToApp("com.twitter.android");
    }

    /**
     * If pendingTopic was cleared after the sheet was built, postToComments only clears it again.
     */
    public static final void onCommentClick(ShareBottomSheet this$0, View it) {
        this$0.dismiss();
        AnalyticsTracker.trackShare(this$0.contentType, this$0.title, this$0.contentLink, this$0.source,
                this$0.destination, this$0.packageStatus, "Post in Comments", this$0.paidStatus, this$0.referrer);
        this$0.postToComments();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Must run before the sheet's view is created for the post option to appear.
         */
        public final void setTopic(TopicData topic) {
            pendingTopic = topic;
        }
    }

    /**
     * Shared instance through which callers set the pending topic.
     */
    public static final Companion Companion = new Companion();
}
