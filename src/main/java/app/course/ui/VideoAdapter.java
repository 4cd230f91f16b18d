/*
 * Adapts a list of VideoItem to a RecyclerView of course rows: video rows, chapter title rows, an
 * "ask a doubt" row and, in live mode only, a notification switch row at adapter position 0.
 * Because of that extra row, getItemCount, getItemViewType and onBindViewHolder subtract one from
 * the adapter position in live mode to get the item index. onBindViewHolder sets titles, buttons
 * and purchase state, hands time-dependent text to bindLiveVideo or bindVideoItem, then shows
 * download state from the item's local url marker, the shared download map and the
 * downloadProgress map. updateProgress refreshes that map and rebinds every row, while clicks read
 * the item index back from the view tags set during binding. The download tips are shown at most
 * once each, using flags read from and saved to app preferences.
 */
package app.course.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import storefront.adapter.BaseViewHolder;
import storefront.adapter.CourseTitleViewHolder;
import storefront.adapter.ItemViewHolder;
import storefront.adapter.PdfViewHolder;
import storefront.adapter.VideoCourseViewHolder;

import com.google.android.exoplayer2.offline.Download;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Log;

import app.binding.AskDoubtBinding;
import app.binding.NotifyMeItemBinding;

import app.callbacks.DoneCallback;
import app.callbacks.IndexCallback;
import app.callbacks.NamedCountCallback;

import app.content.ChapterInfo;
import app.content.DownloadRecord;
import app.content.VideoItem;

import app.media.sync.VideoCacheUtil;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.ui.VideoActivity;
import com.torvador.utils.ImageLoader;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import tourguide.tourguide.ToolTip;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import usecase.MyContentUseCase;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.TourGuide;

/**
 * Adapter for the course video list. Binds video rows, chapter header rows, the
 * "ask a doubt" row and, in live mode, a leading notification toggle row. Also
 * shows the download state of each video and the download FTUE tips.
 */
public class VideoAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Told by setToggle about every switch change, with contentId and the new checked state.
     */
    public VideoAdapter.CheckListener checkListener;

    public int pendingPosition = 0;

    public ChapterInfo headerInfo;

    public List<VideoItem> items;

    /**
     * Item index, not adapter position, of the selected row; setPlayingPosition treats -1 as no
     * selection.
     */
    public int playingPosition;

    /**
     * Used, in string form, as the key for the notification setting, as the bookmark id and as
     * input to getVideoUrl.
     */
    public int contentId;

    public final Activity activity;

    public final IndexCallback clickListener;

    public final IndexCallback longClickListener;

    public final View.OnClickListener playClickListener;

    public final View.OnClickListener downloadClickListener;

    public final View.OnClickListener shareClickListener;

    public boolean selectMode;

    public final View.OnClickListener infoClickListener;

    public LayoutInflater inflater;

    public String defaultThumbnail;

    /**
     * Decides the leading switch row, the index shift of one, the binder used and the preference
     * keys for the tips.
     */
    public boolean liveMode;

    /**
     * isPlaying switches the selected row to the "playing" text and icon; downloadEnabled gates
     * button listeners, the purchase check in onClick and the whole download-state section.
     */
    public boolean isPlaying, downloadEnabled;

    /**
     * Receives "Reached N%" milestone events; it stays null with the shorter constructor, so every
     * call is null-checked.
     */
    public NamedCountCallback progressListener = null;

    /**
     * Shared by all rows, so a milestone is reported only when the bound row's percent differs
     * from the percent of the last row that reached that step.
     */
    public int lastProgressPercent = 0;

    /**
     * Overwritten by every row that starts a countdown, so it holds the remaining time of
     * whichever timer ticked last.
     */
    public long liveCountdownMs;

    /**
     * Set once by pauseTimers; from then on a detached row's countdown is cancelled.
     */
    public boolean timersPaused = false;

    /**
     * Gson instance used only to parse a download request's data bytes into a DownloadRecord.
     */
    public Gson eventBus = new Gson();

    /**
     * Download map keyed by the Uri built from getVideoUrl; onBindViewHolder looks up the current
     * row's download here first.
     */
    public ConcurrentHashMap<Uri, Download> downloadTasks = VideoCacheUtil.getDownloadTracker(MainApp.getInstance()).getDownloadMap();

    /**
     * Filled by updateProgress; whether a Uri is present decides between the determinate and
     * indeterminate progress views.
     */
    public HashMap<Uri, Float> downloadProgress = new HashMap<>();

    /**
     * When true, a tap refreshes both the old and the new selected rows before the click callback
     * runs.
     */
    public boolean refreshOnSelect;

    /**
     * Called when the "ask a doubt" row is tapped.
     */
    public DoneCallback menuListener;

    // FTUE tour guide for download tip
    public TourGuide tourGuide;

    /**
     * Set when the download tip is shown so the downloaded tip cannot also show in the same
     * session; tourDismissListener clears it again.
     */
    public boolean ftueShownThisSession = false;

    /**
     * Loaded from preferences in the constructor and cleared, both in memory and in preferences,
     * just before the matching tip is shown.
     */
    public boolean showDownloadFtue, showDownloadedFtue;

    /**
     * Attached to both the overlay and the tooltip view, so tapping either one runs it; errors are
     * printed and ignored.
     */
    public View.OnClickListener tourDismissListener = v -> {
        try {
            if (tourGuide != null) {
                tourGuide.c();
            }
            ftueShownThisSession = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Null with the shorter constructor, in which case onDownloadEnabled and onDownloadDisabled do
     * nothing.
     */
    public MyContentUseCase bookmarkStore;

    /**
     * Delegates all shared setup to the shorter constructor, then adds the milestone listener and
     * the bookmark store, which only this form sets.
     */
    public VideoAdapter(final Activity context, final ChapterInfo headerInfo, CheckListener checkListener, DoneCallback menuListener, final IndexCallback clickListener, final IndexCallback longClickListener,
                        final View.OnClickListener playClickListener, final View.OnClickListener downloadClickListener,
                        final View.OnClickListener shareClickListener, final View.OnClickListener infoClickListener,
                        List<VideoItem> pdfs, final int playingPosition, final int subjectId, String defaultThumbnail, boolean isLiveMode, boolean selectmode, boolean isDownloadEnabled,
                        NamedCountCallback callKeepCold, final MyContentUseCase bookStore) {
        this(context, headerInfo, checkListener, menuListener, clickListener, longClickListener, playClickListener, downloadClickListener, shareClickListener, infoClickListener, pdfs, playingPosition, subjectId, defaultThumbnail, isLiveMode, selectmode, isDownloadEnabled);
        progressListener = callKeepCold;
        this.menuListener = menuListener;
        bookmarkStore = bookStore;
    }

    /**
     * Sets up everything except progressListener and bookmarkStore, which stay null.
     */
    public VideoAdapter(final Activity context, final ChapterInfo headerInfo, CheckListener checkListener, DoneCallback menuListener, final IndexCallback clickListener, final IndexCallback longClickListener,
                        final View.OnClickListener playClickListener, final View.OnClickListener downloadClickListener,
                        final View.OnClickListener shareClickListener, final View.OnClickListener infoClickListener,
                        List<VideoItem> pdfs, final int playingPosition, final int subjectId, String defaultThumbnail, boolean isLiveMode, boolean selectmode, boolean isDownloadEnabled) {
        inflater = LayoutInflater.from(context);
        activity = context;
        this.headerInfo = headerInfo;
        this.checkListener = checkListener;
        this.menuListener = menuListener;
        this.clickListener = clickListener;
        items = pdfs;
        this.playingPosition = playingPosition;
        contentId = subjectId;
        this.longClickListener = longClickListener;
        this.playClickListener = playClickListener;
        this.downloadClickListener = downloadClickListener;
        this.shareClickListener = shareClickListener;
        selectMode = selectmode;
        liveMode = isLiveMode;
        this.infoClickListener = infoClickListener;
        this.defaultThumbnail = defaultThumbnail;
        isPlaying = false;
        downloadEnabled = isDownloadEnabled;
        // Live and regular lists keep separate tip flags, and each defaults to true, so both tips
        // are allowed until one is saved as false.
        if (isLiveMode) {
            showDownloadFtue = MainApp.getInstance().getBoolean("toShowLiveItemDownloadFtue", true);
            showDownloadedFtue = MainApp.getInstance().getBoolean("toShowLiveItemDownloadedFtue", true);
        } else {
            showDownloadFtue = MainApp.getInstance().getBoolean("toShowVideoItemDownloadFtue", true);
            showDownloadedFtue = MainApp.getInstance().getBoolean("toShowVideoItemDownloadedFtue", true);
        }
    }

    /**
     * Saves the switch state as 1 or 0 under contentId, mirrors it on the switch, tells
     * checkListener and updates the bookmark off the main thread.
     */
    private void setToggle(ItemViewHolder itemviewholder, CompoundButton compoundButton, boolean ischecked) {
        if (ischecked) {
            ContentDatabase.getInstance().setSubscribeNotification("" + contentId, 1);
            itemviewholder.binding.changeModeSwitchCompat.setChecked(true);
            checkListener.onCheckedChanged(contentId, true);
            // The bookmark store is written on a background thread through onDownloadEnabled or
            // onDownloadDisabled.
            Utils.runOnBackground(() -> onDownloadEnabled());
        } else {
            ContentDatabase.getInstance().setSubscribeNotification("" + contentId, 0);
            itemviewholder.binding.changeModeSwitchCompat.setChecked(false);
            checkListener.onCheckedChanged(contentId, false);
            Utils.runOnBackground(() -> onDownloadDisabled());
        }

    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {


        // In live mode only position 0 has type 4, so only the first row ever takes this branch.
        if (liveMode && holder instanceof ItemViewHolder) {

            ItemViewHolder itemviewholder = (ItemViewHolder) holder;
            // The saved state is applied before the new listener is attached, so restoring it does
            // not go through setToggle again.
            itemviewholder.binding.changeModeSwitchCompat.setChecked((ContentDatabase.getInstance().getSubscribeNotification("" + contentId) == 1) ? true : false);
            itemviewholder.binding.changeModeSwitchCompat.setOnCheckedChangeListener((compoundButton, b) -> setToggle(itemviewholder, compoundButton, b));

        } else {

            // the live list starts with the notification toggle row
            int newPosition = (liveMode) ? position - 1 : position;

            // Example: in live mode adapter position 3 maps to items index 2, because position 0
            // is the switch row.
            final VideoItem subjectPdf = items.get(newPosition);
            // Type 1 rows, made from downloaded items, show only the item's name as a chapter
            // title.
            if (holder instanceof CourseTitleViewHolder) {
                CourseTitleViewHolder cw = (CourseTitleViewHolder) holder;
                cw.titleView.setText(subjectPdf.getName());
            } else if (holder instanceof PdfViewHolder) {
                ((PdfViewHolder) holder).binding.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menuListener.onDone();
                    }
                });
            } else {
                final VideoCourseViewHolder vHolder = (VideoCourseViewHolder) holder;
                // onClick and onLongClick read this Integer tag back as the item index.
                vHolder.rootView.setTag(newPosition);


                if (TextUtils.isEmpty(subjectPdf.getName())) {
                    vHolder.titleText.setText(activity.getString(R.string.topic_will_be_updated_soon));
                } else
                    vHolder.titleText.setText(subjectPdf.getName() );


                // The state layout carries the holder as its plain tag, and later also an icon
                // resource id under R.id.res_id.
                vHolder.stateLayout.setTag(vHolder);


                // show/hide download button
                if (TextUtils.isEmpty(subjectPdf.getPdfFileName())) {
                    vHolder.ebooksFrame.setVisibility(View.GONE);
                } else {
                    vHolder.ebooksFrame.setVisibility(View.VISIBLE);
                }

                // show/hide share button
                if ((holder.getLayoutPosition() - 1) < items.size() && items.get(holder.getLayoutPosition() - 1).isHandoutsAvailable()
                        && activity instanceof VideoActivity) {
                    vHolder.handoutsFrame.setVisibility(View.VISIBLE);
                } else {
                    vHolder.handoutsFrame.setVisibility(View.GONE);
                }

                // show/hide info button
                if (TextUtils.isEmpty(subjectPdf.getDescription())) {
                    vHolder.descriptionFrame.setVisibility(View.GONE);
                } else {
                    vHolder.descriptionFrame.setVisibility(View.VISIBLE);
                }

                // This visibility is only a first value: the bind methods and setPlayIconVisible
                // below may change it again.
                if (TextUtils.isEmpty(subjectPdf.getUrl())) {
                    vHolder.thumbnailIcon.setVisibility(View.GONE);
                } else {
                    vHolder.thumbnailIcon.setVisibility(View.VISIBLE);
                }


                // Time-dependent text, thumbnails, progress bar and join view come from one of
                // these two binders.
                if (liveMode) {
                    bindLiveVideo(vHolder, subjectPdf, newPosition);
                } else {
                    bindVideoItem(vHolder, subjectPdf, newPosition);
                }

                // Read after the binder ran, so in live mode it shows whether bindLiveVideo hid
                // the icon (for example for a future class or a class with no url).
                boolean isNonPlayMode = vHolder.thumbnailIcon.getVisibility() == View.VISIBLE ? true : false;


                // Faculty text replaces the subtitle the binder set; with faculty A, B and C it
                // reads "by A & B & C".
                if (subjectPdf.getFaculty() == null || subjectPdf.getFaculty().size() == 0 || TextUtils.isEmpty(subjectPdf.getFaculty().get(0).getName())) {
                    vHolder.subtitleText.setVisibility(View.GONE);
                } else {

                    vHolder.subtitleText.setVisibility(View.VISIBLE);
                    final StringBuilder sb = new StringBuilder();
                    sb.append("by ").append(subjectPdf.getFaculty().get(0).getName());
                    for (int i = 1; i < subjectPdf.getFaculty().size(); i++) {
                        sb.append(" & ").append(subjectPdf.getFaculty().get(i).getName());
                    }
                    vHolder.subtitleText.setText(sb.toString());

                }

                // Root taps go to this adapter's onClick, which reads the index tag set above.
                vHolder.rootView.setOnClickListener(this);

                // The secondary buttons get listeners and tags only when the content is purchased
                // or the item is free; the handouts frame is tagged with the external schedule id
                // instead of an index.
                if (downloadEnabled || subjectPdf.isFree()) {
                    vHolder.stateLayout.setOnClickListener(playClickListener);
                    vHolder.ebooksFrame.setOnClickListener(downloadClickListener);
                    vHolder.handoutsFrame.setOnClickListener(shareClickListener);
                    vHolder.descriptionFrame.setOnClickListener(infoClickListener);
                    vHolder.ebooksFrame.setTag(newPosition);
                    vHolder.handoutsFrame.setTag(subjectPdf.getExternalScheduleId());
                    vHolder.descriptionFrame.setTag(newPosition);
                }

                final Resources res = vHolder.rootView.getResources();


                //set title text as bold
                vHolder.titleText.setTypeface(null, Typeface.BOLD);

                //if video completed set watched mark
                if (vHolder.expiredText != null) {
                    // The layout may not have this view, hence the null check; it shows the
                    // watched mark.
                    vHolder.expiredText.setVisibility(subjectPdf.isWatched() ? View.VISIBLE : View.GONE);
                }

                // show unpurchased view in case of non-purchase
                if (!downloadEnabled) {
                    if (subjectPdf.isFree() || subjectPdf.getDemoUrl() != null)
                        setPlayIconVisible(false, vHolder);
                    else
                        setPlayIconVisible(true, vHolder);

                } else {

                    // Purchased: select mode shows the unpurchased overlay view in place of the
                    // play icon.
                    if (selectMode)
                        setPlayIconVisible(true, vHolder);

                    else
                        setPlayIconVisible(false, vHolder);


                    // The selected non-YouTube row shows the playing icon while isPlaying; live
                    // rows whose icon the binder hid stay hidden.
                    if (playingPosition == newPosition && Utils.isNonYoutubeUrl(subjectPdf.getUrl()) && isPlaying)
                        vHolder.thumbnailIcon.setImageResource(R.drawable.ic_list_playing);
                    //as live icon not required so set invisible icon
                    else if (liveMode && !isNonPlayMode)
                        vHolder.thumbnailIcon.setVisibility(View.GONE);
                    else
                        vHolder.thumbnailIcon.setImageResource(R.drawable.ic_list_play);
                }

                if (downloadEnabled) {

                    // With no package url the method returns here and the row keeps whatever
                    // download views it had before.
                    if (getVideoUrl(subjectPdf) == null)
                        return;

                    // This Uri is the same key used in downloadTasks and downloadProgress.
                    final Uri videoUrl = Uri.parse(getVideoUrl(subjectPdf));
                    Download task = downloadTasks.get(videoUrl);

                    // A null local url means not downloaded; "COMPLETED" and "FAILED" are markers
                    // compared without case, and any other value counts as a download in progress.
                    if (subjectPdf.getLocalUrl() == null) {
                        // HLS (.m3u8) and empty urls get no download icon; all other urls get the
                        // download icon.
                        if (!TextUtils.isEmpty(subjectPdf.getUrl()) && !subjectPdf.getUrl().contains(".m3u8")) {
                            vHolder.imageView.setVisibility(View.VISIBLE);
                            vHolder.imageView.setBackgroundDrawable(res.getDrawable(R.drawable.ic_video_download));
                            vHolder.progressBarContainer.setVisibility(View.GONE);
                            vHolder.stateLayout.setTag(R.id.res_id, R.drawable.ic_video_download);
                            vHolder.rootView.setOnLongClickListener(null);
                            // Show download FTUE tip
                            if (vHolder.stateLayout.getVisibility() == View.VISIBLE && showDownloadFtue && downloadEnabled && !selectMode) {
                                if (liveMode) {
                                    MainApp.getInstance().saveBoolean("toShowLiveItemDownloadFtue", false);
                                } else {
                                    MainApp.getInstance().saveBoolean("toShowVideoItemDownloadFtue", false);
                                }
                                showDownloadFtue = false;
                                ftueShownThisSession = true;
                                showDownloadTip(vHolder, true);
                            }
                        } else {
                            vHolder.imageView.setVisibility(View.GONE);
                            vHolder.progressBar.setVisibility(View.GONE);
                        }
                    } else if (subjectPdf.getLocalUrl().equalsIgnoreCase("COMPLETED")) {
                        vHolder.stateLayout.setVisibility(View.VISIBLE);
                        vHolder.imageView.setVisibility(View.VISIBLE);
                        vHolder.imageView.setBackgroundDrawable(res.getDrawable(R.drawable.ic_video_downloaded));
                        vHolder.progressBarContainer.setVisibility(View.GONE);
                        vHolder.stateLayout.setTag(R.id.res_id, R.drawable.ic_video_downloaded);
                        // Show downloaded FTUE tip — guarded by !ftueShownThisSession
                        if (vHolder.stateLayout.getVisibility() == View.VISIBLE && showDownloadedFtue && !ftueShownThisSession && downloadEnabled && !selectMode) {
                            if (liveMode) {
                                MainApp.getInstance().saveBoolean("toShowLiveItemDownloadedFtue", false);
                            } else {
                                MainApp.getInstance().saveBoolean("toShowVideoItemDownloadedFtue", false);
                            }
                            showDownloadedFtue = false;
                            showDownloadTip(vHolder, false);
                        }

                        // Completed and failed rows allow a long press, which onLongClick forwards
                        // as the item index.
                        vHolder.rootView.setOnLongClickListener(this);
                    } else if (subjectPdf.getLocalUrl().equalsIgnoreCase("FAILED")) {
                        vHolder.imageView.setBackgroundDrawable(res.getDrawable(R.drawable.ic_video_failed));
                        vHolder.imageView.setVisibility(View.VISIBLE);
                        vHolder.progressBarContainer.setVisibility(View.GONE);
                        vHolder.stateLayout.setTag(R.id.res_id, R.drawable.ic_video_failed);
                        vHolder.rootView.setOnLongClickListener(this);
                    } else {
                        // Falls back to the untyped map when the typed map has no entry for this
                        // Uri.
                        if (task == null) {
                            task = (Download) VideoCacheUtil.getDownloadTracker(MainApp.getInstance()).getDownloadMapUntyped().get(videoUrl);
                        }
                        if (task != null) {
                            // The request data holds UTF-8 JSON for a DownloadRecord; its
                            // remove-action flag is kept as the progress container's tag.
                            final DownloadRecord item = eventBus.fromJson(Util.fromUtf8Bytes(task.request.data), DownloadRecord.class);
                            vHolder.imageView.setBackgroundDrawable(res.getDrawable(R.drawable.ic_video_downloading));
                            vHolder.imageView.setVisibility(View.VISIBLE);
                            vHolder.progressBarContainer.setVisibility(View.VISIBLE);
                            vHolder.progressBarContainer.setTag(item.isRemoveAction());
                            vHolder.stateLayout.setTag(R.id.res_id, R.drawable.ic_video_downloading);
                            // The spinner shows while a removal runs or before updateProgress has
                            // stored a value for this Uri; otherwise the bar shows the percent cut
                            // to an int, so 42.7 becomes 42.
                            if (item.isRemoveAction() || !downloadProgress.containsKey(videoUrl)) {
                                vHolder.determinateProgress.setVisibility(View.GONE);
                                vHolder.indeterminateProgress.setVisibility(View.VISIBLE);
                            } else {
                                vHolder.determinateProgress.setVisibility(View.VISIBLE);
                                vHolder.indeterminateProgress.setVisibility(View.GONE);
                                vHolder.determinateProgress.setProgress((int) task.getPercentDownloaded());
                            }
                            // Long press is turned off while a download is in progress.
                            vHolder.rootView.setOnLongClickListener(null);
                        }
                    }
                }


            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The view type from getItemViewType picks the layout: 1 is the title header, 3 is
        // ask-a-doubt, 4 is the notification switch, and anything else (type 2) is a video row.
        if (viewType == 1) {
            final View view = inflater.inflate(R.layout.header_item, parent, false);
            return new CourseTitleViewHolder(view);
        } else if (viewType == 3) {
            final AskDoubtBinding binding = AskDoubtBinding.inflate(inflater, parent, false);
            return new PdfViewHolder(binding);
        } else if (viewType == 4) {
            final NotifyMeItemBinding binding = NotifyMeItemBinding.inflate(inflater, parent, false);
            return new ItemViewHolder(binding);
        } else {
            final View view = inflater.inflate(R.layout.video_item, parent, false);
            return new VideoCourseViewHolder(view);
        }

    }

    /**
     * Rebinds the video state of a video row. Both branches use holder.getAdapterPosition() - 1 as the item index.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Rebinding when a row comes back on screen refreshes its time-based text and can start a
        // countdown, because bindLiveVideo creates a timer only when the holder has none.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof VideoCourseViewHolder) {
            if (liveMode)
                bindLiveVideo((VideoCourseViewHolder) holder, items.get(holder.getAdapterPosition() - 1), holder.getAdapterPosition() - 1);
            else
                bindVideoItem((VideoCourseViewHolder) holder, items.get(holder.getAdapterPosition() - 1), holder.getAdapterPosition() - 1);
        }

    }

    /**
     * The timer is cancelled and set to null so the next item bound to this holder can start its
     * own countdown.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof VideoCourseViewHolder) {
            VideoCourseViewHolder vcv = (VideoCourseViewHolder) holder;
            if (vcv.countDownTimer != null) {
                vcv.countDownTimer.cancel();
                vcv.countDownTimer = null;
                vcv.timerText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels the countdown only after pauseTimers was called; the holder keeps the cancelled
     * timer, so a later bind will not make a new one and hides the timer text instead.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoCourseViewHolder) {
            VideoCourseViewHolder vcv = (VideoCourseViewHolder) holder;
            if (vcv.countDownTimer != null && timersPaused) {
                vcv.countDownTimer.cancel();
            }
        }
    }


    /**
     * Works in stages: timer and thumbnail from the class time, join view, a text for the url kind
     * and watched state, a subtitle that may override it for the selected or same-day row, the
     * join-url check and, when not purchased, a thumbnail reload.
     */
    public final void bindLiveVideo(VideoCourseViewHolder holder, VideoItem item, int newPosition) {

        final String text;

        final int watchedPercent;
        // A class that has not started only gets a countdown when it starts within 15 minutes, is
        // today and is not already downloaded.
        if (Utils.isFutureTime(item)) {

            // run timer if live classes are scheduled for T-15min

            if (item.getStartTime() > System.currentTimeMillis() + (15 * 60 * 1000L)) {

                holder.timerText.setVisibility(View.GONE);

            } else if (Utils.isSameDay(item))

                if (item.getLocalUrl() != null && item.getLocalUrl().equalsIgnoreCase("COMPLETED")) {

                    holder.timerText.setVisibility(View.GONE);

                } else {

                    if (holder.countDownTimer == null) {

                        liveCountdownMs = item.getStartTime() - System.currentTimeMillis();

                        // One tick per second; each tick shows the remaining whole seconds
                        // formatted as time.
                        holder.countDownTimer = new CountDownTimer(liveCountdownMs, 1000) {
                            @Override
                            public void onTick(long l) {

                                holder.timerText.setVisibility(View.VISIBLE);
                                String remTime = Utils.formatMinutes((int) (l / 1000), true);
                                holder.timerText.setText(remTime);

                                liveCountdownMs = item.getStartTime() - System.currentTimeMillis();
                            }

                            @Override
                            public void onFinish() {

                                // When the countdown ends, the join view and live thumbnail appear
                                // only if the class is now active and the list is not in select
                                // mode.
                                if (Utils.isCurrentlyActive(item) && !selectMode) {
                                    holder.joinLiveView.setVisibility(View.VISIBLE);
                                    holder.thumbnail.setImageResource(R.drawable.ic_olc_live);

                                } else {
                                    holder.joinLiveView.setVisibility(View.GONE);
                                }

                                holder.timerText.setVisibility(View.GONE);

                            }
                        }.start();

                    } else {
                        // Reached when the holder already has a timer, including one cancelled on
                        // detach, so no second countdown starts.
                        holder.timerText.setVisibility(View.GONE);
                    }

                } else
                holder.timerText.setVisibility(View.GONE);

            // Set after the timer logic, so a future class always shows the coming-soon image and
            // no play icon.
            holder.thumbnail.setImageResource(R.drawable.ic_olc_comingsoon);
            holder.thumbnailIcon.setVisibility(View.GONE);

        } else {

            // A started or past class with no url shows the unavailable image; otherwise its own
            // or the YouTube thumbnail is loaded, with defaultThumbnail when that is empty.
            if (TextUtils.isEmpty(item.getUrl())) {

                holder.thumbnail.setImageResource(R.drawable.ic_olc_video_unavailable);
                holder.thumbnailIcon.setVisibility(View.GONE);

            } else {

                if (Utils.isNonYoutubeUrl(item.getUrl())) {
                    ImageLoader.loadImage(TextUtils.isEmpty(item.getThumbnailImage()) ? defaultThumbnail : item.getThumbnailImage(), holder.thumbnail, 4);
                } else
                    ImageLoader.loadImage(TextUtils.isEmpty(Utils.getYoutubeThumbnailUrl(item.getUrl())) ? defaultThumbnail : Utils.getYoutubeThumbnailUrl(item.getUrl()), holder.thumbnail, 4);

            }

            holder.timerText.setVisibility(View.GONE);
        }

        // An active class outside select mode replaces any thumbnail loaded above with the live
        // image.
        if (Utils.isCurrentlyActive(item) && !selectMode) {
            holder.joinLiveView.setVisibility(View.VISIBLE);
            holder.thumbnail.setImageResource(R.drawable.ic_olc_live);
        } else
            holder.joinLiveView.setVisibility(View.GONE);


        //if video play different text in description
        String dateStartText = Utils.formatDayMonthUpper(item.getStartTime());
        // With no url, the text is "today" plus recording-soon once ended or the start time before
        // that, date and time for a future day, and date plus recording-soon for a past day.
        if (TextUtils.isEmpty(item.getUrl())) {
            if (Utils.isSameDay(item)) {

                if (item.getEndTime() < System.currentTimeMillis())
                    text = activity.getString(R.string.today_dot) + activity.getString(R.string.recording_coming_soon).toUpperCase();
                else
                    text = activity.getString(R.string.today_dot) + Utils.formatTime12h(activity, item.getStartTime());
            } else if (Utils.isFutureTime(item)) {
                text = dateStartText + " • " + Utils.formatTime12h(activity, item.getStartTime());
            } else {
                text = dateStartText + activity.getString(R.string.dot_recording_coming_soon);
            }
            /*if ended set as recording coming soon else time*/

            holder.stateLayout.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);

        } else {

            // YouTube is detected by these url prefixes; those rows hide the state layout and show
            // date and start time.
            if (item.getUrl().contains("https://youtu") || item.getUrl().contains("https://www.youtube.com")) {

                holder.stateLayout.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                text = dateStartText + " • " + Utils.formatTime12h(activity, item.getStartTime());


            } else {
                holder.stateLayout.setVisibility(View.VISIBLE);


                // An HLS url on a live item is treated as a recording not yet ready.
                if (item.getUrl().contains(".m3u8")) {
                    text = dateStartText + activity.getString(R.string.dot_recording_coming_soon);

                } else

                    if (item.getWatchedTime() == 0) {

                        text = dateStartText + " • " + Utils.formatDurationMillis(activity, (item.getDuration() - item.getWatchedTime()));
                        holder.progressBar.setVisibility(View.GONE);

                    } else {

                        // More than one second left shows the remaining time and the bar; example:
                        // duration 600000 ms with 150000 ms watched gives 25% and 450000 ms left.
                        if (((item.getDuration() - item.getWatchedTime() > 0) && Math.abs(item.getDuration() - item.getWatchedTime()) > 1000)) {
                            text = dateStartText + " • " + Utils.formatDurationMillis(activity, (item.getDuration() - item.getWatchedTime())) + activity.getString(R.string.left);
                            holder.progressBar.setVisibility(View.VISIBLE);
                            watchedPercent = ((item.getWatchedTime() * 100) / item.getDuration());
                            holder.progressBar.setProgress(watchedPercent);


                            // Returning here leaves this row's subtitle, join-url handling and
                            // thumbnail reload unchanged for this bind.
                            if (watchedPercent == lastProgressPercent)
                                return;

                            lastProgressPercent = watchedPercent;

                            // Only exact multiples of ten fire; a row going from 29 to 31 percent
                            // reports nothing.
                            if (watchedPercent == 10 || watchedPercent == 20 || watchedPercent == 30
                                    || watchedPercent == 40 || watchedPercent == 50
                                    || watchedPercent == 60 || watchedPercent == 70
                                    || watchedPercent == 80 || watchedPercent == 90
                                    || watchedPercent == 100) {

                                if (progressListener != null) {
                                    progressListener.onNameCount("Reached " + watchedPercent + "%", watchedPercent);
                                }


                            }

                        } else {
                            // Within one second of the end, or past it, the row counts as watched
                            // with a full bar.
                            text = dateStartText + activity.getString(R.string.dot_watched);
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.progressBar.setProgress(100);
                        }
                    }
            }
        }


        final String description;

        //if video play different text in description
        if (playingPosition == newPosition && Utils.isNonYoutubeUrl(item.getUrl())) {

            if (isPlaying) {
                description = Utils.formatDayMonthUpper(item.getStartTime()) + " • " + activity.getString(R.string.playing);
            } else {

                if (Math.abs(item.getDuration() - item.getWatchedTime()) <= 1000)
                    description = Utils.formatDayMonthUpper(item.getStartTime()) + activity.getString(R.string.dot_watched);
                else
                    description = Utils.formatDayMonthUpper(item.getStartTime()) + " • " + Utils.formatDurationMillis(activity, (item.getDuration() - item.getWatchedTime())) + activity.getString(R.string.left);
            }


        } else if (Utils.isSameDay(item)) {

            // Same-day rows: ended with no url gives recording-soon, a non-YouTube url gives
            // watched or time left, and anything else gives the start time.
            if (item.getEndTime() < System.currentTimeMillis() && TextUtils.isEmpty(item.getUrl()))
                description = activity.getString(R.string.today_dot) + activity.getString(R.string.recording_coming_soon).toUpperCase();
            else if (Utils.isNonYoutubeUrl(item.getUrl()))
                if (Math.abs(item.getDuration() - item.getWatchedTime()) <= 1000)
                    description = activity.getString(R.string.today_dot) + activity.getString(R.string.dot_watched);
                else
                    description = activity.getString(R.string.today_dot) + Utils.formatDurationMillis(activity, (item.getDuration() - item.getWatchedTime())) + activity.getString(R.string.left);
            else
                description = activity.getString(R.string.today_dot) + Utils.formatTime12h(activity, item.getStartTime());

        } else
            description = text;

        holder.subtitleText.setText(description);

        //hide join view and timer when there is no join url
        if (headerInfo == null || TextUtils.isEmpty(headerInfo.getJoinUrl())) {
            holder.joinLiveView.setVisibility(View.GONE);
            holder.timerText.setVisibility(View.GONE);
        }


        // Not purchased hides the download layout and loads the thumbnail again, since it may not
        // have been ready at first bind.
        if (!downloadEnabled) {

            holder.linearLayout.setVisibility(View.GONE);

            //re-load image if not available at initialisation
            if (!TextUtils.isEmpty(item.getThumbnailImage())) {

                if (Utils.isNonYoutubeUrl(item.getUrl())) {

                    ImageLoader.loadImage(TextUtils.isEmpty(item.getThumbnailImage()) ? defaultThumbnail : item.getThumbnailImage(), holder.thumbnail, 8);

                } else
                    ImageLoader.loadImage(TextUtils.isEmpty(Utils.getYoutubeThumbnailUrl(item.getUrl())) ? defaultThumbnail : Utils.getYoutubeThumbnailUrl(item.getUrl()), holder.thumbnail, 8);

            } else {
                //if not thumbnail update by default live thumbnail


                if (Utils.isFutureTime(item)) {
                    holder.thumbnailIcon.setVisibility(View.GONE);
                    holder.thumbnail.setImageResource(R.drawable.ic_olc_comingsoon);

                } else {
                    holder.thumbnail.setImageResource(R.drawable.ic_olc_live);

                }
            }
        } else {
            holder.linearLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Binds a regular (non-live) video: thumbnail, state layout visibility, progress bar,
     * remaining-time text and milestone reports.
     */
    public final void bindVideoItem(VideoCourseViewHolder holder, VideoItem item, int newPosition) {
        ImageLoader.loadImage(TextUtils.isEmpty(item.getThumbnailImage()) ? defaultThumbnail : item.getThumbnailImage(), holder.thumbnail, 8);

        // Free items viewed without purchase hide the download state area.
        if (item.isFree() && !downloadEnabled) {
            holder.stateLayout.setVisibility(View.GONE);
        } else {
            holder.stateLayout.setVisibility(View.VISIBLE);
        }

        holder.joinLiveView.setVisibility(View.GONE);

        final String text;
        // Same watched rules as the live binder, without the date prefix: unwatched, more than one
        // second left, or watched.
        if (item.getWatchedTime() == 0) {

            text = Utils.formatDurationMillis(activity, (item.getDuration() - item.getWatchedTime()));
            holder.progressBar.setVisibility(View.GONE);

        } else if ((item.getDuration() - item.getWatchedTime() > 0) && Math.abs(item.getDuration() - item.getWatchedTime()) > 1000) {

            text = Utils.formatDurationMillis(activity, (item.getDuration() - item.getWatchedTime())) + " " + activity.getResources().getString(R.string.left).toUpperCase();
            holder.progressBar.setVisibility(View.VISIBLE);
            final int watchedPercent = ((item.getWatchedTime() * 100) / item.getDuration());
            holder.progressBar.setProgress(watchedPercent);

            // The subtitle is set here because the milestone check below may return before the
            // final setText.
            if (!isPlaying) {
                holder.subtitleText.setText(text);
            }

            // Same shared milestone guard as in bindLiveVideo.
            if (watchedPercent == lastProgressPercent)
                return;

            lastProgressPercent = watchedPercent;

            if (watchedPercent == 10 || watchedPercent == 20 || watchedPercent == 30
                    || watchedPercent == 40 || watchedPercent == 50
                    || watchedPercent == 60 || watchedPercent == 70
                    || watchedPercent == 80 || watchedPercent == 90
                    || watchedPercent == 100) {

                if (progressListener != null) {
                    progressListener.onNameCount("Reached " + watchedPercent + "%", watchedPercent);
                }
            }

        } else {
            text = activity.getString(R.string.watched);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(100);
        }

        // The selected non-YouTube row says "playing" while isPlaying; otherwise the watched text
        // is used.
        final String description = playingPosition == newPosition && Utils.isNonYoutubeUrl(item.getUrl()) && isPlaying
                ? activity.getString(R.string.playing) : text;
        holder.subtitleText.setText(description);
    }

    /**
     * Only replaces the settings; nothing is redrawn until the caller notifies the adapter.
     */
    public void setConfig(int contentId, String defaultThumbnail,
                          boolean liveMode, boolean selectmode, boolean downloadEnabled, ChapterInfo headerInfo) {
        this.contentId = contentId;
        this.defaultThumbnail = defaultThumbnail;
        this.liveMode = liveMode;
        this.headerInfo = headerInfo;
        this.selectMode = selectmode;
        this.downloadEnabled = downloadEnabled;
    }

    @Override
    public int getItemCount() {
        // Live mode adds the leading switch row, so 5 items give 6 rows.
        return liveMode ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order: downloaded items become title rows, then a name equal to "ask a
        // doubt" in any case gives type 3, and all others are video rows.
        if (liveMode) {
            if (position == 0) {
                return 4;
            } else if (items.get((position - 1)).isDownloaded())
                return 1;
            else if (items.get((position - 1)).getName().equalsIgnoreCase("ask a doubt"))
                return 3;
            else
                return 2;
        } else if (items.get((position)).isDownloaded())
            return 1;
        else if (items.get((position)).getName().equalsIgnoreCase("ask a doubt"))
            return 3;
        else
            return 2;

    }

    /**
     * Redraws both the previously selected and the newly selected positions, skipping either one
     * when it is -1.
     */
    public void setPlayingPosition(int pos) {
        final int lastChecked = playingPosition;
        playingPosition = pos;
        if (lastChecked != -1) {
            notifyItemChanged(lastChecked);
        }
        if (playingPosition != -1) {
            notifyItemChanged(playingPosition);
        }

    }

    /**
     * Replaces the list by reference and rebinds every row.
     */
    public void setItems(final List<VideoItem> subjectPdfs) {

        items = subjectPdfs;
        notifyDataSetChanged();
    }

    /**
     * Both tips use the same layout and differ only in their text; the holder's imageView is
     * passed to the tour guide, and any exception is printed, with the preference flag already
     * saved as false.
     */
    public final void showDownloadTip(final VideoCourseViewHolder holder, boolean forDownload) {

        try {
            ViewGroup leftPointTViewGroup;

            if (forDownload) {
                leftPointTViewGroup = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.ftue_tip_right_point, null);
                TextView ftueDesc = leftPointTViewGroup.findViewById(R.id.ftue_desc);
                ftueDesc.setText(activity.getString(R.string.download_videos_item_ftue));
            } else {
                leftPointTViewGroup = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.ftue_tip_right_point, null);
                TextView ftueDesc = leftPointTViewGroup.findViewById(R.id.ftue_desc);
                ftueDesc.setText(activity.getString(R.string.downloaded_videos_item_ftue));
            }


            // A transparent overlay wired to tourDismissListener, so a tap on it runs the same
            // reset as a tap on the tip.
            final Overlay overlayTop = new Overlay();
            overlayTop.m(Utils.getColorRes(activity, R.color.transparent));
            overlayTop.n(0);
            overlayTop.o(tourDismissListener);

            // An existing guide is passed to the same call the dismiss listener uses before a new
            // one replaces the field.
            if (tourGuide != null) {
                tourGuide.c();
            }

            if (leftPointTViewGroup.getParent() != null) {
                ((ViewGroup) leftPointTViewGroup.getParent()).removeView(leftPointTViewGroup);
            }

            tourGuide = TourGuide.h(activity)
                    .k(new ToolTip()
                            .setCustomView(leftPointTViewGroup)
                            .setBackgroundColor(Utils.getColorRes(activity, R.color.transparent))
                            .setShadow(false)
                            .setOnClickListener(tourDismissListener));
            tourGuide.j(overlayTop);
            tourGuide.i(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // Only Integer tags are item indices; an index past the end of the list is ignored.
        if (items != null && view.getTag() instanceof Integer) {

            if ((Integer) view.getTag() >= items.size()) {
                return;
            }
            final VideoItem item = items.get((Integer) view.getTag());

            // Content that is not purchased, not free and has no demo url only shows the purchase
            // toast.
            if (!downloadEnabled && !item.isFree() && item.getDemoUrl() == null) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.purchase_the_product), ToastType.ERROR);

            } else if (selectMode) {
                // Select mode reports the current playingPosition, not the tapped index.
                clickListener.onPositionSelected(playingPosition);
            } else if (Utils.isCurrentlyActive(item) || TextUtils.isEmpty(item.getUrl()) || !item.getUrl().contains(".m3u8")) {
                isPlaying = true;
                int lastChecked = playingPosition;
                playingPosition = (Integer) view.getTag();
                // Without refreshOnSelect only the click callback runs, and the caller is left to
                // refresh the rows.
                if (refreshOnSelect) {
                    notifyItemChanged(lastChecked);
                    notifyItemChanged(playingPosition);
                }
                clickListener.onPositionSelected(playingPosition);

            } else
                ToastUtils.showToast(activity, activity.getString(R.string.recorded_video_will_be_comming_soon), ToastType.SUCCESS);


        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Always returns true, so a long press is consumed even when no listener is set.
        if (longClickListener != null && view.getTag() instanceof Integer)
            longClickListener.onPositionSelected((Integer) view.getTag());
        return true;
    }

    /**
     * A true argument shows the unpurchased view and hides the play icon; false does the opposite.
     */
    public final void setPlayIconVisible(boolean visible, VideoCourseViewHolder holder) {
        if (visible) {
            holder.unpurchasedView.setVisibility(View.VISIBLE);
            holder.thumbnailIcon.setVisibility(View.GONE);
        } else {
            holder.unpurchasedView.setVisibility(View.GONE);
            holder.thumbnailIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks contentId as bookmarked when the notification switch is turned on; it runs on a
     * background thread.
     */
    private void onDownloadEnabled() {
        if (bookmarkStore != null) {
            bookmarkStore.setBookmarked(this.contentId, true);
        }
    }

    /**
     * Clears the bookmark when the switch is turned off.
     */
    private void onDownloadDisabled() {
        if (bookmarkStore != null) {
            bookmarkStore.setBookmarked(this.contentId, false);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Read only by onViewDetachedFromWindow when a timer leaves the screen.
     */
    public void pauseTimers() {
        // Nothing in this class sets the flag back to false.
        timersPaused = true;
    }

    public final String getVideoUrl(VideoItem item) {
        // Serves both as the null check and as the source of the Uri key for the download maps.
        return VideoClassUtil.buildPackageUrl(contentId, item, liveMode);
    }


    public void setRefreshOnSelect(boolean refreshOnSelect) {
        this.refreshOnSelect = refreshOnSelect;

    }

    public void setPlaying(boolean play) {
        // Does not redraw; the new state shows on the next bind.
        this.isPlaying = play;
    }




    public void setPlayingPositionSilently(int index) {
        // Changes the selection without notifying, so the highlighted row stays stale until it is
        // bound again.
        this.playingPosition = index;
    }

    /**
     * Refreshes download progress views from the current global download snapshot.
     */
    public void updateProgress() {
        // Values from 0 to 100 are stored as they are. Others are kept only when the b field is 0,
        // and then stored as 0. Keys are t.request.uri, the same Uri type used for lookups in onBind.
        Log.d("VideoAdapter", "updateProgress");
        // A null list leaves the map and the views as they are.
        final List<Download> tasks = VideoCacheUtil.getDownloads();
        if (tasks == null) return;
        for (Download t : tasks) {
            Log.d("VideoAdapter", "task Download -> " + t.getPercentDownloaded());
            Log.d("VideoAdapter", "task Download byte -> " + t.getBytesDownloaded());
            if (t.getPercentDownloaded() >= 0.0f && t.getPercentDownloaded() <= 100.0f) {
                downloadProgress.put(t.request.uri, t.getPercentDownloaded());
            } else if (t.state == 0) {
                downloadProgress.put(t.request.uri, 0.0f);
            }

        }
        // Rebinds all rows so each reads its Uri's new entry in onBindViewHolder.
        notifyDataSetChanged();
    }

    /**
     * Reports the state of the notification switch for a content id.
     */
    public interface CheckListener {

        void onCheckedChanged(int card_id, boolean checked);
    }

}
