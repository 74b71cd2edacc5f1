// Stand-in for ImagePicker (com.github.dhaval2404:imagepicker 2.x), which no registry here serves.
// Builds the system gallery intent; its result's data is the picked image's Uri.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment
import com.github.dhaval2404.imagepicker.constant.ImageProvider

class ImagePicker {

    /** The fragment that launches the intent; the intent itself does not depend on it. */
    class Builder(fragment: Fragment) {
        private var mimeTypes = emptyArray<String>()
        private var provider = ImageProvider.GALLERY

        fun galleryMimeTypes(mimeTypes: Array<String>) = apply { this.mimeTypes = mimeTypes }

        fun provider(provider: ImageProvider) = apply { this.provider = provider }

        /** Hands the intent to onResult; the fragment launches it for a result. */
        fun createIntent(onResult: (Intent) -> Unit) {
            // Gallery only: the real picker also offers the camera, cropping and compression.
            val intent = when (provider) {
                ImageProvider.GALLERY -> Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("image/*")
                    .apply { if (mimeTypes.isNotEmpty()) putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes) }
            }
            onResult(intent)
        }
    }

    companion object {
        @JvmStatic
        fun with(fragment: Fragment) = Builder(fragment)
    }
}
