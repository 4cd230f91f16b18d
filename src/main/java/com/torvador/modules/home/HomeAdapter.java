/*
 * Shows NavigationRow items as live-video rows in a RecyclerView, with list diffs computed by
 * FeedDiffCallback. Each row shows a title and a thumbnail. It then shows either a join-live
 * state, when the event is active or its end time has passed, or a countdown refreshed every
 * updateIntervalMs on the app handler. Each view holder owns at most one countdown runnable:
 * rebinding, recycling and detaching cancel it, and reattaching reposts it. Clicks on a row go to
 * the optional OnItemClickListener with the holder's adapter position.
 */
package com.torvador.modules.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeItemLiveVideoBinding;
import app.feed.FeedDiffCallback;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.utils.AlphaAnimator;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationRow;

public final class HomeAdapter extends ListAdapter<NavigationRow, HomeAdapter.LiveEventViewHolder> {
    /**
     * Optional; set through setClickListener and read on each click, so it can be replaced or
     * cleared at any time.
     */
    private OnItemClickListener clickListener;
    /**
     * Tick period of the countdown in milliseconds, which gives one update per second.
     */
    private final int updateIntervalMs = 1000;

    public HomeAdapter() {
        super((new FeedDiffCallback()));
    }

    @Override
    public LiveEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because RecyclerView attaches the row view itself.
        final HomeItemLiveVideoBinding binding = HomeItemLiveVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LiveEventViewHolder(binding);
    }

    public final void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(LiveEventViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final NavigationRow item = (NavigationRow)this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bindItem(item);
    }

    @Override
    public void onViewRecycled(LiveEventViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels this holder's pending tick so it stops updating views that are about to show
        // another item.
        holder.stopCountdown();
    }




    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Declared inner rather than static so it can read the adapter's clickListener and
     * updateIntervalMs.
     */
    public final class LiveEventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final HomeItemLiveVideoBinding binding;
        /**
         * The countdown tick for the current item, or null when the row is in the join-live state.
         * stopCountdown and resumeCountdown act only when it is set.
         */
        private Runnable updateRunnable;

        /**
         * Removes only the pending posts of this holder's runnable from the shared app handler, so
         * other rows keep ticking.
         */
        private void stopCountdown() {
            if (this.updateRunnable != null) {
                MainApp.getInstance().getHandler().removeCallbacks(this.updateRunnable);
            }
        }

        /**
         * Removes any queued tick before posting a new one a second later, so attach events never
         * leave two ticks queued for the same row.
         */
        private void resumeCountdown() {
            if (this.updateRunnable != null) {
                this.stopCountdown();
                MainApp.getInstance().getHandler().postDelayed(this.updateRunnable, (long)updateIntervalMs);
            }
        }

        /**
         * Whole seconds until the item's end time, truncated: an end time 90,600 ms away gives 90.
         * A past end time or missing content gives 0.
         */
        private final long getRemainingSeconds(NavigationRow item) throws Exception {
            long remainingSeconds = 0L;
            if (item.getContent() != null) {
                long remainingMS = item.getContent().getEndTime() - System.currentTimeMillis();
                if (remainingMS > 0L) {
                    remainingSeconds = remainingMS / (long)1000;
                }
            }
            return remainingSeconds;
        }

        /**
         * Formats the remaining time as minutes and seconds. Minutes always get a "0" prefix, and
         * seconds below 10 are padded. Example: 125 s gives 2 minutes and 5 seconds, so "02:05".
         * Without content, or once time is up, it returns "00:00".
         */
        private final String formatCountdown(NavigationRow item) throws Exception {
            String timeLeft = "00:00";
            if (item.getContent() != null) {
                long remainingMS = item.getContent().getEndTime() - System.currentTimeMillis();
                if (remainingMS > 0L) {
                    long remainingSeconds = remainingMS / 1000;
                    long minutes = remainingSeconds / (long)60;
                    long seconds = remainingSeconds % (long)60;
                    if (seconds < 10L) {
                        timeLeft = "0" + minutes + ":0" + seconds;
                    } else {
                        timeLeft = "0" + minutes + ":" + seconds;
                    }
                }
            }
            return timeLeft;
        }

        /**
         * Shows the live layout, starts the dot's pulsing alpha animation and sets the label to
         * the join_live string.
         */
        private final void showJoinLive(LinearLayout liveLayout) throws Exception {
            liveLayout.setVisibility(View.VISIBLE);
            AlphaAnimator.pulseAlpha(
                    (View) this.binding.imgDot,
                    (long)800,
                    (boolean)true,
                    1.0F,
                    0.2F
            );

            this.binding.liveNow.setText(this.binding.getRoot().getResources().getString(R.string.join_live));
        }

        /**
         * Called by the repeating runnable. It shows the countdown while time remains, then
         * switches the row to the join-live state. Returns the seconds it showed (0 without content).
         */
        private final long updateCountdown(NavigationRow item) throws Exception {
            long remainingSeconds = 0L;
            if (item.getContent() == null) {
            } else {
                remainingSeconds = this.getRemainingSeconds(item);
                if (remainingSeconds > 0L) {
                    String timeLeft = this.formatCountdown(item);
                    StringBuilder builder;
                    String text;
                    // Example: 45 s left gives "00:45 min" followed by the remaining string, while
                    // 125 s gives "02:05 mins".
                    if (remainingSeconds <= (long)60) {
                        builder = new StringBuilder();
                        text = builder.append(timeLeft).append(" min ").append(this.binding.getRoot().getResources().getString(R.string.remaining)).toString();
                    } else {
                        builder = new StringBuilder();
                        text = builder.append(timeLeft).append(" mins ").append(this.binding.getRoot().getResources().getString(R.string.remaining)).toString();
                    }

                    String countdown = text;
                    this.binding.liveNowRemaining.setText(countdown);
                } else {
                    // Time ran out during the countdown, so the row switches to the same join-live
                    // state that bindItem shows. The zero return then stops the runnable from
                    // reposting.
                    this.binding.imgPlay.setVisibility(View.VISIBLE);
                    this.binding.layLiveNow.setVisibility(View.VISIBLE);
                    this.binding.liveNowRemaining.setVisibility(View.GONE);
                    AlphaAnimator.pulseAlpha(
                            (View) this.binding.imgDot,
                            (long)800,
                            (boolean)true,
                            1.0F,
                            0.2F
                    );
                    this.binding.liveNow.setText(this.binding.getRoot().getResources().getString(R.string.join_live));
                }
            }
            return remainingSeconds;
        }

        @Override
        public void onClick(View view) {
            // Read at click time, so the listener most recently set on the adapter is the one
            // used.
            final HomeAdapter.OnItemClickListener listener = HomeAdapter.this.clickListener;
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION when the holder no longer
                // maps to an adapter item.
                listener.onItemClick(view, this.getAdapterPosition());
            }
        }

        public final void bindItem(final NavigationRow item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Each run updates the countdown and then, while time remains, schedules the next run
            // updateIntervalMs later on the app handler.
            this.stopCountdown();
            // Cancelling the previous tick and dropping the reference first keeps an earlier
            // item's countdown from writing into this row.
            this.updateRunnable = null;
            final Runnable updateRunnable = (Runnable)(new Runnable() {
                public void run() {
                    try {
                        // A result of 0 or less ends the chain. An exception is printed and falls
                        // through, so the next tick is still posted.
                        if (LiveEventViewHolder.this.updateCountdown(item) <= 0L) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MainApp.getInstance().getHandler().postDelayed((Runnable)this, (long)updateIntervalMs);
                }
            });
            this.binding.txtTitle.setText(item.getSubtitle());

            ImageUrlUtils.loadImage(item.getTitle(), this.binding.imgThumb, 9);
            try {
                // An active event, as judged by Utils.isCurrentlyActive on the content, shows
                // join-live without any countdown runnable.
                if (Utils.isCurrentlyActive(item.getContent())) {
                    this.binding.imgPlay.setVisibility(View.VISIBLE);
                    this.binding.liveNowRemaining.setVisibility(View.GONE);
                    LinearLayout liveLayout = this.binding.layLiveNow;
                    Intrinsics.checkNotNullExpressionValue(liveLayout, "binding.layLiveNow");
                    this.showJoinLive(liveLayout);
                } else {
                    long timeLeft = this.getRemainingSeconds(item);
                    // A row already past its end time also gets join-live, so no runnable is
                    // stored.
                    if (timeLeft <= 0L) {
                        this.binding.imgPlay.setVisibility(View.VISIBLE);
                        this.binding.liveNowRemaining.setVisibility(View.GONE);
                        LinearLayout liveLayout = this.binding.layLiveNow;
                        Intrinsics.checkNotNullExpressionValue(liveLayout, "binding.layLiveNow");
                        this.showJoinLive(liveLayout);
                    } else {
                        this.binding.imgPlay.setVisibility(View.GONE);
                        this.binding.liveNowRemaining.setVisibility(View.VISIBLE);
                        // The runnable is stored only in this branch, so resumeCountdown after an
                        // attach restarts ticking only for rows that are counting down.
                        this.updateRunnable = updateRunnable;
                        MainApp.getInstance().getHandler().postDelayed((Runnable)updateRunnable, (long)updateIntervalMs);
                        // The first text is written now; the posted runnable refreshes it a second
                        // later and every second after that.
                        String timeLeft1 = this.formatCountdown(item);
                        StringBuilder builder;
                        String text;
                        // Same min/mins wording rule as in updateCountdown: up to 60 seconds reads
                        // "min".
                        if (timeLeft <= (long)60) {
                            builder = new StringBuilder();
                            text = builder.append(timeLeft1).append(" min ").append(this.binding.getRoot().getResources().getString(R.string.remaining)).toString();
                        } else {
                            builder = new StringBuilder();
                            text = builder.append(timeLeft1).append(" mins ").append(this.binding.getRoot().getResources().getString(R.string.remaining)).toString();
                        }

                        String countdown = text;
                        this.binding.liveNowRemaining.setText(countdown);
                        // The join-live layout stays hidden while counting down, and
                        // updateCountdown shows it when time runs out.
                        this.binding.layLiveNow.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The holder itself handles clicks and forwards them through onClick.
            this.binding.getRoot().setOnClickListener((View.OnClickListener)this);
        }


        public LiveEventViewHolder(HomeItemLiveVideoBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
            // Ticks stop while the row is off screen and resume one interval after the row is
            // attached again.
            binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    LiveEventViewHolder.this.resumeCountdown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    LiveEventViewHolder.this.stopCountdown();
                }
            });
        }
    }
}
