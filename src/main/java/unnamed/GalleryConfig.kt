/*
 * Holds one flag telling whether the gallery accepts GIF images.
 */
package unnamed

data class GalleryConfig(val isGifSupported: Boolean)
