package com.torvador.modules.nativestore

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

/** An image loaded from a URL (the pack thumbnails and labels of the recommendation screen). */
@Composable
fun GlideImageView(url: String, modifier: Modifier = Modifier) {
    Image(painter = rememberAsyncImagePainter(url), contentDescription = null, modifier = modifier)
}

/** When condition holds, the element takes no room and draws nothing. */
fun Modifier.hideIf(condition: Boolean): Modifier =
    if (condition) this.then(Modifier.size(0.dp).alpha(0f)) else this
