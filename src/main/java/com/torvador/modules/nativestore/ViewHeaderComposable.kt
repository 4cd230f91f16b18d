/*
 * Renders the header title as bold text coloured from a resource. Calling the instance draws it.
 */
package com.torvador.modules.nativestore

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.torvador.app.R

/**
 * Title text of the recommendation screen header.
 */
private class ViewHeaderComposable(
    private val headerTitle: String,
) {

    @Composable
    private fun HeaderContent() {
        Text(
            text = headerTitle,
            color = colorResource(R.color.blackWhite),
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * The operator invoke lets the holder call the instance like a composable function, forwarding
     * to the private content.
     */
    @Composable
    operator fun invoke() {
        HeaderContent()
    }
}
