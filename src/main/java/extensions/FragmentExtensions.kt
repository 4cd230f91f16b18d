package extensions

import androidx.fragment.app.Fragment

/**
 * Tells the fragment's view that the input moved elsewhere (e.g. the calculator opened): the
 * focused view gives up its focus, so its focus handler runs again on the next focus.
 */
fun Fragment.notifyFragment() {
    view?.findFocus()?.clearFocus()
}
