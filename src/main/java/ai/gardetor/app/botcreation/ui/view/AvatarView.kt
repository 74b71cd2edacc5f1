/*
 * Renders a bot avatar in Compose, choosing what to draw from an AvatarState: a scaled-down logo
 * when empty, a cropped image while loading or previewing, and a looping video over a still image
 * once uploaded. AvatarView is the entry point. It hands the picture to AvatarViewInternal or
 * IdleAvatarInternal. When an edit callback is given, it also overlays a corner button, either an
 * edit icon or a spinning loading icon. IdleAvatarInternal ties video playback to the host
 * lifecycle: stopping clears the video uri and shows the still image again, and starting restores
 * the uri.
 */
package ai.gardetor.app.botcreation.ui.view

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.surface
import ai.gardetor.app.botcreation.ui.model.AvatarState
import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil.compose.rememberAsyncImagePainter

@Composable
fun AvatarActionLoadingInternal(
    modifier: Modifier = Modifier
) {
    // The transition runs while this composable stays in composition. With LinearEasing over 2000
    // ms, the icon turns at constant speed, for example 90 degrees after 500 ms, then jumps back
    // to 0 and repeats.
    val rotation = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing)
        )
    )

    Image(
        painter = painterResource(R.drawable.ic_avatar_loading),
        contentDescription = null,
        modifier = modifier
            .size(40.dp)
            .border(
                border = BorderStroke(1.dp, Color.White),
                shape = RoundedCornerShape(16.dp)
            )
            .background(ExtendedTheme.colors.surface, RoundedCornerShape(16.dp))
            .graphicsLayer {
                // Reading the animated value inside the graphicsLayer lambda defers the read to
                // the layer, so each frame re-rotates the image without recomposing it.
                rotationZ = rotation.value
            },
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(Color.White)
    )
}

@Composable
fun AvatarView(
    modifier: Modifier = Modifier,
    size: Dp = 155.dp,
    avatarState: AvatarState,
    onEditClick: (() -> Unit)? = null
) {
    // The extra 12 dp of height leaves room for the bottom-end action button. For example, size
    // 155 dp gives a 155 x 155 box without a callback and 155 x 167 with one.
    val baseModifier = remember(size) {
        if (onEditClick == null) DpSize(size, size) else DpSize(size, size + 12.dp)
    }
    Box(
        modifier = modifier.size(baseModifier),
        contentAlignment = Alignment.Center
    ) {
        // Any other AvatarState draws nothing here, but the Box still takes its full size.
        when (avatarState) {
            AvatarState.Empty -> {
                // FixedScale(0.5f) draws the logo at half its intrinsic size instead of cropping
                // it to fill the slot.
                AvatarViewInternal(
                    size = size,
                    model = R.drawable.ic_gardetor_logo,
                    scale = FixedScale(0.5f)
                )
            }

            is AvatarState.Loading -> {
                AvatarViewInternal(
                    size = size,
                    model = avatarState.previewUri,
                    scale = ContentScale.Crop
                )
            }

            is AvatarState.Preview -> {
                AvatarViewInternal(
                    size = size,
                    model = avatarState.preview,
                    scale = ContentScale.Crop
                )
            }

            is AvatarState.Uploaded -> {
                // Only this state has a video, so the idle video uri and the preview string both
                // go to the video composable.
                IdleAvatarInternal(
                    size = size,
                    idleUri = avatarState.idleUri,
                    previewUrl = avatarState.previewUri,
                    scale = ContentScale.Crop
                )
            }

            else -> {}
        }

        // The button needs a callback. Empty, Preview and Uploaded get a clickable edit icon,
        // Loading gets the non-clickable spinner, and any other state gets no button.
        if (onEditClick != null) {
            if (avatarState == AvatarState.Empty ||
                avatarState is AvatarState.Preview ||
                avatarState is AvatarState.Uploaded) {
                Image(
                    painter = painterResource(R.drawable.ic_edit),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(40.dp)
                        .border(
                            border = BorderStroke(1.dp, Color.White),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .background(ExtendedTheme.colors.surface, RoundedCornerShape(16.dp))
                        .clickable(onClick = onEditClick),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(Color.White)
                )
            } else if (avatarState is AvatarState.Loading) {
                AvatarActionLoadingInternal(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                )
            }
        }
    }
}

/**
 * Draws an image from any model Coil accepts, such as the drawable id or uri passed by AvatarView,
 * inside a rounded, shadowed surface.
 */
@Composable
fun AvatarViewInternal(
    size: Dp,
    model: Any,
    scale: ContentScale = ContentScale.Fit
) {
    // The same ContentScale goes to the painter and to the Image, so the loaded image is scaled
    // the same way it is drawn.
    val asyncPainter = rememberAsyncImagePainter(
        model = model,
        contentScale = scale
    )

    Surface(
        shape = RoundedCornerShape(48.dp),
        shadowElevation = 4.dp
    ) {
        Image(
            painter = asyncPainter,
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .background(MaterialTheme.colorScheme.secondaryContainer),
            contentScale = scale
        )
    }
}

@Composable
fun IdleAvatarInternal(
    size: Dp,
    idleUri: Uri,
    previewUrl: String,
    scale: ContentScale = ContentScale.Fit
) {
    // Keyed on idleUri, so a new uri replaces the state and the lifecycle observer below is
    // re-registered with it.
    val videoUri = remember(idleUri) {
        mutableStateOf(idleUri)
    }

    Surface(
        shape = RoundedCornerShape(48.dp),
        shadowElevation = 4.dp
    ) {
        // Starts true so the still image covers the slot until the first video frame arrives. This
        // state is not keyed on idleUri.
        val previewVisible = remember { mutableStateOf(true) }
        val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
        // Registered outside the video branch so it keeps listening while the uri is Uri.EMPTY,
        // and removed when this composable leaves composition or the uri changes.
        DisposableEffect(lifecycleOwner, idleUri) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        // Restoring the uri brings the video branch back into composition, which
                        // creates a new VideoView that loads and starts the clip.
                        videoUri.value = idleUri
                    }

                    Lifecycle.Event.ON_STOP -> {
                        // Setting Uri.EMPTY removes the AndroidView from composition, and showing
                        // the preview keeps the slot filled when the screen returns.
                        videoUri.value = Uri.EMPTY
                        previewVisible.value = true
                    }

                    else -> {}
                }
            }
            lifecycleOwner.addObserver(observer)
            onDispose { lifecycleOwner.removeObserver(observer) }
        }
        // Both children sit in the Surface's content. The preview, composed after the video, is
        // drawn on top of it until hidden.
        if (videoUri.value != Uri.EMPTY) {

            AndroidView(
                factory = { context -> VideoView(context) },
                modifier = Modifier.size(size),
                update = { videoView ->
                    if (videoUri.value != Uri.EMPTY) {
                        // update runs after the view is created and again whenever videoUri.value,
                        // which it reads, changes. Each run sets the uri and calls start.
                        videoView.setVideoURI(videoUri.value)
                        videoView.setOnPreparedListener { mediaPlayer ->
                            mediaPlayer.isLooping = true
                            // Hide the preview once the first video frame is rendered.
                            mediaPlayer.setOnInfoListener { _, what, _ ->
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    // Returning true reports the info event as handled. Hiding the
                                    // preview reveals the video underneath.
                                    previewVisible.value = false
                                    true
                                } else false
                            }
                        }

                        videoView.start()
                    }
                }
            )
        }

        // The preview loads previewUrl through Coil, with primaryContainer showing behind it until
        // the image is ready.
        if (previewVisible.value) {
            Image(
                painter = rememberAsyncImagePainter(
                    model = previewUrl,
                    contentScale = scale
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(size)
                    .background(MaterialTheme.colorScheme.primaryContainer),
                contentScale = scale
            )
        }
    }
}
