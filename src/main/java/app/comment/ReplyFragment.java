/*
 * Shows one parent post with its replies in a dialog and lets the user reply, edit, like, delete
 * or report replies and attach a camera or gallery image. onViewInflated reads the arguments,
 * binds the adapter and calls loadReplies; fetchReplies loads on an io thread, replaces postList
 * and puts a copy of the parent at index 0, and its main-thread observer rebinds the list. Sends,
 * edits and deletes share one shape: the row in postList changes first, the request runs on
 * Schedulers.io(), and the observer redraws and shows a toast. canInteract and pendingImagePost
 * are shared by these flows and decide whether closing goes through the discard dialog.
 */
package app.comment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import timeline.adapter.SimpleTimelineAdapter;

import app.analytics.AnalyticsTracker;

import app.api.PostActionsUrls;
import app.api.PostsUrls;

import app.base.BaseDialogFragment;
import app.base.ErrorResponse;

import app.binding.EmptyStateBinding;

import app.di.factory.SocialActionHelper;

import doubt.util.DoubtUtils;

import app.solvarex.MediaChooseFragment;
import app.solvarex.RequestCounter;

import app.model.PostClickListener;
import app.model.ResultCallback;
import app.model.StringPair;
import app.model.ToggleState;

import app.navigation.DeepLinkHandler;

import app.timeline.expand.TimelineUtils;

import com.google.gson.JsonIOException;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.doubt.model.DoubtReportResponse;
import com.torvador.modules.doubt.ui.CustomEDT;
import com.torvador.modules.doubt.workmanager.UploadImagesWorker;
import com.torvador.modules.timeline.customeTextUtils.UrlClickListener;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.modules.timeline.model.PostReplyResponse;
import com.torvador.modules.timeline.model.PostResponse;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.CPClientError;
import com.torvador.utils.EventBus;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;


import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Also receives row clicks (onPostClicked), the report screen's answer (onResult), app bus events
 * (onEvent) and link taps inside posts (onUrlClick).
 */
public class ReplyFragment extends BaseDialogFragment implements PostClickListener, ResultCallback, EventBus.Listener, UrlClickListener {
    /**
     * Read and moved only inside deleteTopic.
     */
    public String lastReplyId = null;
    /**
     * Registered in onViewInflated and unregistered in onDestroy with this same array; onEvent
     * handles the first two names, while canProceed posts the first and the third.
     */
    public final String[] EVENTS = {"compose_update", "doubt_upload_changed", "comment_Count_update"};
    public SimpleTimelineAdapter adapter;
    /**
     * Starts empty so the adapter can be built before loading; fetchReplies replaces the
     * reference, which is why its observer calls adapter.setData instead of only notifying.
     */
    public List<PostData> postList = new ArrayList<>();
    /**
     * Holds the load, send, edit and delete subscriptions so onDestroy can cancel them; each
     * method that adds to it recreates it if null.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Source of temporary ids for text-only replies: the first gets "1", the next "2", until
     * submitReply swaps in the server id.
     */
    public int newPostCounter = 0;
    /**
     * False from the moment an image is attached or a send or edit starts until that request ends
     * or the image is discarded; while false, canProceed opens the discard dialog instead of
     * closing.
     */
    public boolean canInteract = true;
    /**
     * Set in onViewInflated from source; picks primaryApi over secondaryApi, the primary URL bases
     * and CDN, shows the Edit menu entry and changes how analytics paths are built.
     */
    public boolean topicMode = false;
    public Context context;
    public EmptyStateBinding binding;
    public APIInterface primaryApi;
    public APIInterface secondaryApi;
    /**
     * Parent reply count when the screen opened; canProceed compares the current count against it.
     */
    public int lastReplyCount = 0;
    /**
     * Set when the keyboard is opened or the compose field is tapped and cleared when a send
     * starts; ReplyMenuClickListener reads it to hide the keyboard before the report screen opens.
     */
    public boolean scrolling = false;
    /**
     * Set when the parent or its reply list is missing from the server response; refreshEmptyState
     * then shows the no-content state and disables sending.
     */
    public boolean contentUnavailable = false;
    public boolean showAnim;
    public PostData parentPost;
    public String discussionId;
    public String deeplink;
    public boolean openKeyboard;
    /**
     * The attached image not yet sent: its id matches upload progress events, its cooked value is
     * the CDN address the upload targets, and a non-null value makes attach ask to discard first
     * and enables the image editor.
     */
    public PostData pendingImagePost;
    /**
     * Path of the image being attached: the camera target from prepareImageFiles, the crop output,
     * or a path resolved from a gallery URI.
     */
    public String localImagePath;
    public File cameraFile;
    /**
     * Working copy that decodeScaledBitmap rewrites as a downscaled PNG; preferred as the preview
     * source when it decodes.
     */
    public File croppedFile;
    public Dialog progressDialog;
    /**
     * True between choosing Edit in a menu and sending; onSendButton uses it to route the send to
     * sendEditedReply with editingPost.
     */
    public boolean pendingReplyEdit = false;
    public PostData editingPost = null;
    public Retrofit replyLoader;
    public Retrofit replyCreator;
    public SocialActionHelper replyDataSource;
    /**
     * Set on canProceed's first closing pass so a second close request returns false without
     * animating again.
     */
    public boolean sending = false;
    public PostData createdPost = null;
    public String contentId;
    public String contentTitle;
    public String contentType;
    public String mostLikedPid;
    /**
     * Outcome of the last fetch: 0 loaded, 1 response without the parent post, 2 request failed;
     * refreshEmptyState and updateReplyCount branch on it.
     */
    public int replyStatus;
    /**
     * Timestamp for local image file names; Locale.US keeps the digits ASCII whatever the device
     * language.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    /**
     * Opening screen code from the arguments; decides topicMode and is passed to analytics and
     * container lookups.
     */
    public int source;

    /**
     * Packs arguments that onViewInflated reads back; showKeyboard is stored under show_anim and
     * isSearch under open_kb, so they arrive as showAnim and openKeyboard respectively.
     */
    public static ReplyFragment newInstance(String contentId, String contentTitle, String contentType,
                                            String discussionId, PostData postData, String mostLikedPid, boolean showKeyboard, int source, boolean isSearch, String deeplink) {
        ReplyFragment fragment = new ReplyFragment();
        Bundle args = new Bundle();
        args.putString("content_id", contentId);
        args.putString("content_title", contentTitle);
        args.putString("content_type", contentType);
        args.putString("d_id", discussionId);
        args.putString("most_liked_pid", mostLikedPid);
        args.putBoolean("open_kb", isSearch);
        args.putBoolean("show_anim", showKeyboard);
        args.putInt("source", source);
        // The parent post must be supplied, since onViewInflated reads its id and username
        // straight away.
        args.putParcelable("comment_data", postData);
        args.putString("deeplink", deeplink);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Offline, only a toast is shown; online, the edit state is armed and the editor filled, so
     * the next send goes through sendEditedReply. The popup closes either way.
     */
    private void startEditReply(PostData post, android.widget.PopupWindow popupWindow, View v) {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
        } else {
            editingPost = post;
            pendingReplyEdit = true;
            fillEditor(post);
        }
        popupWindow.dismiss();
    }

    /**
     * Runs on an io thread from refreshAfterSend and reports through the emitter: true after the
     * server accepts the edit and the row is updated, false after a failed request, with
     * canInteract restored in both cases.
     */
    private void submitEditedReply(PostData post, ObservableEmitter<Boolean> emitter) throws java.lang.Throwable {
        try {
            JsonObject params = new JsonObject();
            params.addProperty("content_id", post.getId());
            params.addProperty("isUserEditing", true);
            params.addProperty("size", 10);
            // The body sent is the text, or only the image URL when the text is empty, or both
            // joined by three spaces; for text "hi" and image "a.png" it is "hi   a.png".
            String content = post.getRaw();
            if (TextUtils.isEmpty(content)) {
                content = post.getUrl();
            } else {
                if (!TextUtils.isEmpty(post.getUrl()))
                    content += "   " + post.getUrl();
            }
            params.addProperty("raw", content);

            // Only topicMode sends the edit; otherwise the try block finishes without emitting
            // anything.
            if (topicMode) {
                Response<?> editResponse = primaryApi.editReplyComment(params).execute();
                // A non-success response jumps to the catch, which clears the row's offline flag
                // and emits false.
                if (!editResponse.isSuccessful()) throw new Exception();

                canInteract = true;
                // Copies the accepted text and image into the matching row and clears the offline
                // flag that sendEditedReply set, stopping at the first id match.
                for (int i = 0; i < postList.size(); i++) {
                    if (!TimelineUtils.equalsNullSafe(postList.get(i).getId(), post.getId())) {
                        continue;
                    }
                    postList.get(i).setRaw(post.getRaw());
                    if (post.getUrl() != null)
                        postList.get(i).setImageLink(post.getUrl());
                    postList.get(i).setOffline(false);
                    break;
                }
                emitter.onNext(true);
                if (!emitter.isDisposed())
                    emitter.onComplete();
                return;
            }
        } catch (Exception e) {
            canInteract = true;
            for (int i = 0; i < postList.size(); i++) {
                if (TimelineUtils.equalsNullSafe(postList.get(i).getId(), post.getId())) {
                    postList.get(i).setOffline(false);
                    break;
                }
            }
            emitter.onNext(false);
            if (!emitter.isDisposed())
                emitter.onComplete();
        }
    }

    /**
     * Shows the blocking progress dialog, sends the report on an io thread and handles the answer
     * on the main thread. Only topicMode checks the response's success flag; the other branch
     * treats any response as a report that went through.
     */
    public final void reportPost(APIInterface api, JsonObject params, String post_id) {
        showProgress();
        api.reportAction(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<DoubtReportResponse>() {
            @Override
            public void onNext(DoubtReportResponse reportResponse) {
                hideProgress();
                if (topicMode) {
                    if (reportResponse == null || reportResponse.getData() == null || reportResponse.getData().getSuccess() == null
                            || !reportResponse.getData().getSuccess()) {
                        ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.something_went_wrong), ToastType.ERROR);
                        return;
                    }
                    if (postList == null) {
                        return;
                    }
                    // Finds the reported row by id, marks it flagged and hidden, then either
                    // removes it or redraws it; only the first matching row is handled.
                    int size = postList.size();
                    for (int i = 0; i < size; i++) {
                        if (!TimelineUtils.equalsNullSafe(post_id, postList.get(i).getId()))
                            continue;
                        postList.get(i).markFlagged();
                        postList.get(i).setHidden(true);

                        // Flag and hidden state are set before this check, so they stick even when
                        // the fragment is gone and the view work below is skipped.
                        if (isInvalid()) {
                            return;
                        }
                        if (!isAdded()) return;
                        // Read before the post may be removed from the list
                        String postType = TextUtils.isEmpty(postList.get(i).getUrl()) ? "text" : "scorecard";
                        // Three or more entries in flaggedByUsers, counted after markFlagged, remove
                        // the row and take one off the parent's reply count. Fewer only redraw the
                        // row.
                        if (postList.get(i).getFlaggedByUsers().size() >= 3) {
                            // Removing the row takes one off the parent's count so the header
                            // caption stays in line with the list.
                            if (parentPost != null)
                                parentPost.setReplyCount(parentPost.getReplyCount() - 1);
                            postList.remove(i);
                            // With the row gone the list may hold only the parent copy, in which
                            // case the empty view appears.
                            refreshEmptyState(true);
                            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.hiding_content_due_to_multiple_reports), ToastType.SUCCESS);
                            adapter.notifyDataSetChanged();

                        } else {
                            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.successfully_reported), ToastType.SUCCESS);
                            adapter.notifyItemChanged(i);
                        }
                        if (topicMode) {
                            AnalyticsTracker.trackReportComment(contentId, post_id, postType,
                                    TimelineUtils.getAnalyticsScreen(source), deeplink + "/" + post_id);
                        } else {
                            if (!TextUtils.isEmpty(contentId))
                                AnalyticsTracker.trackReportComment(contentId, post_id, postType,
                                        TimelineUtils.getAnalyticsScreen(source), TimelineUtils.buildSlugPath(deeplink, contentTitle, discussionId, post_id));
                        }
                        break;
                    }
                } else {
                    // Here the row is flagged and hidden but stays in the list, and the success
                    // toast shows even when no row has the id or the list is null.
                    if (postList != null) {
                        int size = postList.size();
                        for (int i = 0; i < size; i++) {
                            if (!TimelineUtils.equalsNullSafe(post_id, postList.get(i).getId()))
                                continue;
                            postList.get(i).markFlagged();
                            postList.get(i).setHidden(true);
                            if (isInvalid()) {
                                return;
                            }
                            if (!isAdded()) return;
                            adapter.notifyDataSetChanged();
                            if (topicMode) {
                                AnalyticsTracker.trackReportComment(contentId, post_id, (TextUtils.isEmpty(postList.get(i).getUrl()) ? "text" : "scorecard"),
                                        TimelineUtils.getAnalyticsScreen(source), deeplink + "/" + post_id);
                            } else {
                                if (!TextUtils.isEmpty(contentId))
                                    AnalyticsTracker.trackReportComment(contentId, post_id, (TextUtils.isEmpty(postList.get(i).getUrl()) ? "text" : "scorecard"),
                                            TimelineUtils.getAnalyticsScreen(source), TimelineUtils.buildSlugPath(deeplink, contentTitle, discussionId, post_id));
                            }
                            break;
                        }
                    }
                    ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.successfully_reported), ToastType.SUCCESS);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable error) {
                // Any failure, network errors included, only closes the progress dialog and shows
                // a generic error.
                hideProgress();
                ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.something_went_wrong), ToastType.ERROR);
            }
        });
    }

    /**
     * Adds the reply to the list straight away as an offline row, then hands it to submitReply,
     * which either confirms it with the server id or removes it again.
     */
    public final void sendNewReply() {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
            return;
        }

        // Text may be empty only when an image is pending; otherwise at least one non-space
        // character is required after trimming.
        String text = binding.commentView.composeView.getText().toString();
        if (!TextUtils.isEmpty(text))
            text = text.trim();
        if (pendingImagePost == null && (binding.commentView.composeView == null || TextUtils.isEmpty(text)
                || text.length() < 1)) {
            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.please_enter_min_1_char), ToastType.ERROR);
            return;
        }
        // One reply at a time: an earlier reply or edit still marked offline blocks this one.
        if (hasPendingUpload()) {
            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.please_wait_until_the_current_reply_is_uploaded), ToastType.ERROR);
            return;
        }
        PostData post;
        if (pendingImagePost == null) {
            // Text-only replies get the next counter value as a temporary id, e.g. "3" for the
            // third text-only reply sent from this screen.
            post = new PostData(Integer.toString(++newPostCounter), discussionId, MainApp.getInstance().getUserName(),
                    MainApp.getInstance().getUserId(), text, (System.currentTimeMillis() / 1000L), true);
        } else {
            // Image replies reuse the attached image's local id and take the CDN address built in
            // setImagePreview as their image link.
            post = new PostData(pendingImagePost.getId(), discussionId, MainApp.getInstance().getUserName(),
                    MainApp.getInstance().getUserId(), text, (System.currentTimeMillis() / 1000L), true);
            post.setImageLink(pendingImagePost.getCooked());
            post.setBitmap(pendingImagePost.getBitmap());
            // Clearing pendingImagePost and hiding the preview here lets the next attach start
            // without the discard prompt.
            pendingImagePost = null;
            binding.commentView.uploadImageView.setVisibility(View.GONE);
            binding.commentView.uploadCancel.setVisibility(View.GONE);
        }
        // The row is shown and the editor cleared before the request, so a failed send removes the
        // row rather than leaving the text in the field.
        postList.add(post);
        adapter.notifyDataSetChanged();
        refreshEmptyState(true);
        binding.commentView.composeView.setText("");
        submitReply(post);
    }

    /**
     * Records a posted reply; extra is "text" or "image" as passed by submitReply, and it runs on
     * that method's io thread. Outside topicMode nothing is recorded when contentId is empty.
     */
    public final void trackReplyEvent(String postId, String extra) {
        if (topicMode) {
            AnalyticsTracker.trackCommunityEvent("reply_comment", contentId, extra, TimelineUtils.getAnalyticsScreen(source),
                    contentTitle, "comment_posted", parentPost.getId(), contentType, deeplink + "/" + postId,
                    discussionId, postId, "", "");
        } else {
            if (!TextUtils.isEmpty(contentId))
                AnalyticsTracker.trackCommunityEvent("reply_comment", contentId, extra, TimelineUtils.getAnalyticsScreen(source),
                        contentTitle, "comment_posted", parentPost.getId(), contentType, TimelineUtils.buildSlugPath(deeplink, contentTitle, discussionId, postId),
                        discussionId, postId, "", "");
        }
    }

    /**
     * action picks what follows Discard: 0 only drops the image, 1 closes the screen through
     * canProceed, 2 restarts the attach flow through onAttachClicked. Because canInteract is set
     * true and pendingImagePost null first, canProceed then closes instead of reopening this
     * dialog, and onAttachClicked goes straight to permissions.
     */
    public final void showDiscardDialog(final int action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
        builder.setCancelable(false);
        builder.setTitle(getBaseActivity().getResources().getString(R.string.discard_post));
        builder.setMessage(getBaseActivity().getResources().getString(R.string.discard_post_des))
                .setNegativeButton(getBaseActivity().getResources().getString(R.string.cancel_dialog_button),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(getBaseActivity().getResources().getString(R.string.discard).toUpperCase(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                canInteract = true;
                                // While editing, discarding also drops the edited post's existing
                                // image link.
                                if (editingPost != null && pendingReplyEdit)
                                    editingPost.setImageLink(null);
                                pendingImagePost = null;
                                binding.commentView.uploadCancel.setVisibility(View.GONE);
                                binding.commentView.uploadImageView.setVisibility(View.GONE);
                                binding.commentView.progressBar.setVisibility(View.GONE);
                                if (action == 1) {
                                    canProceed();
                                } else if (action == 2) {
                                    onAttachClicked();
                                }
                                dialog.dismiss();
                            }
                        });

        // This later call overrides setCancelable(false), so back and outside taps close the
        // dialog.
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Dialog buttons exist only after show(), which is why the colours are set after it.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(getBaseActivity().getResources().getColor(R.color.grey_medium4));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(getBaseActivity().getResources().getColor(R.color.videoProgressBar));
    }

    /**
     * Creates one non-cancelable dialog on first use and reuses it afterwards; callers close it
     * with hideProgress.
     */
    public final void showProgress() {
        if (progressDialog == null) {
            progressDialog = new Dialog(getBaseActivity());
            progressDialog.setContentView(R.layout.progress_laoder);
            progressDialog.setCancelable(false);
            Window d = progressDialog.getWindow();
            d.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.show();
    }

    /**
     * Asks for camera and storage together; all granted starts the camera flow, a permanent denial
     * offers the settings screen, and a plain denial does nothing. The application context stands
     * in when no context is set yet.
     */
    public final void requestCameraPermissions() {
        if (context == null)
            context = MainApp.getInstance();

        Dexter.withContext(context)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted())
                    launchCameraFlow();

                if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionSettingsDialog(getString(R.string.permission_dialog_camera_storage));
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues the request without showing a rationale first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Offers a shortcut to this app's system details page, addressed with a package: URI, where
     * permissions can be turned on.
     */
    public final void showPermissionSettingsDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
        builder.setTitle(getBaseActivity().getResources().getString(R.string.permission));
        builder.setMessage(msg)
                .setPositiveButton(getBaseActivity().getResources().getString(R.string.settings).toUpperCase(),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getBaseActivity().getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getBaseActivity().startActivity(intent);
                            }
                        }).setNegativeButton(getBaseActivity().getResources().getString(R.string.cancel).toUpperCase(), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Row callback: type 1 is the like button and type 2 opens the overflow menu; other types are
     * ignored.
     */
    @Override
    public void onPostClicked(View view, PostData post, int type) {
        switch (type) {
            case 1:
                toggleLike(post);
                break;
            case 2:
                showCommentMenu(view, post);
                break;
        }
    }

    /**
     * Builds the header caption from the parent's reply count: 0 or no parent reads as an
     * invitation to reply, 1 uses the singular text, and 5 fills the count text with 5.
     */
    public final void updateReplyCount() {
        String caption;
        if (parentPost == null || parentPost.getReplyCount() == 0)
            caption = getBaseActivity().getResources().getString(R.string.be_the_first_one_to_reply);
        else if (parentPost.getReplyCount() == 1)
            caption = getBaseActivity().getResources().getString(R.string.one_reply);
        else
            caption = getBaseActivity().getResources().getString(R.string.count_reply, parentPost.getReplyCount());

        // Keeps the parent copy at index 0 in step with the parent's count, redrawing just that
        // row.
        if (postList != null && postList.size() > 0) {
            if (TimelineUtils.equalsNullSafe(postList.get(0).getId(), parentPost.getId())) {
                postList.get(0).setReplyCount(parentPost.getReplyCount());
                adapter.notifyItemChanged(0);
            }
        }

        // The header shows after a successful load or when content is missing, and hides after a
        // failed request.
        if (replyStatus == 0) {
            binding.headerText.setVisibility(View.VISIBLE);
        } else if (contentUnavailable) {
            binding.headerText.setVisibility(View.VISIBLE);
        } else {
            binding.headerText.setVisibility(View.GONE);
        }

        binding.headerText.setText(caption);
    }

    /**
     * Applies the editor text and any new image to post, marks its row offline and selected, and
     * sends the edit. canInteract stays false until the edit request finishes, so closing goes
     * through the discard dialog.
     */
    public final void sendEditedReply(PostData post) {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
            return;
        }
        // An edit may leave the text empty when the post keeps an image or a new one is attached.
        if (pendingImagePost == null && TextUtils.isEmpty(post.getUrl()) &&
                (binding.commentView.composeView == null || TextUtils.isEmpty(binding.commentView.composeView.getText().toString().trim()))) {
            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.please_enter_min_1_char), ToastType.ERROR);
            return;
        }
        // Outside topicMode this returns without a toast.
        if (hasPendingUpload()) {
            if (topicMode)
                ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.please_wait_until_the_current_answer_is_uploaded), ToastType.ERROR);
            return;
        }
        // Cleared only after all checks pass, so a rejected attempt keeps the edit armed for the
        // next send.
        pendingReplyEdit = false;
        // Text goes into editingPost, which onSendButton passes in as post.
        editingPost.setRaw(binding.commentView.composeView.getText().toString().trim());
        binding.commentView.composeView.setText("");
        // A newly attached image replaces the old one, its CDN address becoming the link.
        if (pendingImagePost != null) {
            post.setImageLink(pendingImagePost.getCooked());
            post.setBitmap(pendingImagePost.getBitmap());
            pendingImagePost = null;
        }

        binding.commentView.uploadImageView.setVisibility(View.GONE);
        binding.commentView.uploadCancel.setVisibility(View.GONE);
        Utils.hideKeyboardSafe(getBaseActivity());

        scrolling = false;
        canInteract = false;
        // The row is marked offline and selected while the edit is in flight; submitEditedReply
        // clears the offline flag whatever the outcome.
        for (int i = 0; i < postList.size(); i++) {
            if (!TimelineUtils.equalsNullSafe(postList.get(i).getId(), post.getId())) {
                continue;
            }
            postList.get(i).setRaw(post.getRaw());
            if (post.getUrl() != null)
                postList.get(i).setImageLink(post.getUrl());
            postList.get(i).setOffline(true);
            postList.get(i).setSelected(true);
            break;
        }

        // Rebinds before refreshAfterSend so the offline look appears before the request starts.
        adapter.setDataAndRefresh(postList);
        refreshAfterSend(post);
    }

    /**
     * Links the deep-link handler accepts open inside the app and this dialog closes; any other
     * link opens in the in-app web view with the app name as title.
     */
    @Override
    public void onUrlClick(View widget, String url) {
        if (!DeepLinkHandler.getInstance().handleDeepLink(Uri.parse(url), getBaseActivity()))
            WebViewActivity.open(getBaseActivity(), getBaseActivity().getResources().getString(com.razorpay.R.string.app_name), url, R.string.A_NONE);
        else {
            dismiss();
        }
    }

    /**
     * Copies display and count fields from src onto dst. The id is not copied, so dst keeps its
     * own; fetchReplies uses this to refresh parentPost, and createReplyPlaceholder to build the
     * list's header row.
     */
    public final void copyPostFields(PostData src, PostData dst) {
        dst.setTopicId(src.getTopicId());
        dst.setName(src.getName());
        dst.setUsername(src.getUsername());
        dst.setAvatarTemplate(src.getAvatarTemplate());
        dst.setCreatedAt(src.getCreatedAt());
        dst.setUpdatedAt(src.getUpdatedAt());
        dst.setReads(src.getReads());
        dst.setRaw(src.raw);
        dst.setOffline(src.isOffline());
        dst.setLikedByUsers(src.getLikedByUsers());
        dst.setFlaggedByUsers(src.getFlaggedByUsers());
        dst.setLikeCount(src.getLikes());
        dst.setAcceptedAnswer(src.isAcceptedAnswer());
        dst.setHidden(src.isHidden());
        dst.setReplyCount(src.getReplyCount());
        dst.setPostNumber(src.getPostNumber());
        dst.setLinkCounts(src.getLinkCounts());
        dst.setHasImage(src.hasImage());
        dst.setIndex(src.getIndex());
    }

    /**
     * Starts an image attachment: shows the preview and spinner, creates pendingImagePost with a
     * fresh local id, chooses the CDN address it will have and queues the background upload.
     * canInteract goes false so closing asks first.
     */
    public final void setImagePreview(Bitmap bitmap, boolean isEdited) {
        canInteract = false;
        binding.commentView.uploadCancel.setVisibility(View.VISIBLE);
        binding.commentView.uploadImageView.setVisibility(View.VISIBLE);
        binding.commentView.progressBar.setVisibility(View.VISIBLE);

        String id = DoubtUtils.nextLocalId();
        pendingImagePost = new PostData(id, discussionId, MainApp.getInstance().getUserName(),
                MainApp.getInstance().getUserId(), null, (System.currentTimeMillis() / 1000L), true);
        pendingImagePost.setBitmap(bitmap);
        String extension;
        // The cropped PNG is used when decodeScaledBitmap produced it; otherwise the original path
        // and its own extension.
        if (croppedFile != null && isEdited) {
            pendingImagePost.setImageLink(croppedFile.getAbsolutePath());
            extension = "png";
        } else {
            // The extension is whatever follows the last dot, e.g. "/a/b/photo.jpg" gives "jpg"; a
            // path with no dot yields the whole path.
            extension = localImagePath.substring(localImagePath.lastIndexOf(".") + 1);
            pendingImagePost.setImageLink(localImagePath);
        }
        // Remote name is the date folder, "image_", the current milliseconds and the extension;
        // the CDN base in front of it becomes the cooked address.
        String fileName = DoubtUtils.getDateFolderPath()
                + "image_"
                + System.currentTimeMillis()
                + "." + extension;
        if (topicMode) {
            pendingImagePost.setCooked(AppConfig.getInstance().getDoubtS3Cdn() + fileName);
        } else {
            pendingImagePost.setCooked(AppConfig.getInstance().getLcsS3AssetsCdn() + fileName);
        }
        binding.commentView.uploadImageView.setImageBitmap(bitmap);
        binding.recyclerView.smoothScrollToPosition(postList.size());
        // The upload worker reports through doubt_upload_changed events keyed by this id, which
        // onEvent uses to hide the spinner.
        UploadImagesWorker.companion.enqueueUpload(pendingImagePost.getUrl(), id, fileName, topicMode, false);
        RequestCounter.getInstance().increment();
    }

    /**
     * Copies in to out in one channel transfer; a missing source returns without creating out.
     */
    public final void copyFile(File in, File out) throws IOException {
        if (!in.exists()) return;
        FileChannel inChannel = new FileInputStream(in).getChannel();
        FileChannel outChannel = new FileOutputStream(out).getChannel();
        if (outChannel != null && inChannel != null)
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        if (inChannel != null)
            inChannel.close();
        if (outChannel != null)
            outChannel.close();
    }

    /**
     * Chooses a folder (shared external storage up to Android 9, the app's private files
     * otherwise), builds two timestamped PNG paths, creates the empty camera file and points
     * localImagePath at it.
     */
    public final void prepareImageFiles() {
        // Installs a VM policy built with no options, replacing whatever policy was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        File folder;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            folder = new File(Environment.getExternalStorageDirectory(), "/torvador/Sent/");
        } else {
            folder = new File(getBaseActivity().getApplicationContext().getFilesDir(), "/torvador/Sent/");
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String imagePath = folder.getAbsolutePath() + "IMAGE_" + dateFormat.format(new Date()) + ".png";
        // Both names use the same timestamp format; only the camera file is created on disk here.
        String croppedImagePath = folder.getAbsolutePath() + "IMAGE_COM_" + dateFormat.format(new Date()) + ".png";
        croppedFile = new File(croppedImagePath);
        cameraFile = new File(imagePath);
        try {
            cameraFile.createNewFile();
        } catch (IOException ignored) {
        }

        localImagePath = cameraFile.getAbsolutePath();
    }

    /**
     * Decodes file downscaled so neither side exceeds about 1024 pixels, applies orientation using
     * localImagePath, writes the result to croppedFile as PNG and returns it; null means decoding
     * failed.
     */
    public final Bitmap decodeScaledBitmap(File file) {
        int scale = 1;
        final int REQUIRED_SIZE = 1024;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        FileInputStream stream2;
        try {
            stream2 = new FileInputStream(file);
            BitmapFactory.decodeStream(stream2, null, o);
            stream2.close();
        } catch (Exception ignored) {
        }
        // Picks the smallest power of two that brings the longer side to 1024 or below. For a
        // 3000-pixel side: 1024/3000 ≈ 0.341, log(0.341)/log(0.5) ≈ 1.55, ceil gives 2, so the
        // sample size is 4 and the result is 750 pixels. Images of 1024 or smaller keep a scale of
        // 1.
        if (o.outHeight > REQUIRED_SIZE || o.outWidth > REQUIRED_SIZE) {
            scale = (int) Math.pow(2, (int) Math.ceil(Math.log(REQUIRED_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize makes the decoder skip pixels, so the full-size image is never held in
        // memory.
        options.inSampleSize = scale;
        Bitmap bitmap = DoubtUtils.fixImageOrientation(null, localImagePath);
        try {
            FileInputStream stream = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
        } catch (Exception ignored) {
        }
        try {
            bitmap = DoubtUtils.fixImageOrientation(bitmap, localImagePath);
            // croppedFile is overwritten whichever file was decoded, so onActivityResult's
            // fallback decode also replaces it.
            FileOutputStream out = new FileOutputStream(croppedFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Opens the keyboard and loads post into the compose bar: its image, if any, into the preview
     * and its content text, trimmed, with the cursor at the end.
     */
    public final void fillEditor(PostData post) {
        Utils.toggleKeyboard(getActivity());
        binding.recyclerView.scrollToPosition(postList.size() - 1);
        if (!TextUtils.isEmpty(post.getUrl())) {
            binding.commentView.uploadImageView.setImageURI(Uri.parse(post.getUrl()));
            binding.commentView.uploadCancel.setVisibility(View.VISIBLE);
            binding.commentView.uploadImageView.setVisibility(View.VISIBLE);
        } else {
            binding.commentView.uploadCancel.setVisibility(View.GONE);
            binding.commentView.uploadImageView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(post.buildContentText())) {
            // Drops leftover spans before the new text goes in.
            binding.commentView.composeView.getText().clearSpans();
            binding.commentView.composeView.setText(post.buildContentText().trim());
            binding.commentView.composeView.setSelection(post.buildContentText().trim().length());
        }

    }

    /**
     * Loads the parent and its replies off the main thread and updates replyStatus,
     * contentUnavailable, parentPost and postList there; the main-thread observer then binds the
     * list, scrolls and refreshes the empty state. Each path in the try and catch emits false
     * once, so onError is left empty.
     */
    public final void fetchReplies() {
        Disposable replyLoadDispose = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                try {
                    Response<PostReplyResponse> fetchResponse;
                    if (topicMode) {
                        fetchResponse = primaryApi.fetchReplies(parentPost.getId()).execute();
                    } else {
                        fetchResponse = secondaryApi.fetchReplies(parentPost.getId()).execute();
                    }
                    // A non-success status goes to the catch and marks replyStatus 2.
                    if (!fetchResponse.isSuccessful()) throw new Exception();
                    // No parent post in the body leaves postList untouched and marks the content
                    // unavailable.
                    if (fetchResponse.body() == null || fetchResponse.body().getPostDataList() == null ||
                            fetchResponse.body().getPostDataList().size() <= 0 || fetchResponse.body().getPostDataList().get(0) == null) {
                        replyStatus = 1;
                        contentUnavailable = true;
                    } else {
                        replyStatus = 0;
                        contentUnavailable = false;
                        copyPostFields(fetchResponse.body().getPostDataList().get(0), parentPost);

                        // Example: a parent with three replies ends as a four-item list with the
                        // parent copy at index 0.
                        if (fetchResponse.body().getReplyDataList() != null)
                            postList = fetchResponse.body().getReplyDataList();
                        else {
                            // A missing reply list still counts as loaded but marks the content
                            // unavailable.
                            contentUnavailable = true;
                            postList = new ArrayList<>();
                        }
                        parentPost.setChildPosts(postList);
                        // onPause, onResume and updateReplyCount rely on index 0 holding a post
                        // with the parent's id.
                        postList.add(0, createReplyPlaceholder());
                    }
                    emitter.onNext(false);
                    if (!emitter.isDisposed()) emitter.onComplete();
                } catch (Exception e) {
                    replyStatus = 2;
                    emitter.onNext(false);
                    if (!emitter.isDisposed()) emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean obj) {
                if (isInvalid()) {
                    return;
                }
                if (!isAdded()) return;
                adapter.setData(postList);
                // With showAnim set and the most-liked reply present, the list opens on that reply
                // and highlights it; otherwise it opens at the end.
                int index = findMostLikedIndex();
                if (showAnim && index != -1) {
                    binding.recyclerView.scrollToPosition(index);
                    adapter.setSelectedPosition(index);
                } else {
                    binding.recyclerView.scrollToPosition(postList.size() - 1);
                }
                if (getBaseActivity() != null) {
                    // A most-liked id absent from the loaded list gets a "no longer available"
                    // toast.
                    if (!TextUtils.isEmpty(mostLikedPid) && isMostLikedMissing()) {
                        ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.the_reply_is_no_longer_available), ToastType.ERROR);
                    }
                }
                adapter.notifyDataSetChanged();
                refreshEmptyState(true);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable error) {

            }
        });
        // Tracked so onDestroy stops the request and its callback.
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(replyLoadDispose);
    }

    /**
     * Builds the header row: a new post carrying the parent's id plus its copied fields.
     */
    public final PostData createReplyPlaceholder() {
        PostData post = new PostData(parentPost.getId());
        copyPostFields(parentPost, post);
        return post;
    }

    /**
     * Index of the post whose id equals mostLikedPid, or -1 when absent or when postList is null.
     */
    public final int findParentIndex() {
        if (postList == null) return -1;

        for (int i = 0; i < postList.size(); i++) {
            if (TimelineUtils.equalsNullSafe(postList.get(i).getId(), mostLikedPid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search as findParentIndex without the null check on postList.
     */
    public final int findMostLikedIndex() {
        for (int i = 0; i < postList.size(); i++) {
            if (TimelineUtils.equalsNullSafe(mostLikedPid, postList.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Resolves a document URI to a file path through MediaStore: the part after the colon, e.g.
     * "42" from "image:42", is looked up as the image _id and its DATA column returned. Any
     * failure, such as a URI that is not a document or has no colon, gives an empty string.
     */
    public String getPathFromUri(Uri uri) {
        String path = "";
        try {
            String id = DocumentsContract.getDocumentId(uri);
            String[] split = id.split(":");
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String selection = "_id=?";
            String[] selectionArgs = new String[]{split[1]};

            String[] column = {MediaStore.Images.Media.DATA};
            Cursor cursor = getBaseActivity().getContentResolver().
                    query(contentUri, column, selection, selectionArgs,
                            null);
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                path = cursor.getString(columnIndex);
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return path;
    }

    public final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Popup with two entries. The first reads delete for own replies, already reported in the
     * report colour when this user is in the flag list, and report otherwise, and its tap goes to
     * ReplyMenuClickListener. Edit shows only for own replies in topicMode.
     */
    public final void showCommentMenu(View view, PostData post) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getBaseActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View content = layoutInflater.inflate(R.layout.comment_menu_tuple, null);

        final android.widget.PopupWindow popupWindow = new android.widget.PopupWindow(getBaseActivity());
        TextView deleteButton = content.findViewById(R.id.menu_item_delete);
        TextView editButton = content.findViewById(R.id.menu_item_edit);
        String label;
        // Ownership is decided by comparing the post's username with the current user id, ignoring
        // case.
        if (!TextUtils.isEmpty(post.getUsername()) && post.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())) {
            label = getString(R.string.delete_reply);
        } else if (post.getFlaggedByUsers() != null && post.getFlaggedByUsers().contains(MainApp.getInstance().getUserId())) {
            label = getString(R.string.already_reported);
            deleteButton.setTextColor(getResources().getColor(R.color.report_text));
        } else
            label = getString(R.string.report_post);
        if (MainApp.getInstance().getUserId().equalsIgnoreCase(post.getUsername()) && topicMode) {
            editButton.setVisibility(View.VISIBLE);
            editButton.setText(getResources().getString(R.string.edit_reply));
        } else {
            editButton.setVisibility(View.GONE);
        }

        deleteButton.setText(label);

        content.findViewById(R.id.menu_item_edit).setOnClickListener(v -> startEditReply(post, popupWindow, v));
        content.findViewById(R.id.menu_item_delete).setOnClickListener(new ReplyMenuClickListener(this, post, popupWindow));

        popupWindow.setContentView(content);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(view);
    }

    /**
     * Online, shows the spinner and fetches. Offline, shows the final state for whatever postList
     * holds, scrolls and toasts the missing connection after 200 ms.
     */
    public final void loadReplies() {
        if (Utils.hasActiveNetwork()) {
            refreshEmptyState(false);
            fetchReplies();
        } else {
            refreshEmptyState(true);

            // findParentIndex looks up mostLikedPid here, as findMostLikedIndex does after a
            // fetch.
            int index = findParentIndex();
            if (showAnim && index >= 0) {
                binding.recyclerView.scrollToPosition(index);
            } else {
                binding.recyclerView.scrollToPosition(postList.size() - 1);
            }

            MainApp.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
                }
            }, 200);
        }
    }

    /**
     * false shows only the spinner. true picks the list or the empty view by how many regular
     * posts postList holds, chooses the empty message from network state, replyStatus and
     * contentUnavailable, and ends by refreshing the header.
     */
    public final void refreshEmptyState(boolean isLoadingFinished) {
        if (isLoadingFinished) {
            if (TimelineUtils.countRegularPosts(postList) == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.reloadView.setVisibility(View.GONE);
                if (Utils.hasActiveNetwork()) {
                    // replyStatus 0 with no regular posts invites the first reply; 2 offers reload
                    // with an error.
                    if (replyStatus == 0) {
                        binding.emptyTextView.setText(getBaseActivity().getResources().getString(R.string.be_the_first_one_to_reply));
                    } else if (replyStatus == 2) {
                        binding.reloadView.setVisibility(View.VISIBLE);
                        binding.emptyTextView.setText(getBaseActivity().getResources().getString(R.string.something_went_wrong));
                    } else {
                        // With content missing the send button is greyed out and loses its click
                        // listener; later loads in this view do not restore it.
                        if (contentUnavailable) {
                            binding.emptyTextView.setVisibility(View.GONE);
                            binding.emptyTitleView.setVisibility(View.VISIBLE);
                            binding.emptySubtitleView.setVisibility(View.VISIBLE);
                            binding.commentView.sendImg.setImageResource(R.drawable.ic_disable_send_circle);
                            binding.commentView.send.setOnClickListener(null);
                            binding.emptyTitleView.setText(getString(R.string.no_content_found));
                            binding.emptySubtitleView.setText(getBaseActivity().getResources().getString(R.string.content_not_available));
                            binding.emptyImage.setImageResource(R.drawable.ic_no_filter_data);
                        } else {
                            binding.emptyTextView.setVisibility(View.VISIBLE);
                            binding.emptyTitleView.setVisibility(View.GONE);
                            binding.emptySubtitleView.setVisibility(View.GONE);
                            binding.emptyImage.setImageResource(R.drawable.ic_desktop_solid);
                            binding.emptyTextView.setText(getBaseActivity().getResources().getString(R.string.the_page_doesnt_exist));
                        }
                    }
                } else {
                    // Offline with nothing to show: reload button and a no-connection message.
                    binding.reloadView.setVisibility(View.VISIBLE);
                    binding.emptyTextView.setText(getBaseActivity().getResources().getString(R.string.no_internate_connection));
                }
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
            binding.progressBar.setVisibility(View.GONE);
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
        }
        updateReplyCount();
    }

    /**
     * Also true when the list is null or empty.
     */
    public final boolean isMostLikedMissing() {
        if (postList == null || postList.size() == 0) return true;
        for (PostData item : postList) {
            if (TimelineUtils.equalsNullSafe(item.getId(), mostLikedPid)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when any post other than the four fixed ids is still offline; sendNewReply and
     * sendEditedReply refuse to start another request while it is.
     */
    public final boolean hasPendingUpload() {
        if (postList != null) {
            for (PostData post : postList) {
                if (post.isOffline()
                        && !TimelineUtils.equalsNullSafe(post.getId(), "-10001")
                        && !TimelineUtils.equalsNullSafe(post.getId(), "-10002")
                        && !TimelineUtils.equalsNullSafe(post.getId(), "-10003")
                        && !TimelineUtils.equalsNullSafe(post.getId(), "-10004")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getStyleRes() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.reply_fragment;
    }

    /**
     * Sets up the screen: injection and event registration, arguments, topicMode, adapter, the
     * first load, the compose bar for blocked or normal users, and click listeners. The
     * comment_data argument must be present, since its id is read here.
     */
    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        MainApp.getInstance().getAppComponent().inject(this);
        MainApp.getInstance().getAppHelper().register(this, EVENTS);
        binding = EmptyStateBinding.bind(view);
        context = getBaseActivity();
        Bundle args = getArguments();
        discussionId = args.getString("d_id");
        contentId = args.getString("content_id", null);
        contentTitle = args.getString("content_title", null);
        contentType = args.getString("content_type", null);
        mostLikedPid = args.getString("most_liked_pid");
        source = args.getInt("source", 0);
        openKeyboard = args.getBoolean("open_kb", false);
        showAnim = args.getBoolean("show_anim", false);
        parentPost = args.getParcelable("comment_data");
        deeplink = args.getString("deeplink");

        // These source codes switch the screen to topicMode.
        if (source == 7 || source == 10 || source == 13 || source == 22 || source == 20 || source == 19
                || source == 21 || source == 18) {
            topicMode = true;
        }

        // Built on the still-empty postList; fetchReplies later hands it the loaded list.
        adapter = new SimpleTimelineAdapter(getBaseActivity(), postList, -1, this, source,
                parentPost.getId(), parentPost.getUsername(), topicMode, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        binding.recyclerView.setAdapter(adapter);

        // Baseline for the count change canProceed reports on close.
        lastReplyCount = parentPost.getReplyCount();
        loadReplies();
        // Blocked users see a banner instead of the compose bar, with separate text for app mode 1
        // and any other mode.
        if (MainApp.getInstance().getBooleanPref("is_user_blocked", false)) {
            binding.commentView.getRoot().setVisibility(View.GONE);
            binding.blockedView.setVisibility(View.VISIBLE);
            if (MainApp.getInstance().getAppMode() == 1) {
                binding.blockedView.setText(Html.fromHtml(getBaseActivity().getResources()
                        .getString(R.string.blocked_txt_day,
                                getBaseActivity().getResources().getString(R.string.blocked_txt4), Utils.getStringRes(R.string.blocked_txt5))));
            } else {
                binding.blockedView.setText(Html.fromHtml(getBaseActivity().getResources()
                        .getString(R.string.blocked_txt_night,
                                getBaseActivity().getResources().getString(R.string.blocked_txt4), Utils.getStringRes(R.string.blocked_txt5))));
            }
        } else {
            binding.commentView.getRoot().setVisibility(View.VISIBLE);
            binding.blockedView.setVisibility(View.GONE);
            // Opening with the keyboard focuses the field and sets scrolling, so a report from the
            // menu hides the keyboard first.
            if (openKeyboard) {
                Utils.toggleKeyboard(getBaseActivity());
                scrolling = true;
                binding.commentView.composeView.requestFocus();
            }
        }
        binding.commentView.composeView.setHint(getBaseActivity().getResources().getString(R.string.add_a_reply));
        // Shows the cursor again after a back press hid it; returning false keeps normal touch
        // handling.
        binding.commentView.composeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!binding.commentView.composeView.isCursorVisible())
                    binding.commentView.composeView.setCursorVisible(true);
                return false;
            }
        });
        // Back while the keyboard is up drops focus and hides the cursor.
        binding.commentView.composeView.setOnKeyPreImeListener(new CustomEDT.KeyPreImeListener() {
            @Override
            public void onBackPressed() {
                binding.commentView.composeView.clearFocus();
                binding.commentView.composeView.setCursorVisible(false);
            }
        });
        binding.blockedView.setOnClickListener(this::onAuthClicked);
        binding.closeView.setOnClickListener(this::onDiscardClicked);
        binding.contentLayout.setOnClickListener(this::onTextChangeClicked);
        binding.commentView.composeView.setOnClickListener(this::onScrollDownClicked);
        binding.commentView.send.setOnClickListener(this::onSendClicked);
        binding.commentView.addImage.setOnClickListener(this::onAttachButtonClicked);
        binding.commentView.uploadCancel.setOnClickListener(this::onDefaultDiscardClicked);
        binding.commentView.uploadImageView.setOnClickListener(this::onImageEditorClicked);
        binding.reloadView.setOnClickListener(this::onRetryClicked);
        // Starts with an empty field and no edit armed.
        binding.commentView.composeView.setText("");
        editingPost = null;
    }

    /**
     * Handles bus events on the main handler. compose_update fills the field with the draft text.
     * doubt_upload_changed carries a Pair of id and a Pair whose first value is a code; only code
     * 1010 for the current pending image hides the spinner and clears its offline flag.
     */
    @Override
    public void onEvent(String event, Object param) {
        if (event.equals("compose_update")) {
            MainApp.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    String text = (String) param;
                    if (binding != null && !TextUtils.isEmpty(text)) {
                        binding.commentView.composeView.setText(text);
                        if (openKeyboard) {
                            binding.commentView.composeView.requestFocus();
                            binding.commentView.composeView.setSelection(text.length());
                        }
                    }
                }
            });
        } else if (event.equals("doubt_upload_changed")) {
            Pair update = (Pair) param;
            String id = (String) update.first;
            Pair progress = (Pair) update.second;
            int code = (int) progress.first;
            // Events for other uploads or other codes are ignored.
            if (pendingImagePost != null && TimelineUtils.equalsNullSafe(pendingImagePost.getId(), id) && code == 1010) {
                MainApp.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        binding.commentView.progressBar.setVisibility(View.GONE);
                        pendingImagePost.setOffline(false);
                    }
                });
            }
        }
    }

    /**
     * Fire-and-forget: the response and any error are dropped and the subscription is not tracked.
     */
    public final void likeReply(String url, APIInterface apiInterface, JsonObject params) {
        apiInterface.likeCommentReply(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Called to close the screen; returns true once handled. With interaction blocked it opens the
     * discard dialog instead; otherwise it publishes the draft and, in topicMode, the reply count
     * change, hides the keyboard and slides the bottom view out, dismissing when the animation
     * ends.
     */
    @Override
    public boolean canProceed() {
        if (!canInteract) {
            showDiscardDialog(1);
            return true;
        }
        // A second call while already closing returns false.
        if (sending) return false;
        sending = true;

        // Update draft input
        if (binding != null) {
            MainApp.getInstance().getAppHelper().post("compose_update", binding.commentView.composeView.getText().toString());
        }

        // Report how much the reply count changed while this screen was open
        if (topicMode) {
            // Example: opened at 5 and now 7 posts selected true with count 2; now 4 posts
            // selected false with count 1; an unchanged count posts a fresh ToggleState with
            // nothing set.
            ToggleState state = new ToggleState();
            if (parentPost.getReplyCount() > lastReplyCount) {
                state.setSelected(true);
                state.setCount(parentPost.getReplyCount() - lastReplyCount);
            } else if (parentPost.getReplyCount() < lastReplyCount) {
                state.setSelected(false);
                state.setCount(lastReplyCount - parentPost.getReplyCount());
            }
            MainApp.getInstance().getAppHelper().post("comment_Count_update", state);
        }

        binding.contentLayout.setBackground(getBaseActivity().getResources().getDrawable(R.color.transparent));
        Utils.hideKeyboardSafe(getBaseActivity());

        Animation animation = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down_200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal waits for the slide-out to finish.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        binding.bottomView.startAnimation(animation);
        return true;
    }

    /**
     * Reload button: spinner on, empty view off, then fetch again.
     */
    public void retryLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
        fetchReplies();
    }

    /**
     * An edit in progress is sent as an edit; sendEditedReply clears pendingReplyEdit once the
     * edit passes its checks.
     */
    public void onSendButton() {
        // Hides the upload spinner before routing.
        binding.commentView.progressBar.setVisibility(View.GONE);
        if (pendingReplyEdit) {
            sendEditedReply(editingPost);
            return;
        }
        sendNewReply();
    }

    /**
     * Handles the crop result (203, read with CropImage.getActivityResult) and 535. A path is
     * taken from the crop, else from the picked URI; the file is copied to croppedFile and
     * decoded, falling back to the original when that fails. 203 or a result without a URI goes to
     * the preview; a picked URI is handed to CropImage for cropping instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results do nothing.
        if (resultCode == Activity.RESULT_CANCELED) return;

        if (requestCode == 203 || requestCode == 535) {
            if (requestCode == 203) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();
                    localImagePath = resultUri.getPath();
                }
            }

            // The picked URI is used only when no path is set yet; the crop copy then goes under
            // external storage.
            if (TextUtils.isEmpty(localImagePath) && data != null) {
                localImagePath = getPathFromUri(data.getData());
                cameraFile = new File(localImagePath);
                String croppedImagePath = Environment.getExternalStorageDirectory() + "/torvador/Sent/IMAGE_COM_" + dateFormat.format(new Date()) + ".png";
                croppedFile = new File(croppedImagePath);
            }

            // Stops when no path could be resolved.
            if (TextUtils.isEmpty(localImagePath))
                return;

            cameraFile = new File(localImagePath);
            try {
                copyFile(cameraFile, croppedFile);
            } catch (Exception ignored) {
            }
            Bitmap compressedBitmap;
            boolean isEdited = true;
            // isEdited tells setImagePreview whether croppedFile holds the image.
            compressedBitmap = decodeScaledBitmap(croppedFile);
            if (compressedBitmap == null) {
                isEdited = false;
                compressedBitmap = decodeScaledBitmap(cameraFile);
            }
            if (requestCode == 203 || (data == null || data.getData() == null)) {
                setImagePreview(compressedBitmap, isEdited);
            } else {
                CropImage.activity(data.getData()).start(getBaseActivity());
            }
        }
    }

    /**
     * Stops pending requests and their callbacks, then unregisters from the events.
     */
    @Override
    public void onDestroy() {
        if (disposables != null && (!disposables.isDisposed()))
            disposables.dispose();
        MainApp.getInstance().getAppHelper().unregister(this, EVENTS);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Async callbacks must check isInvalid or isAdded before touching views, since binding is
        // null from here on.
        binding = null;
    }

    /**
     * Folds the header row back into parentPost before leaving: its like count and likers are
     * copied over, the header is removed and offline replies dropped, then parentPost is posted as
     * comment_reply_update, even when null.
     */
    @Override
    public void onPause() {
        if (parentPost != null && parentPost.getChildPosts() != null && parentPost.getChildPosts().size() > 0) {
            boolean containsReplyItem = TimelineUtils.equalsNullSafe(parentPost.getChildPosts().get(0).getId(), parentPost.getId());
            if (containsReplyItem) {
                List<PostData> posts = parentPost.getChildPosts();
                parentPost.setLikeCount(posts.get(0).getLikes());
                parentPost.setLikedByUsers(posts.get(0).getLikedByUsers());
                posts.remove(0);
                // Replies not confirmed by the server are not passed back.
                removeAutoPosts(posts);
            }
        }
        MainApp.getInstance().getAppHelper().post("comment_reply_update", parentPost);
        super.onPause();
    }

    /**
     * Removes offline posts in place through the iterator, which avoids a
     * ConcurrentModificationException.
     */
    public final void removeAutoPosts(List<PostData> items) {
        for (Iterator<PostData> iter = items.iterator(); iter.hasNext(); ) {
            PostData data = iter.next();
            if (data.isOffline()) {
                iter.remove();
            }
        }
    }

    /**
     * Puts the header row back at index 0 when it is missing, creating the child list if needed,
     * matching what onPause removed.
     */
    @Override
    public void onResume() {
        if (parentPost != null) {
            List<PostData> childPosts = parentPost.getChildPosts();
            if (childPosts == null) childPosts = new ArrayList<>();

            if (childPosts.size() == 0 || !TimelineUtils.equalsNullSafe(childPosts.get(0).getId(), parentPost.getId())) {
                PostData dummy = createReplyPlaceholder();
                childPosts.add(0, dummy);
            }
            parentPost.setChildPosts(childPosts);
        }
        super.onResume();
    }

    /**
     * Sets scrolling now and scrolls to the last item 200 ms later; the delayed run is skipped
     * once the fragment has detached.
     */
    public void scrollToBottomDelayed() {
        scrolling = true;
        MainApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getActivity() != null && isAdded()) {
                        binding.recyclerView.scrollToPosition(postList.size() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200L);
    }

    private void onAuthClicked(View view) {
        openAuthScreen();
    }

    private void onDiscardClicked(View view) {
        onDiscardRequested();
    }

    private void onTextChangeClicked(View view) {
        onTextChanged();
    }

    private void onScrollDownClicked(View view) {
        scrollToBottomDelayed();
    }

    private void onSendClicked(View view) {
        onSendButton();
    }

    private void onAttachButtonClicked(View view) {
        onAttachClicked();
    }

    private void onDefaultDiscardClicked(View view) {
        showDefaultDiscardDialog();
    }

    private void onImageEditorClicked(View view) {
        showImageEditor();
    }

    private void onRetryClicked(View view) {
        retryLoading();
    }

    /**
     * Static access points used by ReplyMenuClickListener and the delayed report runnables.
     */
    public static void deletePost(ReplyFragment fragment, PostData post) {
        fragment.deleteTopic(post);
    }

    public static boolean isScrolling(ReplyFragment fragment) {
        return fragment.scrolling;
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setScrolling(ReplyFragment fragment, boolean scrolling) {
        fragment.scrolling = scrolling;
        return scrolling;
    }

    public static void openReportFragment(ReplyFragment fragment, PostData post) {
        fragment.showReportFragment(post);
    }

    /**
     * Only with an image attached: opens the full-image screen for localImagePath in the container
     * for this source.
     */
    public void showImageEditor() {
        if (pendingImagePost == null) return;
        FullImageFragment fragment = FullImageFragment.newInstance(localImagePath, 1);
        getBaseActivity().getSupportFragmentManager().beginTransaction()
                .add(TimelineUtils.getContainerId(source), fragment).commit();
    }

    /**
     * Prepares the target files first so MediaChooseFragment gets the camera path.
     */
    public final void launchCameraFlow() {
        prepareImageFiles();
        Utils.hideKeyboard(getBaseActivity());
        MediaChooseFragment fragment = MediaChooseFragment.newInstance(4, localImagePath, null);
        getBaseActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(TimelineUtils.getContainerId(source), fragment)
                .commit();
    }

    /**
     * With an image already attached, asks to discard it; Discard (action 2) clears it and calls
     * this again.
     */
    public void onAttachClicked() {
        if (pendingImagePost != null) {
            showDiscardDialog(2);
            return;
        }
        // Check for valid permissions and launch camera flow
        if (androidx.core.content.ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.CAMERA) != 0 ||
                androidx.core.content.ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
            // A result other than 0 (PERMISSION_GRANTED) for either permission goes through the
            // request.
            requestCameraPermissions();
        } else {
            launchCameraFlow();
        }
    }

    /**
     * Callback from ReportFragment with the report body; the API is chosen by topicMode.
     */
    @Override
    public void onResult(String id, JsonObject params) {
        if (topicMode)
            reportPost(primaryApi, params, id);
        else
            reportPost(secondaryApi, params, id);
    }

    /**
     * The fragment registers itself as listener, so the submitted report returns through onResult.
     */
    public final void showReportFragment(PostData post) {
        ReportFragment fragment = ReportFragment.newInstance(post.getId(), false);
        fragment.setListener(this);
        getBaseActivity().getSupportFragmentManager().beginTransaction()
                .add(TimelineUtils.getContainerId(source), fragment).commit();
    }

    /**
     * Upload cancel button: discard only the image (action 0).
     */
    public void showDefaultDiscardDialog() {
        showDiscardDialog(0);
    }

    /**
     * Close button: same path as any other close.
     */
    public void onDiscardRequested() {
        canProceed();
    }

    public void onTextChanged() {
    }

    public void openAuthScreen() {
        TimelineUtils.openDoubtDetail(getBaseActivity(), source);
    }

    /**
     * Sends a new reply on an io thread. Success copies the server id, post number and avatar into
     * post, clears its offline flag and recycles its bitmap; failure emits the local id with a
     * message. The main-thread observer tells the two apart by post.isOffline().
     */
    public final void submitReply(PostData post) {
        canInteract = false;
        Utils.hideKeyboardSafe(getBaseActivity());
        binding.recyclerView.scrollToPosition(postList.size() - 1);
        scrolling = false;
        Disposable replyDisposable = Observable.create(new ObservableOnSubscribe<StringPair>() {
            @Override
            public void subscribe(ObservableEmitter<StringPair> emitter) {
                JsonObject params = new JsonObject();
                // The reply is tied to the discussion and to the parent by its post number.
                params.addProperty("topic_id", discussionId);
                params.addProperty("reply_to_post_number", parentPost.getPostNumber());
                params.addProperty("size", 10);
                // Same body rule as submitEditedReply: text, URL alone, or both joined by three
                // spaces.
                String content = post.getRaw();
                if (TextUtils.isEmpty(content)) {
                    content = post.getUrl();
                } else {
                    if (!TextUtils.isEmpty(post.getUrl()))
                        content += "   " + post.getUrl();
                }
                params.addProperty("raw", content);
                try {
                    Response<PostResponse> createResponse;
                    if (topicMode) {
                        createResponse = primaryApi.createReplyComment(params).execute();
                    } else {
                        createResponse = secondaryApi.createReplyComment(params).execute();
                    }
                    // A failed response with an error body is parsed into ErrorResponse and thrown
                    // as CPClientError so its first message can be shown; without a body the
                    // status message is thrown.
                    if (!createResponse.isSuccessful()) {
                        if (createResponse.errorBody() == null) {
                            throw new Exception(createResponse.message());
                        } else {
                            CPClientError error = new CPClientError(MainApp.getInstance().getGson().fromJson(createResponse.errorBody().string(), ErrorResponse.class));
                            throw error;
                        }
                    }
                    canInteract = true;
                    if (createResponse.body() != null) {
                        if (post.getBitmap() == null)
                            trackReplyEvent(createResponse.body().getId(), "text");
                        else
                            trackReplyEvent(createResponse.body().getId(), "image");
                        // With the server id in place, later edits, likes and deletes address the
                        // real reply.
                        post.setId(createResponse.body().getId());
                        post.setPostNumber(createResponse.body().getPostNumber());
                        post.setAvatarTemplate(createResponse.body().getAvatarTemplate());
                        post.setOffline(false);
                        if (post.getBitmap() != null) {
                            post.getBitmap().recycle();
                            post.setBitmap(null);
                        }
                        createdPost = post;
                        emitter.onNext(new StringPair(post.getId(), null));
                    }
                    if (!emitter.isDisposed()) emitter.onComplete();
                } catch (Exception e) {
                    canInteract = true;
                    // Without an activity there are no resources for a message, so it completes
                    // without emitting.
                    if (getBaseActivity() == null) {
                        if (!emitter.isDisposed()) emitter.onComplete();
                        return;
                    }
                    // The server's first error message is preferred; otherwise the message depends
                    // on whether the device is online.
                    if (e instanceof CPClientError) {
                        CPClientError error = ((CPClientError) e);
                        if (error.getResponseErrorObject() != null && error.getResponseErrorObject().getErrors() != null
                                && error.getResponseErrorObject().getErrors().size() > 0) {
                            List<String> messages = error.getResponseErrorObject().getErrors();
                            emitter.onNext(new StringPair(post.getId(), messages.get(0)));
                        } else {
                            emitter.onNext(Utils.hasActiveNetwork() ?
                                    new StringPair(post.getId(), getBaseActivity().getResources().getString(R.string.something_went_wrong)) :
                                    new StringPair(post.getId(), getBaseActivity().getResources().getString(R.string.no_internate_connection)));
                        }
                    } else {
                        emitter.onNext(Utils.hasActiveNetwork() ?
                                new StringPair(post.getId(), getBaseActivity().getResources().getString(R.string.something_went_wrong)) :
                                new StringPair(post.getId(), getBaseActivity().getResources().getString(R.string.no_internate_connection)));
                    }
                    if (!emitter.isDisposed()) emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<StringPair>() {
            @Override
            public void onNext(StringPair send) {
                if (getBaseActivity() == null) {
                    return;
                }
                if (isInvalid()) {
                    return;
                }
                if (!isAdded()) return;

                // Still offline means the send failed: the row with the emitted id is removed and
                // the message shown. Otherwise the parent count goes up by one and the header
                // caption follows.
                if (post.isOffline()) {
                    if (postList != null) {
                        Iterator iter = postList.iterator();
                        while (iter.hasNext()) {
                            if (TimelineUtils.equalsNullSafe(((PostData) iter.next()).getId(), send.getFirst())) {
                                iter.remove();
                                break;
                            }
                        }
                    }
                    ToastHelper.show(getBaseActivity(), send.getSecond(), ToastType.ERROR);
                } else {
                    parentPost.setReplyCount(parentPost.getReplyCount() + 1);
                    updateReplyCount();
                }
                adapter.notifyDataSetChanged();
                if (postList != null && postList.size() > 0)
                    binding.recyclerView.scrollToPosition(postList.size() - 1);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable error) {

            }
        });
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(replyDisposable);
    }

    /**
     * Deletes a reply by id on an io thread, removing its row and lowering the parent count there,
     * then reports to the main thread, which refreshes the list and shows a toast. Progress shows
     * throughout.
     */
    public final void deleteTopic(PostData postData) {
        showProgress();
        Disposable deleteDisposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                try {
                    String url;
                    if (topicMode) {
                        // URL is the base plus the id and ".json", e.g. id "57" gives base +
                        // "57.json".
                        url = PostsUrls.url + postData.getId() + ".json";
                    } else {
                        url = PostsUrls.backupUrl + postData.getId() + ".json";
                    }
                    Response<?> deleteResponse;
                    if (topicMode) {
                        deleteResponse = primaryApi.deleteTopic(url).execute();
                    } else {
                        deleteResponse = secondaryApi.deleteTopic(url).execute();
                    }
                    // Non-success goes to the catch and emits false, leaving the list unchanged.
                    if (!deleteResponse.isSuccessful()) throw new Exception();
                    Iterator iter = postList.iterator();
                    while (iter.hasNext()) {
                        if (TimelineUtils.equalsNullSafe(((PostData) iter.next()).getId(), postData.getId())) {
                            iter.remove();
                            if (parentPost != null) {
                                parentPost.setReplyCount(parentPost.getReplyCount() - 1);
                            }
                            if (TimelineUtils.equalsNullSafe(postData.getId(), lastReplyId)) {
                                for (int i = 0; i < postList.size(); i++) {
                                    if (TimelineUtils.equalsNullSafe(postList.get(i).getId(), lastReplyId)) {
                                        if (i != 0) {
                                            lastReplyId = postList.get(i - 1).getId();
                                        } else {
                                            if (postList.size() > 1)
                                                lastReplyId = postList.get(postList.size() - 2).getId();
                                            else
                                                lastReplyId = null;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }

                    // Analytics run after the success is emitted, still on the io thread.
                    emitter.onNext(true);
                    if (topicMode) {
                        AnalyticsTracker.trackDeleteComment(contentId, postData.getId(), TextUtils.isEmpty(postData.getUrl()) ? "text" : "scorecard",
                                TimelineUtils.getAnalyticsScreen(source), deeplink + "/" + postData.getId());
                    } else {
                        if (!TextUtils.isEmpty(contentId)) {
                            AnalyticsTracker.trackDeleteComment(contentId, postData.getId(), TextUtils.isEmpty(postData.getUrl()) ? "text" : "scorecard",
                                    TimelineUtils.getAnalyticsScreen(source), TimelineUtils.buildSlugPath(deeplink, contentTitle, discussionId, postData.getId()));
                        }
                    }
                    if (!emitter.isDisposed()) emitter.onComplete();
                } catch (Exception e) {
                    emitter.onNext(false);
                    if (!emitter.isDisposed()) emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                if (getBaseActivity() == null) {
                    return;
                }
                if (isInvalid()) {
                    return;
                }
                if (!isAdded()) return;
                if (success) {
                    adapter.notifyDataSetChanged();
                    refreshEmptyState(true);
                    ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.successfully_post_deleted), ToastType.SUCCESS);
                } else {
                    ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.failed_to_delete_post), ToastType.ERROR);
                }

                // With the fragment still attached, edit state and the editor are cleared after
                // either outcome.
                editingPost = null;
                pendingReplyEdit = false;
                binding.commentView.composeView.setText("");

                hideProgress();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable error) {
                // Only hides progress; onNext covers ordinary failures.
                hideProgress();
            }
        });
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(deleteDisposable);
    }

    /**
     * Scrolls to the end and runs submitEditedReply; the list is rebound afterwards, and an error
     * is shown when it reports false.
     */
    public final void refreshAfterSend(PostData post) {
        binding.recyclerView.scrollToPosition(postList.size() - 1);
        // submitEditedReply drives the emitter directly.
        Disposable sendDisposable = Observable.create((ObservableEmitter<Boolean> emitter) -> {
            submitEditedReply(post, emitter);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                if (getBaseActivity() == null) {
                    return;
                }
                if (isInvalid()) {
                    return;
                }
                if (!isAdded()) return;
                // Rebinds in both cases so the offline marking disappears.
                adapter.setDataAndRefresh(postList);
                if (!result) {
                    ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.something_went_wrong), ToastType.ERROR);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable error) {

            }
        });
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(sendDisposable);
    }

    /**
     * Sends a like action: when isLiked is true the body carries the id and flag_topic false and
     * goes to the base URL; otherwise the id is appended to the URL. The analytics label follows
     * the same isLiked value.
     */
    public final void toggleLike(PostData post) {
        JsonObject params = new JsonObject();
        try {
            params.addProperty("post_action_type_id", 2);
            if (post.isLiked()) {
                params.addProperty("id", post.getId());
                params.addProperty("flag_topic", false);
            }
        } catch (JsonIOException e) {
        }
        if (post.isLiked()) {
            if (topicMode)
                likeReply(PostActionsUrls.url, primaryApi, params);
            else
                likeReply(PostActionsUrls.backupUrl, secondaryApi, params);
        } else {
            if (topicMode)
                likeReply(PostActionsUrls.url + post.getId(), primaryApi, params);
            else
                likeReply(PostActionsUrls.backupUrl + post.getId(), secondaryApi, params);
        }
        if (topicMode) {
            AnalyticsTracker.trackLikeEvent(contentId, contentType, TimelineUtils.getAnalyticsScreen(source),
                    contentTitle, post.isLiked() ? "like" : "unlike", deeplink + "/" + post.getId());
        } else {
            if (!TextUtils.isEmpty(contentId)) {
                AnalyticsTracker.trackLikeEvent(contentId, contentType, TimelineUtils.getAnalyticsScreen(source),
                        contentTitle, post.isLiked() ? "like" : "unlike", TimelineUtils.buildSlugPath(deeplink, contentTitle, discussionId, post.getId()));
            }
        }
    }
}
