/*
 * A FrameLayout that wraps one scrollable child placed inside a ViewPager2 and decides, drag by
 * drag, whether the pager may take over the touch. onInterceptTouchEvent passes each event to
 * handleTouchForParent, which finds the nearest ViewPager2 above, reads its orientation and uses
 * canChildScroll on the first child. On touch-down it blocks the parent from intercepting; on a
 * move it hands the gesture back to the parent if the drag is mostly across the pager's axis or
 * the child cannot scroll that way. lastX and lastY hold the touch-down point between these calls.
 */
package com.torvador.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NestedScrollableHost extends FrameLayout {

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public NestedScrollableHost(Context context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    }


    public float lastX;
    public float lastY;
    /**
     * Field initializers run after super(context), so getContext() is already set here.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();


    public NestedScrollableHost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    }

    private final ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();
        View view = parent instanceof View ? (View) parent : null;
        // Walk up the hierarchy until the nearest ViewPager2 is found
        while (view != null && !(view instanceof ViewPager2)) {
            ViewParent nextParent = view.getParent();
            view = nextParent instanceof View ? (View) nextParent : null;
        }
        return view instanceof ViewPager2 ? (ViewPager2) view : null;
    }

    /**
     * Orientation 0 means horizontal and 1 vertical, as ViewPager2 reports them. The direction is
     * the opposite sign of the finger delta: a finger moving right (delta +10) gives -1, which
     * asks whether the content can scroll back toward its start.
     */
    public final boolean canChildScroll(int orientation, float delta) {
        int direction = -((int) Math.signum(delta));
        if (orientation == 0) {
            View singleChild = getChild();
            if (singleChild == null) {
                return false;
            }
            return singleChild.canScrollHorizontally(direction);
        } else if (orientation == 1) {
            View singleChild2 = getChild();
            if (singleChild2 == null) {
                return false;
            }
            return singleChild2.canScrollVertically(direction);
        } else {
            throw new IllegalArgumentException();
        }
    }


    public final void handleTouchForParent(MotionEvent motionEvent) {
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // Checking both directions skips all handling when the child cannot scroll at all,
            // leaving the pager's default behaviour.
            if (canChildScroll(orientation, -1.0f) || canChildScroll(orientation, 1.0f)) {
                // Action 0 is ACTION_DOWN: the start point is saved and the parent is blocked
                // until the drag shows a direction.
                if (motionEvent.getAction() == 0) {
                    this.lastX = motionEvent.getX();
                    this.lastY = motionEvent.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (motionEvent.getAction() == 2) {
                    float dx = motionEvent.getX() - this.lastX;
                    float dy = motionEvent.getY() - this.lastY;
                    float yScale = 0.5f;
                    boolean isHorizontal = orientation == 0;
                    // Movement along the pager's axis is halved. For a horizontal pager with dx=40
                    // and dy=30, scaledDx=20 and scaledDy=30; once either is above touchSlop, the
                    // larger scaled value picks the drag direction.
                    float scaledDx = Math.abs(dx) * (isHorizontal ? 0.5f : 1.0f);
                    if (isHorizontal) {
                        yScale = 1.0f;
                    }
                    float scaledDy = Math.abs(dy) * yScale;
                    // Drags still inside the touch slop change nothing, so the block set on
                    // touch-down stays in place.
                    if (scaledDx <= this.touchSlop && scaledDy <= this.touchSlop) {
                        return;
                    }
                    // True when the drag runs mostly across the pager's own axis, for example
                    // mostly vertical in a horizontal pager; the parent is then allowed to
                    // intercept.
                    if (isHorizontal == (scaledDy > scaledDx)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (canChildScroll(orientation, isHorizontal ? dx : dy)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
        handleTouchForParent(motionEvent);
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Only the first child is considered; any later children are ignored.
     */
    private final View getChild() {
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }


}
