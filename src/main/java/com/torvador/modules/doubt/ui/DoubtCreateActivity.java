/*
 * Screen for composing a doubt post as text, image, video or audio, where postType 1 to 4 picks
 * the kind and also serves as the capture request code. onCreate and onNewIntent read the launch
 * extras and pass them to handleIntent, which starts the camera, gallery picker or audio recorder.
 * onActivityResult turns the returned file into a preview (a compressed and cropped image, a video
 * thumbnail or a seekable audio player) and records paths on the shared topicData. For text posts
 * a watcher finds a link in the typed text and asks the injected presenter for Open Graph data,
 * which comes back through onOgDataLoaded to fill a preview card. postDoubt opens the next-step
 * fragment, and finishPosting enqueues the media upload and returns to the home screen; filePath,
 * postType, previousPostType and isPendingReset carry state between these steps.
 */
package com.torvador.modules.doubt.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.api.OpenGraphUrls;
import app.base.Gated;
import app.binding.DoubtCreateBinding;
import app.callback2.DoubtTimelineListener;
import app.comment.FullImageFragment;
import app.di.factory.SocialActionHelper;
import app.solvarex.MediaChooseFragment;
import app.solvarex.RequestCounter;
import app.exam.ExamDataHelper;
import app.logging.CrashLogger;
import app.model3.TextToggle;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.doubt.model.OGData;
import com.torvador.modules.doubt.workmanager.UploadImagesWorker;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ToastHelper;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import doubt.util.DoubtUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class DoubtCreateActivity extends BaseActivity implements DoubtTimelineListener {
    @Inject
    public SocialActionHelper presenter;
    /**
     * compressedFile is the PNG that compressImage writes for image posts; sourceFile is the
     * capture target from createOutputFile or the file behind a gallery pick.
     */
    public File compressedFile, sourceFile;
    public SimpleDateFormat dateFormat;
    /**
     * Absolute path of the current attachment; null or empty means no attachment, which the
     * Next-button colour, postDoubt, onBackPressed and finishPosting all test.
     */
    public String filePath;
    public MediaPlayer mediaPlayer;
    /**
     * 1 image, 2 text, 3 video, 4 audio (see resolvePostTypeName); launchCapture also passes this
     * value as the request code, so onActivityResult branches on the same numbers.
     */
    public int postType;
    /**
     * Created while the activity is constructed on the main thread, so seekUpdater runs on the UI
     * thread and may touch views.
     */
    public Handler handler = new Handler();
    /**
     * Read from the "dptype" extra; 1 is labelled as a gallery pick in analytics and in topicData,
     * and any other value is labelled as the camera.
     */
    public int pickSource = 0;
    /**
     * The type to fall back to when a capture started after onNewIntent is cancelled; updated only
     * when a result is accepted or a discard is confirmed.
     */
    public int previousPostType;
    /**
     * Set by onNewIntent and by the discard dialog before a new capture, so that a cancelled
     * result restores the earlier post instead of closing the screen.
     */
    public boolean isPendingReset;
    /**
     * Holds the permission settings dialog so showSettingsDialog can refuse to open a second one
     * while it is showing.
     */
    public AlertDialog dialog;
    public boolean isEdit = false;

    /**
     * Post under construction; a fresh instance with a local id, or in edit mode the parcel passed
     * in under "topic_data".
     */
    public TopicData topicData;

    public DoubtCreateBinding binding;

    private void onAttachmentClicked(View v) {
        openAttachment();
    }

    /**
     * Opens the current attachment full screen: an image in a fragment over the layout, a video in
     * an external player; audio and text posts do nothing here.
     */
    public void openAttachment() {
        Utils.hideKeyboard(this);
        if (postType == 1) {
            // A new image post with no file yet has nothing to show; in edit mode the stored
            // remote image is shown even when filePath is empty.
            if ((TextUtils.isEmpty(filePath)) && !isEdit) {
                return;
            }
            // Edit mode shows the stored URL with -1 as the second argument, while a new post
            // shows the local file with 1.
            FullImageFragment fragment = isEdit ? FullImageFragment.newInstance(topicData.getUrl(), -1) : FullImageFragment.newInstance(filePath, 1);
            getSupportFragmentManager().beginTransaction().add(R.id.doubt_activity, fragment).commit();
            binding.mainLayout.setElevation(0);
        } else if (postType == 3) {
            Uri uri = Uri.parse(filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }

    /**
     * Despite the name, this shows the post-in-another-exam toast and logs an info click; the exam
     * name, info icon, user name and info layout all route here.
     */
    public void onToolbarBackClicked() {
        ToastHelper.show(this, getString(R.string.you_can_post_in_other_exam), ToastType.SUCCESS);
        AnalyticsTracker.trackDoubtInfoClicked(topicData.getType(), TextUtils.isEmpty(topicData.getSlug()) ? "no" : "yes");
    }

    public void navigateBack() {
        onBackPressed();
    }

    public View getToolbar() {
        return binding.mainLayout;
    }

    public void setToolbarElevation(float elevation) {
        binding.mainLayout.setElevation(elevation);
    }

    @Override
    public String getSourceActivityName() {
        return super.getSourceActivityName();
    }

    public final void setupSeekBar() {
        // The listener ignores the fromUser flag, so setProgress calls from updateSeekProgress and
        // the player callbacks run it too; while paused, dragging only updates the labels and the
        // stored position that playAudio seeks to next.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateAudioTime(seekBar.getProgress(), seekBar.getMax());
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                updateAudioTime(seekBar.getProgress(), seekBar.getMax());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    private void onBackButtonClicked(View v) {
        navigateBack();
    }

    /**
     * Completes a post: fills topicData from the chosen exam and topic toggles, logs analytics,
     * queues the media upload for non-text posts and opens HomeActivity with the result.
     */
    public void finishPosting(List<TextToggle> exams, List<TextToggle> topics, TopicData topicData) {
        // The thumbnail field here carries the selected exam id, and imageUrl carries the source
        // label rather than an image address.
        this.topicData.setThumbnail(ExamDataHelper.getInstance().getSelectedExamId());
        if (pickSource == 1) {
            this.topicData.setImageUrl("Gallary");
        } else {
            this.topicData.setImageUrl("Camera");
        }
        applyTopicSelection(exams, topics);
        trackPostSubmit();
        // Text posts skip the upload; for other types the worker is queued only when filePath is
        // non-null, and an empty string still passes this check.
        if (postType != 2) {
            this.topicData.setCategory(DoubtUtils.buildMediaFileName(this.topicData));
            this.topicData.setLastPostAt(filePath);
            if (filePath != null) {
                UploadImagesWorker.companion.enqueueUpload(this.topicData.getUrl(), this.topicData.getTopicId(), this.topicData.getCategory(),
                        true, this.topicData.isVisible());
                RequestCounter.getInstance().increment();
            }
        }
        Intent intent;
        // The topicData parameter shadows the field: the parameter's sort order and visibility
        // choose the navigation extras, while the field is what is sent as "doubt_post_create".
        if (topicData != null) {
            int sourceScreen;
            int subSourceScreen = -1;
            int viewPagerSourceScreen = 0;
            // Sort orders 15 to 17 open home with source screen 3 and sub source 5; 16 selects
            // pager page 1, 17 page 2, and 15 keeps the "view_pager_source_screen" extra (default
            // 0). Any other sort order gives source 2, sub source -1 and page 0.
            if (topicData.getSortOrder() == 15 || topicData.getSortOrder() == 16 || topicData.getSortOrder() == 17) {
                sourceScreen = 3;
                subSourceScreen = 5;
                viewPagerSourceScreen = getIntent()
                        .getIntExtra("view_pager_source_screen",
                                viewPagerSourceScreen);
                if (topicData.getSortOrder() == 16 || topicData.getSortOrder() == 17) {
                    viewPagerSourceScreen = topicData.getSortOrder() == 15 ? 0 : (topicData.getSortOrder() == 16 ? 1 : (topicData.getSortOrder() == 17 ? 2 : viewPagerSourceScreen));
                }
            } else {
                sourceScreen = 2;
            }
            intent = new Intent(DoubtCreateActivity.this, HomeActivity.class);
            intent.putExtra("source_screen", sourceScreen);
            intent.putExtra("sub_source_screen", subSourceScreen);
            intent.putExtra("view_pager_source_screen", viewPagerSourceScreen);
            intent.putExtra("doubt_post_create", this.topicData);
            intent.putExtra("is_doubt_edit", topicData.isVisible());
        } else {
            intent = new Intent(DoubtCreateActivity.this, HomeActivity.class);
            intent.putExtra("source_screen", 2);
            intent.putExtra("view_pager_source_screen", 0);
            intent.putExtra("doubt_post_create", this.topicData);
        }
        Utils.startActivitySafely(this, intent, -1);
    }

    private void onToolbarClicked(View v) {
        onMainLayoutClicked();
    }

    // Taps on the main layout are consumed without an action.
    public void onMainLayoutClicked() {
    }

    private void onHintClicked(View v) {
        onToolbarBackClicked();
    }

    private void onHelpClicked(View v) {
        onToolbarBackClicked();
    }

    private void onLabelClicked(View v) {
        onToolbarBackClicked();
    }

    private void onTitleClicked(View v) {
        onToolbarBackClicked();
    }

    private void onPlayClicked(View v) {
        playAudio();
    }

    private void onNextClicked(View v) {
        postDoubt();
    }

    private void onRemoveClicked(View v) {
        removeAttachment();
    }

    private void onUrlClicked(View v) {
        openUrl();
    }

    private void onCameraButtonClicked(View v) {
        checkPermissionsAndCapture();
    }

    @Override
    public int getDefaultPageId() {
        return 0;
    }

    @Override
    public void onResponseMetadata(String type, ResponseMetadata responseMetadata) {
    }

    /**
     * Two-pass decode: the first pass reads only the image bounds, the second decodes with a
     * power-of-two sample size, and the result is orientation-corrected and written to
     * compressedFile as PNG; the decoded bitmap is returned, or null if decoding fails.
     */
    public final Bitmap compressImage(File file) {
        Bitmap bitmap = null;
        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inJustDecodeBounds = true;
        try {
            FileInputStream in = new FileInputStream(file);
            BitmapFactory.decodeStream(in, null, options1);
            in.close();
        } catch (Exception e) {
        }

        // Power-of-two sample size that brings the longer side down to about 1024 px
        int scale = 1;
        // Worked example: for a 4000 x 3000 image, 1024 / 4000 = 0.256 and log(0.256) / log(0.5)
        // is about 1.97, which rounds up to 2, so the sample size is 4 and the result is 1000 x
        // 750. A 1500 px side gives a sample size of 2, and images of at most 1024 px keep 1.
        if (options1.outHeight > 1024 || options1.outWidth > 1024) {
            scale = (int) Math.pow(2,
                    (int) Math.ceil(Math.log(1024 /
                            (double) Math.max(options1.outHeight, options1.outWidth)) / Math.log(0.5)));
        }

        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = scale;
        bitmap = DoubtUtils.fixImageOrientation(bitmap, filePath);
        try {
            FileInputStream in = new FileInputStream(file);
            // The input stream is closed before compressedFile is opened for writing, which lets
            // onActivityResult pass compressedFile as both the source and the target.
            bitmap = BitmapFactory.decodeStream(in, null, options2);
            in.close();
        } catch (Exception e) {
        }
        FileOutputStream out = null;
        try {
            // Orientation is read from filePath rather than from the file argument, so the decoded
            // copy gets the rotation recorded for the current attachment.
            bitmap = DoubtUtils.fixImageOrientation(bitmap, filePath);
            // The output file is opened even when decoding failed, leaving it empty with null
            // returned; onActivityResult then retries from the original file.
            out = new FileOutputStream(compressedFile);
            if (bitmap != null)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Copies the whole source file into dst through file channels; a missing source returns
     * without creating dst, and an existing dst is overwritten.
     */
    public final void copyFile(File src, File dst) throws IOException {
        if (!src.exists()) {
            return;
        }
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = new FileOutputStream(dst).getChannel();
        if (outChannel != null && inChannel != null) {
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        }
        if (inChannel != null) {
            inChannel.close();
        }
        if (outChannel != null) {
            outChannel.close();
        }
    }

    /**
     * Besides the labels, it stores the playback position in topicData's unread-count field and
     * the total in its duration field; playAudio and updateSeekProgress read these two fields back
     * to detect the end of playback.
     */
    public final void updateAudioTime(int currentPosition, int totalDuration) {
        binding.startTime.setText(DoubtUtils.formatDuration(currentPosition));
        binding.endTime.setText(DoubtUtils.formatDuration(totalDuration));
        topicData.setUnreadCount(currentPosition);
        topicData.setDuration(totalDuration);
    }

    /**
     * Creates an empty, timestamped target file for a capture in the Sent folder and makes it the
     * current attachment by setting sourceFile and filePath; image posts also get a matching
     * IMAGE_COM_ path in compressedFile.
     */
    public final File createOutputFile() throws IOException {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        File dir1;
        String pathForPreQ;
        // Up to Android 9 the folder is on shared external storage; later versions use the app's
        // private files directory.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            pathForPreQ = Environment.getExternalStorageDirectory()
                    + "/studyapp/Sent/";
        } else {
            pathForPreQ = getFilesDir()
                    + "/studyapp/Sent/";
        }
        dir1 = new File(pathForPreQ);
        dir1.mkdirs();
        String imageFileName = null;
        // Names carry a timestamp to the second, so two calls within one second produce the same
        // name; a text post (type 2) leaves the name null.
        if (postType == 1) {
            imageFileName = pathForPreQ + "IMAGE_" + dateFormat.format(new Date()) + ".png";
            String compressedFileName = pathForPreQ + "IMAGE_COM_" + dateFormat.format(new Date()) + ".png";
            compressedFile = new File(compressedFileName);
        } else if (postType == 4) {
            imageFileName = pathForPreQ + "AUDIO_" + dateFormat.format(new Date()) + ".mp3";
        } else if (postType == 3) {
            imageFileName = pathForPreQ + "VIDEO_" + dateFormat.format(new Date()) + ".mp4";
        }
        sourceFile = new File(imageFileName);
        try {
            // createNewFile leaves an existing file in place and a failure is ignored, so filePath
            // is set even when nothing was created.
            sourceFile.createNewFile();
        } catch (IOException e) {
        }
        filePath = sourceFile.getAbsolutePath();
        return sourceFile;
    }

    /**
     * When back is pressed while the keyboard is up, the compose field loses focus and hides its
     * cursor; the touch listener set in onCreate shows the cursor again.
     */
    public CustomEDT.KeyPreImeListener keyPreImeListener = new CustomEDT.KeyPreImeListener() {
        @Override
        public void onBackPressed() {
            binding.composeView.clearFocus();
            binding.composeView.setCursorVisible(false);
        }
    };

    /**
     * Moves to the next step only when there is something to post, storing the typed text and
     * media type name on topicData before opening the fragment.
     */
    public void postDoubt() {
        Utils.hideKeyboard(this);
        trackPostSource();
        // Proceeds if any one holds: non-blank text, a local attachment, or an edit that already
        // has a stored URL.
        if (!(binding.composeView != null && !TextUtils.isEmpty(binding.composeView.getText().toString().trim())) &&
                !(!TextUtils.isEmpty(filePath)) &&
                !(isEdit && !TextUtils.isEmpty(topicData.getUrl()))) {
            return;
        }
        topicData.setSlug(binding.composeView.getText().toString());
        topicData.setType(DoubtUtils.getMediaTypeName(postType));
        // Edit mode passes the existing topicData to the next fragment, while a new post only
        // passes the type name.
        if (isEdit) {
            DoubtUtils.showDoubtFragmentWithData(this, DoubtUtils.getMediaTypeName(postType), isEdit, topicData);
            return;
        }
        DoubtUtils.showDoubtFragment(this, DoubtUtils.getMediaTypeName(postType));
    }

    /**
     * With camera and both storage permissions granted, an attachment already in progress first
     * asks whether to discard it, and a text post opens the media chooser directly; otherwise
     * permissions are requested, and the grant callback calls this method again.
     */
    public void checkPermissionsAndCapture() {
        Utils.hideKeyboard(this);
        Utils.hideKeyboard(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Any type other than text means media is already attached or being captured, so the
            // discard confirmation runs first with type 1.
            if (postType != 2) {
                confirmDiscard(1);
                return;
            }
            binding.mainLayout.setElevation(0);
            Utils.hideKeyboard(DoubtCreateActivity.this);
            Utils.hideKeyboard(DoubtCreateActivity.this);
            MediaChooseFragment fragment = MediaChooseFragment.newInstance(1,
                    binding.composeView.getText().toString(), "top_nav_access_bar");
            getSupportFragmentManager().beginTransaction().add(R.id.doubt_activity, fragment).commit();
            return;
        }
        requestCameraStoragePermissions(1);
    }

    /**
     * Applies launch extras: image, video and audio posts start their capture or picker at once,
     * while a text post can ask for the keyboard. Then it prefills the title, shows the user and
     * exam, and attaches the text watcher.
     */
    public final void handleIntent(Intent intent) {
        // getExtras() must not be null here; the callers read "source_origin" from the same bundle
        // first.
        pickSource = intent.getExtras().getInt("dptype", 0);
        if (postType != 2) {
            // Only an image post with pickSource 1 opens the gallery; every other non-text post
            // goes through launchCapture.
            if (postType == 1 && pickSource == 1) {
                pickImageFromGallery();
            } else {
                launchCapture();
            }
        } else if (intent.getExtras().getBoolean("keyboard", false)) {
            // The 200 ms delay gives the layout time to settle before the keyboard is toggled and
            // the field focused.
            MainApp.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!Utils.isSoftKeyboardAccepting(DoubtCreateActivity.this)) {
                        Utils.toggleKeyboard(DoubtCreateActivity.this);
                    }
                    binding.composeView.requestFocus();
                }
            }, 200);
        }
        // The title is set before the watcher is attached at the end, so the prefilled text does
        // not trigger link detection.
        String title = intent.getExtras().getString("title");
        if (!TextUtils.isEmpty(title)) {
            binding.composeView.setText(title);
            binding.composeView.setSelection(title.length());
        }
        ImageUrlUtils.loadImage(MainApp.getInstance().getProfilePicUrl(), binding.userThumb, 2);

        binding.userName.setText(MainApp.getInstance().getStringPref(
                "cpusername", null));
        String examName = getString(R.string.posting_in_exam, ExamDataHelper.getInstance().getExamData().getDisplayName());
        binding.examName.setText(examName);
        // Each call adds another watcher, so after onNewIntent the afterTextChanged logic runs
        // once per attached watcher.
        setupTextWatcher();
    }

    public final void setupTextWatcher() {
        binding.composeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because && binds tighter than ||, the button is grey when the trimmed text is
                // empty and either there is no file or an edit has no stored URL.
                if (TextUtils.isEmpty(s.toString().trim()) &&
                        (TextUtils.isEmpty(filePath) ||
                                isEdit && TextUtils.isEmpty(topicData.getUrl()))) {
                    binding.next.setBackgroundResource(R.drawable.next_button_bg);
                } else {
                    binding.next.setBackgroundResource(R.drawable.next_button_primary_bg);
                }
                // A link is looked up only for text posts; every edit with a link triggers a new
                // Open Graph request, and any other text hides the preview.
                String url = findUrl(s);
                if (!TextUtils.isEmpty(url) && postType == 2) {
                    topicData.setLinkUrl(url);
                    sendDoubt(url);
                } else {
                    resetMedia();
                }
            }

            private String findUrl(CharSequence source) {
                if (TextUtils.isEmpty(source)) return null;
                source = source.toString().trim();
                for (String part : source.toString().split(" ")) {
                    if ((part.toLowerCase().indexOf("http") == 0 || part.toLowerCase().indexOf("www") == 0) &&
                            (part.toLowerCase().contains(".in") || part.toLowerCase().contains(".org") || part.toLowerCase().contains(".com") ||
                                    part.toLowerCase().contains(".co"))) {
                        return part;
                    }
                }
                return null;
            }
        });
    }

    /**
     * Clears the preview flag and hides the card; only text posts also drop the Open Graph data
     * and link, since for media posts that link field holds the attachment path.
     */
    public final void resetMedia() {
        topicData.setOgFlag(0);
        binding.ogContainer.setVisibility(View.GONE);
        if (postType == 2) {
            topicData.setOgData(null);
            topicData.setLinkUrl(null);
        }
    }

    @Override
    public void onOgDataLoaded(OGData data, TopicData topicData, String url) {
        if (data != null) {
            data.setDomain(DoubtUtils.extractDomain(url));
            topicData.setOgData(data);
            topicData.setLinkUrl(url);
            // The data is stored on topicData before this check, so a response arriving after the
            // screen is destroyed still updates the model but touches no views.
            if (isDestroyed()) {
                return;
            }
            // A preview needs a title and a post that is still text; otherwise the card is hidden
            // and the link cleared.
            if (!TextUtils.isEmpty(data.getTitle()) && postType == 2) {
                showLinkPreview(data);
            } else {
                resetMedia();
            }
        }
    }

    /**
     * Starts playback, then picks the start point: within 1302 of the stored duration it rewinds
     * to 0, otherwise it seeks to the stored position.
     */
    public void playAudio() {
        toggleAudio(true);
        if (mediaPlayer != null && Math.abs(topicData.getDuration() - topicData.getUnreadCount()) < 1302) {
            topicData.setUnreadCount(0);
            binding.seekBar.setProgress(0);
            mediaPlayer.seekTo(topicData.getUnreadCount());
        } else {
            binding.seekBar.setProgress(topicData.getUnreadCount());
            mediaPlayer.seekTo(topicData.getUnreadCount());
        }
    }

    /**
     * Creates and prepares the player on first use, pauses a playing one, or resumes a paused one,
     * switching the play and pause icon to match; any exception is swallowed, leaving the icon
     * unchanged.
     */
    public final void toggleAudio(boolean isPlaying) {
        try {
            // onStop releases the player and sets it to null, so the next play after returning
            // builds and prepares a new one from filePath.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        binding.audioPlayIcon.setImageResource(R.drawable.ic_audioplay);
                        binding.startTime.setText(DoubtUtils.formatDuration(mp.getDuration()));
                        binding.endTime.setText(DoubtUtils.formatDuration(mp.getDuration()));
                        topicData.setDuration(mp.getDuration());
                        binding.seekBar.setProgress(topicData.getUnreadCount());
                        binding.seekBar.setMax(mp.getDuration());
                        mediaPlayer.seekTo(topicData.getUnreadCount());
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (isPlaying) mp.start();
                        binding.seekBar.setProgress(topicData.getUnreadCount());
                        binding.seekBar.setMax(mp.getDuration());
                        mediaPlayer.seekTo(topicData.getUnreadCount());
                        binding.endTime.setText(DoubtUtils.formatDuration(mp.getDuration()));
                        topicData.setDuration(mp.getDuration());
                    }
                });
                mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(filePath));
                // prepare() runs synchronously on the UI thread, so the data source must be set
                // first and a slow or unreadable file blocks or fails here.
                mediaPlayer.prepare();
                if (isPlaying) {
                    mediaPlayer.start();
                    binding.audioPlayIcon.setImageResource(R.drawable.ic_audiopause);
                }
                // The seek bar listener is attached each time a player is created.
                setupSeekBar();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                binding.audioPlayIcon.setImageResource(R.drawable.ic_audioplay);
            } else {
                mediaPlayer.start();
                binding.audioPlayIcon.setImageResource(R.drawable.ic_audiopause);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs once a second: while playing it mirrors the position into the seek bar and labels, and
     * when the stored position is within 1302 of the duration it snaps to the end, pauses and
     * shows the play icon.
     */
    public final void updateSeekProgress() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            int totalDuration = mediaPlayer.getDuration();
            binding.seekBar.setMax(totalDuration);
            binding.seekBar.setProgress(currentPosition);
            updateAudioTime(currentPosition, totalDuration);
        }
        // This end check runs whether or not the player is playing, so any position within 1302 of
        // the stored duration is moved to the end.
        if (mediaPlayer != null && Math.abs(topicData.getDuration() - topicData.getUnreadCount()) < 1302) {
            topicData.setUnreadCount(mediaPlayer.getDuration());
            binding.seekBar.setProgress(mediaPlayer.getDuration());
            mediaPlayer.seekTo(mediaPlayer.getDuration());
            updateAudioTime(mediaPlayer.getDuration(), mediaPlayer.getDuration());
            mediaPlayer.pause();
            binding.audioPlayIcon.setImageResource(R.drawable.ic_audioplay);
        }
        // Reschedules itself without condition; the loop stops only when onStop removes
        // seekUpdater, and each direct call starts one more chain.
        handler.postDelayed(seekUpdater, 1000);
    }

    public Runnable seekUpdater = new Runnable() {
        @Override
        public void run() {
            updateSeekProgress();
        }
    };

    /**
     * Logs the submitted post with its type, source, selected exam and topic, and whether text was
     * typed; other type values log nothing.
     */
    public final void trackPostSubmit() {
        switch (postType) {
            case 1:
                if (pickSource == 1) {
                    AnalyticsTracker.trackDoubtMediaAttached("image",
                            "Gallary", topicData.getExcerpt(), topicData.getContent(),
                            TextUtils.isEmpty(topicData.getSlug()) ? "no" : "yes");
                } else {
                    AnalyticsTracker.trackDoubtMediaAttached("image",
                            "Camera", topicData.getExcerpt(), topicData.getContent(),
                            TextUtils.isEmpty(topicData.getSlug()) ? "no" : "yes");
                }
                break;
            case 2:
                AnalyticsTracker.trackDoubtMediaAttached("text",
                        null, topicData.getExcerpt(), topicData.getContent(),
                        TextUtils.isEmpty(topicData.getSlug()) ? "no" : "yes");
                break;
            case 3:
                AnalyticsTracker.trackDoubtMediaAttached("video",
                        null, topicData.getExcerpt(), topicData.getContent(),
                        TextUtils.isEmpty(topicData.getSlug()) ? "no" : "yes");
                break;
            case 4:
                AnalyticsTracker.trackDoubtMediaAttached("audio",
                        null, topicData.getExcerpt(), topicData.getContent(),
                        TextUtils.isEmpty(topicData.getSlug()) ? "no" : "yes");
                break;
        }
    }

    /**
     * Logs the Next click with a source label: Gallary or Camera for images, otherwise the type
     * name, or null for an unknown type.
     */
    public final void trackPostSource() {
        String source = null;
        switch (postType) {
            case 1:
                if (pickSource == 1) {
                    source = "Gallary";
                } else {
                    source = "Camera";
                }
                break;
            case 2:
                source = "text";
                break;
            case 3:
                source = "video";
                break;
            case 4:
                source = "audio";
                break;
        }
        AnalyticsTracker.trackNextStepClicked(source);
    }

    /**
     * Takes the first enabled exam toggle as the excerpt and the key prefix of the first enabled
     * topic toggle as the content; a null list or one with nothing enabled leaves the field
     * unchanged.
     */
    public final void applyTopicSelection(List<TextToggle> examList, List<TextToggle> topicList) {
        if (examList != null) {
            for (TextToggle toggle : examList) {
                if (toggle.getEnabled()) {
                    topicData.setExcerpt(toggle.getText());
                    break;
                }
            }
        }
        if (topicList != null) {
            for (TextToggle toggle : topicList) {
                if (toggle.getEnabled()) {
                    String topic = DoubtUtils.getKeyPrefix(toggle.getText());
                    topicData.setContent(topic);
                    break;
                }
            }
        }
    }

    /**
     * The close button on the card drops the Open Graph data even for media posts, then resetMedia
     * hides the card.
     */
    public void removeAttachment() {
        topicData.setOgData(null);
        resetMedia();
    }

    public void openUrl() {
        if (!TextUtils.isEmpty(topicData.getUrl())) {
            // The link opens as typed, its scheme lowercased, and only if some app can handle it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(topicData.getUrl()).normalizeScheme());
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Marks that the screen already has a post, so a cancelled capture for this new intent
        // restores previousPostType instead of finishing.
        isPendingReset = true;
        // A missing "source_origin" extra gives 0, which matches no post type.
        postType = intent.getExtras().getInt("source_origin");
        handleIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An accepted crop replaces filePath with the cropped file and falls through to the image
        // branch below.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                filePath = result.getUri().getPath();
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled crop keeps the uncropped image already attached.
                return;
            }
        }
        File file;
        // Cancelling a capture started after onNewIntent or a discard restores the earlier type
        // and clears the text and attachment instead of closing the screen.
        if (isPendingReset && resultCode == RESULT_CANCELED) {
            postType = previousPostType;
            binding.composeView.setText("");
            filePath = "";
            binding.next.setBackgroundResource(R.drawable.next_button_bg);
            return;
        }
        // A cancel with no pending reset closes the screen, as when the capture started directly
        // from onCreate is backed out of.
        if (resultCode == RESULT_CANCELED) {
            finish();
            return;
        }
        if (postType == 3) {
            file = new File(filePath);
            // Integer division truncates: 104,857,600 bytes is exactly 100 MB and is accepted,
            // while 105,906,176 bytes is 101 MB and opens the size dialog.
            long fileSizeInMB = file.length() / 1024 / 1024;
            if (fileSizeInMB > 100) {
                showFileSizeDialog(fileSizeInMB);
                return;
            }
        }
        binding.next.setBackgroundResource(R.drawable.next_button_primary_bg);
        // Once a result is accepted it becomes the state that later cancels return to; all
        // previews are hidden before the matching one is shown.
        previousPostType = postType;
        binding.ogContainer.setVisibility(View.GONE);
        binding.audioContainer.setVisibility(View.GONE);
        binding.imageView.setVisibility(View.GONE);
        binding.videoPlayIcon.setVisibility(View.GONE);
        // An empty filePath means the result came from the gallery picker, which never called
        // createOutputFile, so the path comes from the returned URI and a new compressed target is
        // named.
        if (TextUtils.isEmpty(filePath)) {
            if (data == null) {
                ToastHelper.show(this, getString(R.string.some_error_occurred), ToastType.ERROR);
                CrashLogger.getInstance().logMessage("DoubtCreateActivity : Getting null data from device");
                return;
            }
            filePath = getPathFromUri(data.getData());
            sourceFile = new File(filePath);
            String pathForPreQ;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                pathForPreQ = Environment.getExternalStorageDirectory()
                        + "/studyapp/Sent/IMAGE_COM_" + dateFormat.format(new Date()) + ".png";
            } else {
                pathForPreQ = getFilesDir()
                        + "/studyapp/Sent/IMAGE_COM_" + dateFormat.format(new Date()) + ".png";
            }
            compressedFile = new File(pathForPreQ);
        }
        // Request code 1 covers both the camera image from launchCapture and the gallery pick; the
        // crop result is handled the same way.
        if (requestCode == 1 || requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            file = sourceFile = new File(filePath);
            try {
                // The original is copied first and compression then rewrites the copy in place, so
                // the file at filePath is left unchanged; if the copy cannot be decoded, the
                // original is decoded instead.
                copyFile(file, compressedFile);
            } catch (Exception e) {
            }
            Bitmap bitmap = compressImage(compressedFile);
            if (bitmap == null) {
                bitmap = compressImage(file);
            }
            // The duration field gets 270 when the bitmap is at least as tall as it is wide, and 0
            // when it is wider or null.
            if (bitmap != null && bitmap.getHeight() >= bitmap.getWidth()) {
                topicData.setDuration(270);
            } else {
                topicData.setDuration(0);
            }
            binding.imageView.setImageBitmap(bitmap);
            binding.imageView.setVisibility(View.VISIBLE);
            binding.videoPlayIcon.setVisibility(View.GONE);
            // Cropping starts only when the result carries a content URI, as a gallery pick does;
            // the crop's own result comes back here with the crop request code.
            if (requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && data != null && data.getData() != null) {
                CropImage.activity(data.getData()).start(DoubtCreateActivity.this);
            }
        } else if (requestCode == 4) {
            binding.audioContainer.setVisibility(View.VISIBLE);
            updateSeekProgress();
            toggleAudio(false);
            setupSeekBar();
        } else if (requestCode == 3) {
            binding.imageView.setVisibility(View.VISIBLE);
            binding.videoPlayIcon.setVisibility(View.VISIBLE);
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
            bitmap = DoubtUtils.fixImageOrientation(bitmap, filePath);
            bitmap = Utils.scaleBitmapToHeight(bitmap, 500);
            binding.imageView.setImageBitmap(bitmap);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            try {
                int rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                topicData.setDuration(rotation);
            } catch (Exception e) {
            }
        }
        // Image posts record the compressed copy as the link path; video and audio record the raw
        // file path.
        if (compressedFile != null && (requestCode == 1 || requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
            topicData.setLinkUrl(compressedFile.getAbsolutePath());
        } else {
            topicData.setLinkUrl(filePath);
        }
    }

    /**
     * Resolves a document URI such as "image:42" to the file path in MediaStore's DATA column by
     * looking up id 42; any failure, such as a non-document URI, an id without a colon or a null
     * cursor, returns an empty string.
     */
    public String getPathFromUri(Uri uri) {
        String res = "";
        try {
            String wholeID = DocumentsContract.getDocumentId(uri);
            String id = wholeID.split(":")[1];
            String[] column = {MediaStore.Images.Media.DATA};
            String sel = MediaStore.Images.Media._ID + "=?";
            Cursor cursor = getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                res = cursor.getString(columnIndex);
            }
            cursor.close();
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * The chooser result comes back with request code 1, the same code as an image capture.
     */
    public final void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Item"), 1);
    }

    /**
     * Asks before dropping the current attachment; on confirm the post resets to text, then type 4
     * or 3 starts a new audio or video capture with a pending reset, and any other type opens the
     * media chooser.
     */
    public final void confirmDiscard(final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getSelf(), R.style.AlertDialog);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.discard_post));
        builder.setMessage(getString(R.string.discard_post_des));
        builder.setNegativeButton(getString(R.string.discard_yes).toUpperCase(), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsTracker.trackDoubtDiscarded(resolvePostTypeName(), TextUtils.isEmpty(binding.composeView.getText().toString()) ? "no" : "yes");
                Utils.hideKeyboard(DoubtCreateActivity.this);
                // The post becomes text before the branch, so if the new capture is cancelled,
                // onActivityResult falls back to a text post.
                postType = 2;
                previousPostType = postType;
                binding.ogContainer.setVisibility(View.GONE);
                binding.audioContainer.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.GONE);
                binding.videoPlayIcon.setVisibility(View.GONE);
                if (type == 4) {
                    postType = 4;
                    isPendingReset = true;
                    launchCapture();
                } else if (type == 3) {
                    postType = 3;
                    isPendingReset = true;
                    launchCapture();
                } else {
                    binding.mainLayout.setElevation(0);
                    Utils.hideKeyboard(DoubtCreateActivity.this);
                    MediaChooseFragment fragment = MediaChooseFragment.newInstance(1,
                            binding.composeView.getText().toString(), "top_nav_access_bar");
                    getSupportFragmentManager().beginTransaction().add(R.id.doubt_activity, fragment).commit();
                }
            }
        }).setPositiveButton(getString(R.string.cancel_dialog_button_no).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // The later setCancelable(true) is the one that takes effect, so back and outside taps
        // dismiss the dialog.
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Buttons exist only after show(), so their colours are set afterwards; here the negative
        // button is the confirming action.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getSelf().getResources().getColor(R.color.videoProgressBar));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getSelf().getResources().getColor(R.color.grey_medium4));
    }

    /**
     * Shown for a video over 100 MB, with the size in the message; Retake records again with the
     * same type, and Cancel turns the post into text without clearing filePath.
     */
    public final void showFileSizeDialog(long fileSizeInMB) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getSelf(), R.style.AlertDialog);
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.you_take_file, fileSizeInMB));
        builder.setPositiveButton(getString(R.string.retake), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                launchCapture();
            }
        }).setNegativeButton(getString(R.string.cancel_dialog_button).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postType = 2;
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getSelf().getResources().getColor(R.color.grey_medium4));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getSelf().getResources().getColor(R.color.videoProgressBar));
    }

    /**
     * Fills and shows the card from Open Graph data and sets the preview flag that resetMedia
     * clears; the domain comes from the data's own URL.
     */
    public final void showLinkPreview(OGData data) {
        topicData.setOgFlag(1);
        binding.ogClose.setVisibility(View.VISIBLE);
        binding.ogTitle.setVisibility(View.VISIBLE);
        binding.ogDescription.setVisibility(View.VISIBLE);
        binding.ogUrl.setVisibility(View.VISIBLE);
        binding.ogThumb.setVisibility(View.VISIBLE);
        binding.ogContainer.setVisibility(View.VISIBLE);
        binding.ogSpinner.setVisibility(View.GONE);
        binding.ogTitle.setText(data.getTitle());
        binding.ogDescription.setText(data.getDescription());
        binding.ogUrl.setText(DoubtUtils.extractDomain(data.getUrl()));
        // Clearing the image first keeps a previous link's thumbnail from showing while the new
        // one loads.
        binding.ogThumb.setImageResource(0);
        ImageUrlUtils.loadImage(data.getImageUrl(), binding.ogThumb, 2);
    }

    /**
     * Despite the name, this shows the card in a loading state: only the spinner is visible inside
     * it.
     */
    public final void hideLinkPreview() {
        binding.ogClose.setVisibility(View.GONE);
        binding.ogTitle.setVisibility(View.GONE);
        binding.ogDescription.setVisibility(View.GONE);
        binding.ogUrl.setVisibility(View.GONE);
        binding.ogThumb.setVisibility(View.GONE);
        binding.ogContainer.setVisibility(View.VISIBLE);
        binding.ogSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the recorder, camera or video capture for postType; the result comes back to
     * onActivityResult with postType as its request code.
     */
    public final void launchCapture() {
        if (postType == 4) {
            try {
                createOutputFile();
            } catch (IOException ex) {
            }
            // The recorder is given the prepared path and writes there, so filePath already points
            // at the recording when the result arrives.
            Intent intent = new Intent(this, AudioRecorderActivity.class);
            intent.putExtra("INTENT_FILE_ID", filePath);
            Utils.startActivityForResultSafely(this, intent, postType, -1);
            return;
        }
        Intent intent = postType == 1 ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE) :
                new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // Without an app that can handle the capture action, nothing starts and the screen stays
        // on the current post.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createOutputFile();
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                // The target is passed as a content URI from the FileProvider authority, so the
                // camera app can write into a path that belongs to this app.
                Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),
                        "com.torvador.app.fileprovider",
                        photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(intent, postType);
            }
        }
    }

    /**
     * Explains a permanently denied permission and offers the app's system settings page; a dialog
     * already showing blocks a second one.
     */
    public final void showSettingsDialog(String message) {
        if (dialog != null && dialog.isShowing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setTitle(getString(R.string.permission));
        builder.setMessage(message)
                .setPositiveButton(getString(R.string.settings).toUpperCase(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cancel).toUpperCase(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Requests camera and both storage permissions together; with all granted and action 1 it
     * retries checkPermissionsAndCapture, which now passes its check.
     */
    public final void requestCameraStoragePermissions(final int action) {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted() && action == 1) {
                            checkPermissionsAndCapture();
                        }
                        // Checked separately, so a partial grant with one permanent denial still
                        // shows the settings dialog.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showSettingsDialog(getString(R.string.permission_dialog_camera_storage));
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The request continues at once without a rationale screen.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Builds the screen from the launch intent: binding and injection first, then the model, post
     * type and date format, because handleIntent may start a capture that needs all of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DoubtCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Injection must finish before handleIntent, since text typed or prefilled afterwards can
        // call presenter through sendDoubt.
        MainApp.getInstance().getAppComponent().inject(this);
        topicData = new TopicData(DoubtUtils.nextLocalId());
        isEdit = getIntent().getBooleanExtra("is_doubt_edit", false);
        if (isEdit) {
            // In edit mode the passed post replaces the fresh one, and its sort order comes from
            // the "source_screen" extra, which finishPosting later uses to choose the home tab.
            topicData = getIntent().getParcelableExtra("topic_data");
            int sortOrder = getIntent().getIntExtra("source_screen", 0);
            topicData.setSortOrder(sortOrder);
        }
        mediaPlayer = new MediaPlayer();
        postType = previousPostType = getIntent().getExtras().getInt("source_origin");
        // Used for file names; createOutputFile needs it, and handleIntent may call that
        // immediately.
        dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        File dir1;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            dir1 = new File(Environment
                    .getExternalStorageDirectory(), "/studyapp/Sent/");
        } else {
            dir1 = new File(getFilesDir(), "/studyapp/Sent/");
        }
        if (!dir1.exists()) {
            dir1.mkdirs();
        }
        // The watcher is attached inside this call, so the edit-mode setText below triggers link
        // detection.
        handleIntent(getIntent());
        binding.composeView.setOnKeyPreImeListener(keyPreImeListener);
        binding.composeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!binding.composeView.isCursorVisible()) binding.composeView.setCursorVisible(true);
                return false;
            }
        });
        binding.imageView.setOnClickListener(this::onAttachmentClicked);
        binding.back.setOnClickListener(this::onBackButtonClicked);
        binding.mainLayout.setOnClickListener(this::onToolbarClicked);
        binding.examName.setOnClickListener(this::onHintClicked);
        binding.info.setOnClickListener(this::onHelpClicked);
        binding.userName.setOnClickListener(this::onLabelClicked);
        binding.infoLayout.setOnClickListener(this::onTitleClicked);
        binding.next.setOnClickListener(this::onNextClicked);
        binding.ogClose.setOnClickListener(this::onRemoveClicked);
        binding.bottomView.setOnClickListener(this::onCameraButtonClicked);
        binding.ogContainer.setOnClickListener(this::onUrlClicked);
        binding.audioPlayIcon.setOnClickListener(this::onPlayClicked);
        // An image edit shows the stored image from its URL and sets postType to 1, whatever
        // "source_origin" said.
        if (isEdit) {
            if (topicData.getType().equalsIgnoreCase("image")) {
                if (topicData.getUrl() != null) {
                    postType = 1;
                    binding.imageView.setImageURI(Uri.parse(topicData.getUrl()));
                    binding.imageView.setVisibility(View.VISIBLE);
                } else {
                    binding.imageView.setVisibility(View.GONE);
                }
                binding.videoPlayIcon.setVisibility(View.GONE);
            }
            if (!Utils.isNullOrEmpty(topicData.getTitle())) {
                binding.composeView.getText().clearSpans();
                binding.composeView.setText((topicData.getTitle()));
                // The cursor goes to the trimmed length, so a title such as "abc  " leaves it
                // before the trailing spaces.
                binding.composeView.setSelection((topicData.getTitle().trim().length()));
            }
            if (TextUtils.isEmpty(topicData.getTitle()) &&
                    TextUtils.isEmpty(topicData.getUrl())) {
                binding.next.setBackgroundResource(R.drawable.next_button_bg);
            } else {
                binding.next.setBackgroundResource(R.drawable.next_button_primary_bg);
            }
        }
    }

    /**
     * Releases the player and stops the progress loop whenever the screen is no longer visible;
     * playback state other than the stored position in topicData is lost.
     */
    @Override
    public void onStop() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeCallbacks(seekUpdater);
        super.onStop();
    }

    /**
     * Shows the loading card unless a preview is already visible, then asks the presenter for Open
     * Graph data for the raw URL appended to the endpoint; the answer arrives in onOgDataLoaded.
     */
    public final void sendDoubt(String urlString) {
        if (binding.ogContainer.getVisibility() != View.VISIBLE) {
            hideLinkPreview();
        }

        String ogUrl = OpenGraphUrls.url + urlString;

        presenter.fetchOgData(ogUrl, this, topicData, urlString);
    }

    /**
     * Maps postType to the name used in discard analytics; any other value gives null.
     */
    public final String resolvePostTypeName() {
        switch (postType) {
            case 1:
                return "image";
            case 2:
                return "text";
            case 3:
                return "video";
            case 4:
                return "audio";
            default:
                return null;
        }
    }

    /**
     * A visible Gated fragment whose canProceed returns true consumes back, checked from the
     * topmost fragment down; otherwise the screen closes at once only when there is nothing to
     * lose, and asks first when there is.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                Log.e("fragment", fragment.getClass().getName());
                if (fragment.isVisible() && fragment instanceof Gated) {
                    if (((Gated) fragment).canProceed()) {
                        return;
                    }
                }
            }
        }
        // Nothing to lose means no local file, no stored URL in edit mode, and empty text; text is
        // not trimmed here, so a single space still brings up the discard dialog.
        if (TextUtils.isEmpty(filePath) && (!isEdit || TextUtils.isEmpty(topicData.getUrl()))) {
            if (binding.composeView == null || TextUtils.isEmpty(binding.composeView.getText().toString())) {
                Utils.hideKeyboardSafe(getSelf());
                finish();
                return;
            }
        }
        showDiscardDialog();
    }

    /**
     * Confirm clears the typed text and attachment and runs back handling again; Cancel only
     * closes the dialog.
     */
    public final void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getSelf(), R.style.AlertDialog);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.discard_post));
        builder.setMessage(getString(R.string.discard_post_des));
        builder.setNegativeButton(getString(R.string.discard_yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsTracker.trackDoubtDiscarded(resolvePostTypeName(), TextUtils.isEmpty(binding.composeView.getText().toString()) ? "no" : "yes");
                binding.composeView.setText("");
                filePath = "";
                if (isEdit) {
                    topicData.setLinkUrl("");
                }
                // With text and filePath now empty, a new post passes the emptiness check on this
                // second pass and the screen finishes.
                onBackPressed();
            }
        }).setPositiveButton(getString(R.string.cancel_dialog_button_no).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getSelf().getResources().getColor(R.color.videoProgressBar));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getSelf().getResources().getColor(R.color.grey_medium4));
    }
}
