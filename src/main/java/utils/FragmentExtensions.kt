package utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Closes the soft keyboard of the window that shows this fragment, if one is open.
 */
fun Fragment.hideKeyboard() {
    val root = view ?: activity?.window?.decorView ?: return
    (root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(root.windowToken, 0)
}
