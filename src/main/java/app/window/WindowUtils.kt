/*
 * Extension helpers that measure the screen for a Context or Activity: dp-to-pixel conversion,
 * status bar height, real versus usable display size, and the navigation bar's side and thickness.
 * navigationBarHeight builds on the others. It takes an axis from navigationBarPosition, which
 * maps the default display's rotation to a screen side. It then subtracts getDisplaySize from
 * getRealDisplaySize along that axis.
 */
package app.window

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.andrognito.flashbar.util.NavigationBarPosition

fun Context.dpToPx(dp: Int): Int {
    val displayMetrics = resources.displayMetrics
    // Scales by the horizontal physical dpi over 160, not by displayMetrics.density. With an xdpi
    // of 320, 8 dp gives 8 × 2 = 16 px, and Math.round rounds the result to the nearest integer.
    val px = dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)
    return Math.round(px)
}

@Suppress("UNUSED")
val Activity.statusBarHeight: Int
    get() {
        val frameTop = Rect().let {
            window.decorView.getWindowVisibleDisplayFrame(it)
            it.top
        }
        // Falls back to the visible frame's top when the content view starts at 0
        val statusBarHeight = window.findViewById<View>(Window.ID_ANDROID_CONTENT)!!.top
        return if (statusBarHeight == 0) {
            frameTop
        } else {
            statusBarHeight - frameTop
        }
    }

fun Activity?.getDecorViewGroup(): ViewGroup? {
    // Returns null when the activity or its window is absent, and casts the decor view to
    // ViewGroup otherwise.
    return if (this == null || this.window == null || this.window.decorView == null) null else window.decorView as ViewGroup
}

fun Activity.getRealDisplaySize(): Point {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val result = Point()
    display.getRealSize(result)

    return result
}


val Activity.navigationBarPosition: NavigationBarPosition
    get() {
        return when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> {
                NavigationBarPosition.BOTTOM
            }
            Surface.ROTATION_90 -> {
                NavigationBarPosition.RIGHT
            }
            Surface.ROTATION_270 -> {
                NavigationBarPosition.LEFT
            }
            else -> {
                // ROTATION_180 and any other rotation value land here.
                NavigationBarPosition.TOP
            }
        }
    }

// Difference between the real and the usable display size along the axis the bar occupies
val Activity.navigationBarHeight: Int
    get() {
        val realSize = getRealDisplaySize()
        val displaySize = getDisplaySize()
        val (realSizeFactor, displaySizeFactor) = when (navigationBarPosition) {
            NavigationBarPosition.LEFT,
            NavigationBarPosition.RIGHT -> realSize.x to displaySize.x
            else -> realSize.y to displaySize.y
        }
        // Example: a real size of 1080×2400 and a usable size of 1080×2274 in portrait give 126
        // px. The result is 0 when the usable size equals the real size.
        return realSizeFactor - displaySizeFactor
    }

fun Activity.getDisplaySize(): Point {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val result = Point()
    display.getSize(result)

    return result
}
