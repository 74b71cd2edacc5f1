/*
 * Blurs an image for Coil. It first draws the image scaled down by the sampling factor into a new
 * ARGB_8888 bitmap, then runs RenderScript's intrinsic blur over that smaller bitmap and writes
 * the result back into it. The constructor rejects out-of-range arguments, and each transform call
 * creates and releases its own RenderScript objects.
 */
package ai.gardetor.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.annotation.RequiresApi
import coil.size.Size
import coil.transform.Transformation

/**
 * A [Transformation] that blurs an image with RenderScript's intrinsic blur.
 *
 * @param radius Must be in [0, 25].
 * @param sampling Factor by which the image is scaled down before blurring; must be > 0.
 */
@RequiresApi(18)
class BlurTransformation(
    private val context: Context,
    private val radius: Float,
    private val sampling: Float
) : Transformation {

    companion object {}

    /**
     * Radius and sampling are part of the key, so Coil does not reuse a cached result made with
     * different settings.
     */
    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    init {
        require(radius.toDouble() in 0.0..25.0) { "radius must be in [0, 25]." }
        require(sampling > 0) { "sampling must be > 0." }
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // The output keeps the downscaled size, and toInt truncates. For example, a 1001x600 input
        // with sampling 4 gives a 250x150 bitmap.
        val output = Bitmap.createBitmap(
            (input.width / sampling).toInt(),
            (input.height / sampling).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        // Scaling the canvas by 1/sampling makes the full-size input drawn at the origin fit the
        // smaller bitmap exactly, and the filter flag smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(input, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))

        var rs: RenderScript? = null
        var blurInput: Allocation? = null
        var blurOutput: Allocation? = null
        var blur: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(context)

            // The allocation wraps the output bitmap, and the blurred pixels are copied back into
            // that same bitmap once forEach finishes.
            blurInput = Allocation.createFromBitmap(rs, output, Allocation.MipmapControl.MIPMAP_NONE, 1)
            blurOutput = Allocation.createTyped(rs, blurInput.type)
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            blur.setRadius(radius)
            blur.setInput(blurInput)
            blur.forEach(blurOutput)

            blurOutput.copyTo(output)
        } finally {
            rs?.destroy()
            blurInput?.destroy()
            blurOutput?.destroy()
            blur?.destroy()
        }

        return output
    }
}
