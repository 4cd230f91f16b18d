/*
 * Gesture listener behind ImageTouchListener. onDown returns true so the detector keeps tracking,
 * and a double tap or long press shows ImageZoomDialog with the view's current drawable under the
 * tag 'image'.
 */
package com.torvador.modules.storefront.ui

import android.view.GestureDetector
import android.view.MotionEvent
import com.facebook.drawee.view.SimpleDraweeView
import zoom.ImageZoomDialog

class TouchImageGestureListener(private val view: SimpleDraweeView, private val fragment: BaseQuestionFragment<*, *>) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onDown(motionEvent: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTap(motionEvent: MotionEvent): Boolean {
        ImageZoomDialog.newInstance(view.drawable).show(fragment.childFragmentManager, "image")
        return true
    }

    override fun onLongPress(motionEvent: MotionEvent) {
        ImageZoomDialog.newInstance(view.drawable).show(fragment.childFragmentManager, "image")
    }
}
