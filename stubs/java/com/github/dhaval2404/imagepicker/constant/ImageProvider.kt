// Stand-in for ImagePicker's provider constants (com.github.dhaval2404:imagepicker, not served here).
package com.github.dhaval2404.imagepicker.constant

/**
 * Only GALLERY here; the library's ImageProvider also has CAMERA and BOTH.
 */
enum class ImageProvider { GALLERY }
