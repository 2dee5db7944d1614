/*
 * Loads an image from a URL with coil; shows nothing when there is no URL or the load fails.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
fun RemoteImageOrNothing(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    if (imageUrl.isNullOrEmpty()) return
    AsyncImage(model = imageUrl, contentDescription = null, modifier = modifier, contentScale = contentScale)
}
