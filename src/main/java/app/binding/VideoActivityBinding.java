/*
 * Binds the activity_video layout: a RelativeLayout root holding a collapsing app bar and toolbar,
 * a PlayerView with its frame, thumbnail and progress views, a PDF fragment container, a
 * swipe-to-refresh list, expiry and user-contact text views, and two included layouts for the
 * empty and loading states. inflate creates the tree detached and passes it to bind, which looks
 * up every required child in a fixed order and wraps the two includes in their own bindings. The
 * binding is built only once every lookup succeeds; any missing view aborts the whole bind with an
 * exception naming its id, so no half-filled binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class VideoActivityBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot; rootLayout below refers to the same object.
     */
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final FrameLayout dummyFrame;

    @NonNull
    public final RelativeLayout dummyView;

    /**
     * A nested binding for the view found at empty_state, not a view itself; its children are
     * reached through it.
     */
    @NonNull
    public final EmptyStateBinding emptyState;

    @NonNull
    public final FrameLayout emptyViewContainer;

    @NonNull
    public final ImageView gradientView;

    /**
     * Nested binding for the view with id include_content_loading_view; the field name differs
     * from that id.
     */
    @NonNull
    public final LoadingBinding contentLoadingView;

    @NonNull
    public final CPTextView liveNow;

    @NonNull
    public final FragmentContainerView pdfFragmentContainer;

    @NonNull
    public final CardView playerCard;

    @NonNull
    public final TextView playerviewState;

    @NonNull
    public final CPTextView playingVideoTitle;

    @NonNull
    public final FrameLayout progressbarLyt;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final SimpleDraweeView thumbnail;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout topLay;

    /**
     * Taken from tv_expire_on; videoExpire below comes from tv_video_expire.
     */
    @NonNull
    public final TextView expireOn;

    @NonNull
    public final TextView videoExpire;

    @NonNull
    public final TextView userEmail;

    @NonNull
    public final TextView userPhone;

    /**
     * Not a separate child: bind assigns the cast root here, so this is the same view as rootView.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Taken from video_fl; videoImage below comes from video_iv.
     */
    @NonNull
    public final FrameLayout videoFrame;

    @NonNull
    public final ImageView videoImage;

    @NonNull
    public final ProgressBar videoProgressBar;

    @NonNull
    public final PlayerView videoView;

    /**
     * Parameters follow the lookup order in bind, and several neighbours share a type (TextView,
     * FrameLayout, RelativeLayout, ImageView), so swapping two would compile and bind the wrong
     * views; rootView2 is stored in rootLayout.
     */
    public VideoActivityBinding(RelativeLayout rootView, AppBarLayout appBar,
                                CollapsingToolbarLayout collapsingToolbar, FrameLayout dummyFrame,
                                RelativeLayout dummyView, EmptyStateBinding emptyState,
                                FrameLayout emptyViewContainer, ImageView gradientView,
                                LoadingBinding contentLoadingView, CPTextView liveNow,
                                FragmentContainerView pdfFragmentContainer, CardView playerCard,
                                TextView playerviewState, CPTextView playingVideoTitle,
                                FrameLayout progressbarLyt, RecyclerView recyclerView,
                                SwipeRefreshLayout swipeRefreshLayout, SimpleDraweeView thumbnail,
                                Toolbar toolbar, RelativeLayout topLay, TextView expireOn,
                                TextView videoExpire, TextView userEmail, TextView userPhone,
                                RelativeLayout rootView2, FrameLayout videoFrame,
                                ImageView videoImage, ProgressBar videoProgressBar,
                                PlayerView videoView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.dummyFrame = dummyFrame;
        this.dummyView = dummyView;
        this.emptyState = emptyState;
        this.emptyViewContainer = emptyViewContainer;
        this.gradientView = gradientView;
        this.contentLoadingView = contentLoadingView;
        this.liveNow = liveNow;
        this.pdfFragmentContainer = pdfFragmentContainer;
        this.playerCard = playerCard;
        this.playerviewState = playerviewState;
        this.playingVideoTitle = playingVideoTitle;
        this.progressbarLyt = progressbarLyt;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.thumbnail = thumbnail;
        this.toolbar = toolbar;
        this.topLay = topLay;
        this.expireOn = expireOn;
        this.videoExpire = videoExpire;
        this.userEmail = userEmail;
        this.userPhone = userPhone;
        this.rootLayout = rootView2;
        this.videoFrame = videoFrame;
        this.videoImage = videoImage;
        this.videoProgressBar = videoProgressBar;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent layout params are applied to the root, and attachToParent
        // false keeps addView from being reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root rather than the parent, which bind
        // needs; a given parent still supplies layout params, and attaching by hand throws if
        // attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.activity_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoActivityBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so after a break the message names exactly the missing
        // view; with several missing, only the first in this order is reported.
        int id;
        missingId:
        {
            id = R.id.app_bar;
            // findChildViewById searches below rootView and returns null when the id is absent or
            // rootView is not a ViewGroup.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.dummyFrame;
            FrameLayout dummyFrame = ViewBindings.findChildViewById(rootView, id);
            if (dummyFrame == null) {
                break missingId;
            }

            id = R.id.dummyView;
            RelativeLayout dummyView = ViewBindings.findChildViewById(rootView, id);
            if (dummyView == null) {
                break missingId;
            }

            id = R.id.empty_state;
            // Found as a plain View so the included layout's own binding can take it; a missing
            // include breaks out here with the empty_state id.
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            // Any exception from EmptyStateBinding.bind propagates from here, before
            // emptyViewContainer and the later ids are checked.
            EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyState);

            id = R.id.emptyViewContainer;
            FrameLayout emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewContainer == null) {
                break missingId;
            }

            id = R.id.gradient_view;
            ImageView gradientView = ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }

            id = R.id.include_content_loading_view;
            View contentLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingView == null) {
                break missingId;
            }
            // Same two-step pattern as empty_state: the include is found by id, then wrapped, and
            // stored as contentLoadingView.
            LoadingBinding contentLoadingViewBinding = LoadingBinding.bind(contentLoadingView);

            id = R.id.liveNow;
            // A view of another type under this id throws ClassCastException at this assignment,
            // since findChildViewById returns its result as the requested type.
            CPTextView liveNow = ViewBindings.findChildViewById(rootView, id);
            if (liveNow == null) {
                break missingId;
            }

            id = R.id.pdfFragmentContainer;
            // Binding yields the container view only; the fragment it hosts is reached through a
            // FragmentManager.
            FragmentContainerView pdfFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (pdfFragmentContainer == null) {
                break missingId;
            }

            id = R.id.playerCard;
            CardView playerCard = ViewBindings.findChildViewById(rootView, id);
            if (playerCard == null) {
                break missingId;
            }

            id = R.id.playerview_state;
            TextView playerviewState = ViewBindings.findChildViewById(rootView, id);
            if (playerviewState == null) {
                break missingId;
            }

            id = R.id.playing_video_title;
            CPTextView playingVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (playingVideoTitle == null) {
                break missingId;
            }

            id = R.id.progressbar_lyt;
            FrameLayout progressbarLyt = ViewBindings.findChildViewById(rootView, id);
            if (progressbarLyt == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            // swipe_refresh_layout and recycler_view are looked up independently; nothing here
            // checks that one contains the other.
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            SimpleDraweeView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_lay;
            RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
            if (topLay == null) {
                break missingId;
            }

            id = R.id.tv_expire_on;
            TextView expireOn = ViewBindings.findChildViewById(rootView, id);
            if (expireOn == null) {
                break missingId;
            }

            id = R.id.tv_video_expire;
            TextView videoExpire = ViewBindings.findChildViewById(rootView, id);
            if (videoExpire == null) {
                break missingId;
            }

            id = R.id.user_email;
            TextView userEmail = ViewBindings.findChildViewById(rootView, id);
            if (userEmail == null) {
                break missingId;
            }

            id = R.id.user_phone;
            TextView userPhone = ViewBindings.findChildViewById(rootView, id);
            if (userPhone == null) {
                break missingId;
            }

            // The root is taken by cast rather than looked up because findChildViewById never
            // matches rootView itself; a root that is not a RelativeLayout throws
            // ClassCastException here, before the last four lookups.
            RelativeLayout rootView2 = (RelativeLayout) rootView;

            id = R.id.video_fl;
            FrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
            if (videoFrame == null) {
                break missingId;
            }

            id = R.id.video_iv;
            ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
            if (videoImage == null) {
                break missingId;
            }

            id = R.id.video_progress_bar;
            ProgressBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (videoProgressBar == null) {
                break missingId;
            }

            id = R.id.video_view;
            // video_view must be a PlayerView; as the last lookup, its absence is reported only
            // when every earlier id was found.
            PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // rootView is passed both as the root and as rootView2, so getRoot and rootLayout
            // return the same view.
            return new VideoActivityBinding((RelativeLayout) rootView, appBar, collapsingToolbar,
                    dummyFrame, dummyView, emptyStateBinding, emptyViewContainer, gradientView,
                    contentLoadingViewBinding, liveNow, pdfFragmentContainer, playerCard,
                    playerviewState, playingVideoTitle, progressbarLyt, recyclerView,
                    swipeRefreshLayout, thumbnail, toolbar, topLay, expireOn, videoExpire, userEmail,
                    userPhone, rootView2, videoFrame, videoImage, videoProgressBar, videoView);
        }
        // getResourceName turns the saved id into its package:type/entry name for the message of
        // the NullPointerException thrown next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
