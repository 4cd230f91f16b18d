/*
 * A RecyclerView item animator with its own appear and disappear effects; moves and changes stay
 * with DefaultItemAnimator. An appearing item waits 200 ms, then slides up from two of its heights
 * below while fading in. A disappearing item fades out while moving 200 px up. Each effect
 * restores the view's position and alpha at its end and then calls dispatchAnimationFinished, so
 * RecyclerView knows the holder is free. The appearance end action is attached through an
 * extension that installs a listener, and that listener removes itself after one end.
 */
package com.torvador.ivs.common

import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class ItemAnimator: DefaultItemAnimator() {
    /**
     * Returning false makes RecyclerView give a changed item a new holder, so DefaultItemAnimator
     * cross-fades the old and new holders.
     */
    override fun canReuseUpdatedViewHolder(holder: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun animateAppearance(
        holder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo?,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {
        // The set's fade is multiplied by the view's alpha, so the view itself is set opaque.
        // The set holds the view hidden two of its own heights below during the 200 ms start
        // offset, then moves it up and fades it in over 250 ms.
        holder.itemView.alpha = 1f
        // With true, every animation in the set shares the set's interpolator, so the slide and
        // the fade move in step.
        val animSet = AnimationSet(true)
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 2f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        val fadeAnim = AlphaAnimation(0f, 1f)
        animSet.addAnimation(anim)
        animSet.addAnimation(fadeAnim)
        // Duration and start offset set on the set also apply to both child animations.
        animSet.duration = 250
        animSet.startOffset = 200
        animSet.setAnimationEndAction {
            holder.itemView.alpha = 1f
            dispatchAnimationFinished(holder)
        }
        holder.itemView.startAnimation(animSet)

        // Returning true asks RecyclerView to call runPendingAnimations, although the animation
        // has already started here.
        return true

    }

    override fun animateDisappearance(
        holder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo?
    ): Boolean {
        val view = holder.itemView
        // The start position is kept so the end action can undo the 200 px shift before the view
        // is reused.
        val oldY = view.y
        view.animate()
            .alpha(0f)
            .yBy(-200f)
            .setDuration(250)
            .withEndAction {
                view.y = oldY
                // A reused view would otherwise stay invisible at alpha 0.
                view.alpha = 1f
                dispatchAnimationFinished(holder)
            }
            .start()

        return true
    }

    /**
     * Wraps the end action in a listener that runs it once.
     */
    fun AnimationSet.setAnimationEndAction(endAction: () -> Unit) {
        setAnimationListener(EndActionListener(endAction, this))
    }

    class EndActionListener(private val endAction: () -> Unit, private val animationSet: AnimationSet):
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            endAction()
            // Clearing the listener stops the set from holding the end action, and with it the
            // holder, after the animation ends.
            animationSet.setAnimationListener(null)
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

    }
}
