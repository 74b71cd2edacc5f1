/*
 * One image row: its load source, blur-and-lock flag and caption number.
 */
package ai.gardetor.app.ui.experiencedetails.adapter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ImageItem(
    val image: String,
    val blur: Boolean,
    val imageNumber: Int = 0,
)
