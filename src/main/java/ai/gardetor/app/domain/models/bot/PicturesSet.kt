package ai.gardetor.app.domain.models.bot

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sizes of one picture; picture is the largest one present.
 */
@Parcelize
data class PicturesSet(
    val small: Picture? = null,
    val large: Picture? = null,
    val thumbnail: Picture? = null,
) : Parcelable {

    /**
     * Null only when all three are null. With only thumbnail set, the thumbnail is returned.
     */
    val picture: Picture? get() = large ?: small ?: thumbnail

    @Parcelize
    data class Picture(
        val url: String,
        val height: Int,
        val width: Int,
    ) : Parcelable
}
