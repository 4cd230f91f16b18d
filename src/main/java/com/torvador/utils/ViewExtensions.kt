package com.torvador.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Makes the view VISIBLE. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Makes the view GONE, so it gives up its space. */
fun View.hide() {
    visibility = View.GONE
}

/** Moves the focus to this view and opens the soft keyboard for it. */
fun View.focusView() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
