/*
 * Declares the player control views as sixteen final fields set once by the constructor, so a
 * subclass must resolve every view before calling it. VideoPlayerControlsBinding takes each view
 * from its mapBindings array and passes them in the constructor's parameter order. The public
 * viewModel field is mutable, and VideoPlayerControlsBinding's setViewModel assigns it.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torvador.ivs.player.ui.viewModel.ElmeVioViewModel;

/**
 * Holds the player control views and an ElmeVioViewModel variable. How setViewModel affects the
 * views is left to subclasses.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout chatWindowBtn;
    @NonNull
    public final FrameLayout chatWindowBtnIndicator;
    @NonNull
    public final LinearLayoutCompat controlsIndicators;
    @NonNull
    public final AppCompatImageView ivChat;
    @NonNull
    public final AppCompatImageView ivRaiseHand;
    @NonNull
    public final AppCompatImageView ivSettings;
    @NonNull
    public final AppCompatImageView ivWindowResizer;
    @NonNull
    public final LinearLayoutCompat playerControls;
    /**
     * In VideoPlayerControlsBinding this receives bindings[0], the one view whose tag that
     * constructor clears.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView qualityIndicatorTV;
    @NonNull
    public final ConstraintLayout qualitySettingBtn;
    @NonNull
    public final FrameLayout qualitySettingBtnIndicator;
    @NonNull
    public final FrameLayout raiseHandBtn;
    @NonNull
    public final FrameLayout raiseHandBtnIndicator;
    @NonNull
    public final FrameLayout windowResizerBtn;
    @NonNull
    public final FrameLayout windowResizerBtnIndicator;
    // variables
    public ElmeVioViewModel viewModel;

    /**
     * Arguments are assigned to fields in parameter order. Seven parameters are FrameLayout, so
     * swapping two of them still compiles but wires the wrong button or indicator to a field.
     * localFieldCount goes to ViewDataBinding unchanged.
     */
    public PlayerControlsBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout chatWindowBtn
            , FrameLayout chatWindowBtnIndicator
            , LinearLayoutCompat controlsIndicators
            , AppCompatImageView ivChat
            , AppCompatImageView ivRaiseHand
            , AppCompatImageView ivSettings
            , AppCompatImageView ivWindowResizer
            , LinearLayoutCompat playerControls
            , ConstraintLayout rootLayout
            , TextView qualityIndicatorTV
            , ConstraintLayout qualitySettingBtn
            , FrameLayout qualitySettingBtnIndicator
            , FrameLayout raiseHandBtn
            , FrameLayout raiseHandBtnIndicator
            , FrameLayout windowResizerBtn
            , FrameLayout windowResizerBtnIndicator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chatWindowBtn = chatWindowBtn;
        this.chatWindowBtnIndicator = chatWindowBtnIndicator;
        this.controlsIndicators = controlsIndicators;
        this.ivChat = ivChat;
        this.ivRaiseHand = ivRaiseHand;
        this.ivSettings = ivSettings;
        this.ivWindowResizer = ivWindowResizer;
        this.playerControls = playerControls;
        this.rootLayout = rootLayout;
        this.qualityIndicatorTV = qualityIndicatorTV;
        this.qualitySettingBtn = qualitySettingBtn;
        this.qualitySettingBtnIndicator = qualitySettingBtnIndicator;
        this.raiseHandBtn = raiseHandBtn;
        this.raiseHandBtnIndicator = raiseHandBtnIndicator;
        this.windowResizerBtn = windowResizerBtn;
        this.windowResizerBtnIndicator = windowResizerBtnIndicator;
    }

    /**
     * VideoPlayerControlsBinding's version only assigns the viewModel field, and a null argument
     * just clears it.
     */
    public abstract void setViewModel(@Nullable ElmeVioViewModel viewModel);
}
