/*
 * Holds an experience's display and pricing fields as a Parcelable value that can be passed inside
 * an Android Bundle.
 */
package ai.gardetor.app.ui.experiencedetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExperienceBundle(
    val experienceId: String,
    val title: String,
    val botName: String,
    val description: String,
    val mainImageUrl: String?,
    val blurImageUrl: String?,
    val price: Int,
    val imagesNumber: Int,
    val rankingScore: Int,
) : Parcelable
