/*
 * Binds the doubt-creation screen under a RelativeLayout root: a compose field, image, audio and
 * video controls with a seek bar and time labels, a group of og views with their container, an
 * info area, user name and thumbnail, exam name, and back and next views. inflate creates the
 * layout, and bind performs a long ordered walk over the children. Most children are required, and
 * a missing one ends binding with a NullPointerException naming its id. The four dummy views and
 * the overlay are looked up without a check and stored even when null. The root is stored twice,
 * as root and as parentLayout, and the binding keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.doubt.ui.CustomEDT;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the doubt_create_activity layout.
 */
public final class DoubtCreateBinding implements ViewBinding {
    public final ImageView audioPlayIcon;
    public final ImageView back;
    public final RelativeLayout bottomView;
    /**
     * CustomEDT is the app's own view type, found under the id compose_view.
     */
    public final CustomEDT composeView;
    /**
     * A LinearLayout, bound from the id divier2 spelled as it stands.
     */
    public final LinearLayout divider2;
    /**
     * May be null, because bind stores whatever the lookup returns, so callers must check before
     * use; the same holds for the next three fields.
     */
    public final ImageView dummyImg1;
    public final TextView dummyText1;
    public final TextView dummyText2;
    /**
     * Holds an ImageView despite the name, matching the cast in bind.
     */
    public final ImageView dummyText3;
    public final TextView endTime;
    public final CPTextView examName;
    public final ImageView imageIcon;
    public final CPTextView imageTxt;
    /**
     * Fresco image view, required by bind like imageIcon and imageTxt.
     */
    public final SimpleDraweeView imageView;
    public final ImageView info;
    public final RelativeLayout infoLayout;
    public final CPTextView next;
    public final ImageView ogClose;
    /**
     * Container of the og group; bind requires it and all six og views (close, description,
     * spinner, thumb, title, url).
     */
    public final RelativeLayout ogContainer;
    public final CPTextView ogDescription;
    /**
     * The androidx progress bar that delays showing and hiding so very short loads do not flash it
     * on screen.
     */
    public final ContentLoadingProgressBar ogSpinner;
    public final SimpleDraweeView ogThumb;
    public final CPTextView ogTitle;
    public final CPTextView ogUrl;
    /**
     * Optional like the dummy views; null when no overlay_doubt_create child exists.
     */
    public final RelativeLayout overlayDoubtCreate;
    public final SeekBar seekBar;
    public final TextView startTime;
    public final CPTextView userName;
    public final SimpleDraweeView userThumb;
    /**
     * Looked up last; if every earlier required view exists but this one does not, the message
     * names video_play_icon.
     */
    public final ImageView videoPlayIcon;
    /**
     * Same object as parentLayout; both come from casting rootView in bind.
     */
    @NonNull
    public final RelativeLayout root;
    /**
     * The first required lookup in bind, so a layout lacking it fails before any other view is
     * searched.
     */
    public final RelativeLayout audioContainer;

    /**
     * Bound from the id relativeLayout.
     */
    public final RelativeLayout mainLayout;
    /**
     * Not looked up by id; bind takes it from rootView itself, which therefore must be a
     * RelativeLayout.
     */
    public final RelativeLayout parentLayout;

    /**
     * Parameters follow the lookup order in bind, not the field order; scrollView comes after
     * mainLayout and is assigned here even though its field is declared further down.
     */
    public DoubtCreateBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout audioContainer,
                              @NonNull ImageView audioPlayIcon, @NonNull ImageView back, @NonNull RelativeLayout bottomView,
                              @NonNull CustomEDT composeView, @NonNull LinearLayout divider2, @NonNull RelativeLayout parentLayout,
                              @Nullable ImageView dummyImg1, @Nullable TextView dummyText1, @Nullable TextView dummyText2,
                              @Nullable ImageView dummyText3, @NonNull TextView endTime, @NonNull CPTextView examName,
                              @NonNull ImageView imageIcon, @NonNull CPTextView imageTxt, @NonNull SimpleDraweeView imageView,
                              @NonNull ImageView info, @NonNull RelativeLayout infoLayout, @NonNull CPTextView next,
                              @NonNull ImageView ogClose, @NonNull RelativeLayout ogContainer,
                              @NonNull CPTextView ogDescription, @NonNull ContentLoadingProgressBar ogSpinner,
                              @NonNull SimpleDraweeView ogThumb, @NonNull CPTextView ogTitle, @NonNull CPTextView ogUrl,
                              @Nullable RelativeLayout overlayDoubtCreate, @NonNull RelativeLayout mainLayout,
                              @NonNull NestedScrollView scrollView, @NonNull SeekBar seekBar,
                              @NonNull TextView startTime, @NonNull CPTextView userName,
                              @NonNull SimpleDraweeView userThumb, @NonNull ImageView videoPlayIcon) {
        this.root = root;
        this.audioContainer = audioContainer;
        this.audioPlayIcon = audioPlayIcon;
        this.back = back;
        this.bottomView = bottomView;
        this.composeView = composeView;
        this.divider2 = divider2;
        this.parentLayout = parentLayout;
        this.dummyImg1 = dummyImg1;
        this.dummyText1 = dummyText1;
        this.dummyText2 = dummyText2;
        this.dummyText3 = dummyText3;
        this.endTime = endTime;
        this.examName = examName;
        this.imageIcon = imageIcon;
        this.imageTxt = imageTxt;
        this.imageView = imageView;
        this.info = info;
        this.infoLayout = infoLayout;
        this.next = next;
        this.ogClose = ogClose;
        this.ogContainer = ogContainer;
        this.ogDescription = ogDescription;
        this.ogSpinner = ogSpinner;
        this.ogThumb = ogThumb;
        this.ogTitle = ogTitle;
        this.ogUrl = ogUrl;
        this.overlayDoubtCreate = overlayDoubtCreate;
        this.mainLayout = mainLayout;
        this.scrollView = scrollView;
        this.seekBar = seekBar;
        this.startTime = startTime;
        this.userName = userName;
        this.userThumb = userThumb;
        this.videoPlayIcon = videoPlayIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Declared after getRoot(), but still a final field assigned in the constructor like the rest.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Convenience form with no parent and no attaching; with a null parent the inflater cannot
     * resolve the root's layout_ attributes, so whoever adds the view later sets its layout
     * parameters.
     */
    @NonNull
    public static DoubtCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoubtCreateBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only provides layout parameters; when attachToParent is
        // true the view is added by hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.doubt_create_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the children in a fixed order. Each required lookup first stores its id, then checks
     * for null; the optional dummy and overlay lookups skip both steps, so they never change which
     * id a failure reports. Example: if overlay_doubt_create is absent but relativeLayout is
     * present, binding continues with a null overlay; if relativeLayout is absent, the message
     * names relativeLayout.
     */
    @NonNull
    public static DoubtCreateBinding bind(@NonNull View rootView) {

        // The dummy views and the overlay are optional and may be null
        int id;
        id = R.id.audio_container;
        RelativeLayout audioContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.audio_container);
        if (audioContainer != null) {
            id = R.id.audio_play_icon;
            ImageView audioPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.audio_play_icon);
            if (audioPlayIcon != null) {
                id = R.id.back;
                ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
                if (back != null) {
                    id = R.id.bottom_view;
                    RelativeLayout bottomView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_view);
                    if (bottomView != null) {
                        id = R.id.compose_view;
                        CustomEDT composeView = (CustomEDT) ViewBindings.findChildViewById(rootView, R.id.compose_view);
                        if (composeView != null) {
                            // The id constant is divier2 while the field is divider2; a failure
                            // message here names divier2.
                            id = R.id.divier2;
                            LinearLayout divider2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.divier2);
                            if (divider2 != null) {
                                // rootView is cast here, midway through the walk, so a root of
                                // another type throws ClassCastException only after the earlier
                                // children have been found.
                                RelativeLayout parentLayout = (RelativeLayout) rootView;
                                // These four lookups set no id and have no null check, so a
                                // missing dummy view yields a null field instead of an error.
                                ImageView dummyImg1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dummy_img1);
                                TextView dummyText1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.dummy_text1);
                                TextView dummyText2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.dummy_text2);
                                ImageView dummyText3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dummy_text3);
                                id = R.id.end_time;
                                TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.end_time);
                                if (endTime != null) {
                                    id = R.id.exam_name;
                                    CPTextView examName = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.exam_name);
                                    if (examName != null) {
                                        id = R.id.image_icon;
                                        ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_icon);
                                        if (imageIcon != null) {
                                            id = R.id.image_txt;
                                            CPTextView imageTxt = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.image_txt);
                                            if (imageTxt != null) {
                                                id = R.id.image_view;
                                                SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.image_view);
                                                if (imageView != null) {
                                                    // info is the only view here whose id comes from a
                                                    // library package's R class instead of
                                                    // com.torvador.app.R.
                                                    id = com.torvador.app.R.id.info;
                                                    ImageView info = (ImageView) ViewBindings.findChildViewById(rootView, com.torvador.app.R.id.info);
                                                    if (info != null) {
                                                        id = R.id.info_lyt;
                                                        RelativeLayout infoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.info_lyt);
                                                        if (infoLayout != null) {
                                                            id = R.id.next;
                                                            CPTextView next = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.next);
                                                            if (next != null) {
                                                                id = R.id.og_close;
                                                                ImageView ogClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.og_close);
                                                                if (ogClose != null) {
                                                                    id = R.id.og_container;
                                                                    RelativeLayout ogContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.og_container);
                                                                    if (ogContainer != null) {
                                                                        id = R.id.og_description;
                                                                        CPTextView ogDescription = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.og_description);
                                                                        if (ogDescription != null) {
                                                                            id = R.id.og_spinner;
                                                                            ContentLoadingProgressBar ogSpinner = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.og_spinner);
                                                                            if (ogSpinner != null) {
                                                                                id = R.id.og_thumb;
                                                                                SimpleDraweeView ogThumb = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.og_thumb);
                                                                                if (ogThumb != null) {
                                                                                    id = R.id.og_title;
                                                                                    CPTextView ogTitle = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.og_title);
                                                                                    if (ogTitle != null) {
                                                                                        id = R.id.og_url;
                                                                                        CPTextView ogUrl = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.og_url);
                                                                                        if (ogUrl != null) {
                                                                                            // Optional lookup placed before mainLayout; because
                                                                                            // it does not touch id, a failure in the next step
                                                                                            // still reports relativeLayout.
                                                                                            RelativeLayout overlayDoubtCreate = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.overlay_doubt_create);
                                                                                            id = R.id.relativeLayout;
                                                                                            RelativeLayout mainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relativeLayout);
                                                                                            if (mainLayout != null) {
                                                                                                id = R.id.scroll_view;
                                                                                                // Required even though the field is declared after
                                                                                                // getRoot; where a field is declared has no effect
                                                                                                // on binding.
                                                                                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                                                                                if (scrollView != null) {
                                                                                                    id = R.id.seekbar;
                                                                                                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.seekbar);
                                                                                                    if (seekBar != null) {
                                                                                                        id = R.id.start_time;
                                                                                                        TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.start_time);
                                                                                                        if (startTime != null) {
                                                                                                            id = R.id.user_name;
                                                                                                            CPTextView userName = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.user_name);
                                                                                                            if (userName != null) {
                                                                                                                id = R.id.user_thumb;
                                                                                                                SimpleDraweeView userThumb = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.user_thumb);
                                                                                                                if (userThumb != null) {
                                                                                                                    id = R.id.video_play_icon;
                                                                                                                    ImageView videoPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.video_play_icon);
                                                                                                                    if (videoPlayIcon != null) {
                                                                                                                        // The first argument fills root and the eighth fills
                                                                                                                        // parentLayout, both with the same cast rootView;
                                                                                                                        // the five optional views may be null here.
                                                                                                                        return new DoubtCreateBinding(parentLayout, audioContainer,
                                                                                                                                audioPlayIcon, back, bottomView, composeView,
                                                                                                                                divider2, parentLayout, dummyImg1, dummyText1, dummyText2,
                                                                                                                                dummyText3, endTime, examName, imageIcon,
                                                                                                                                imageTxt, imageView, info, infoLayout, next,
                                                                                                                                ogClose, ogContainer, ogDescription, ogSpinner,
                                                                                                                                ogThumb, ogTitle, ogUrl, overlayDoubtCreate,
                                                                                                                                mainLayout, scrollView, seekBar, startTime,
                                                                                                                                userName, userThumb, videoPlayIcon);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a required lookup returned null; id then names that view, for example
        // seekbar if the seek bar is missing while every view before it was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
