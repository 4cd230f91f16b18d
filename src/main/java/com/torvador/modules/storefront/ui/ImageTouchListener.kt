/*
 * Touch listener used by bindOptionData. It feeds every touch into a GestureDetector backed by
 * TouchImageGestureListener and returns whether the detector consumed it.
 */
package com.torvador.modules.storefront.ui

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView

class ImageTouchListener(activity: Activity?, view: SimpleDraweeView, fragment: BaseQuestionFragment<*, *>) :
    View.OnTouchListener {
    private val gestureDetector = GestureDetector(activity, TouchImageGestureListener(view, fragment))

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(motionEvent)
    }
}
