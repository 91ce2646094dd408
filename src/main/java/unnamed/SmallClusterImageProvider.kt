/*
 * Renders a square map marker. The fallback marker drawable forms the base, and the cached icon
 * for the given Uri is scaled and centred on top when that file exists and decodes. Sizes are
 * worked out in dp and converted with the display density. Each instance registers itself with
 * ImageProviderRegistry when built, and getId depends on whether a cached file was found at
 * construction.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri

import com.yandex.mobile.drive.map.tools.MapIconsDownloader
import com.yandex.runtime.image.ImageProvider
import com.yango.driver.beta.R

import java.io.File

import kotlin.math.max
import kotlin.math.min

internal class SmallClusterImageProvider(
    private val context: Context,
    imageIcon: Uri?,
) : ImageProvider() {

    private val imageUri: Uri = imageIcon ?: Uri.EMPTY

    /**
     * Looked up once at construction; a null Uri is replaced with Uri.EMPTY first.
     */
    private val imageIconFile: File? =
        MapIconsDownloader.getCachedFile(imageUri)

    private val fallbackBitmapLazy = lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.mob_ic_marker,
        )
    }

    init {
        ImageProviderRegistry.register(this)
    }

    /**
     * Any decode failure, including a thrown error, yields null, so getImage falls back to the
     * plain marker.
     */
    private fun decodeImageIconBitmap() = try {
        imageIconFile?.absolutePath?.let(BitmapFactory::decodeFile)
    } catch (t: Throwable) {
        null
    }

    /**
     * Without a cached file, every such provider shares the same id.
     */
    override fun getId(): String = imageIconFile?.let {
        "${TAG_PROVIDER_PREFIX}_$imageUri"
    } ?: "$TAG_PROVIDER_PREFIX"

    override fun getImage(): Bitmap {
        val density = context.resources.displayMetrics.density
        // Marker side in pixels: 48 dp at density 2.0 gives 96.
        val markerSide = (density * DEFAULT_MARKER_SIZE_DP).toInt()
        // Falls back to RGB_565 when the decoded bitmap reports no config.
        val fallbackBitmapConfig = fallbackBitmap.config ?: Bitmap.Config.RGB_565

        return Bitmap.createBitmap(
            markerSide,
            markerSide,
            fallbackBitmapConfig,
        ).apply {
            val canvas = Canvas(this)
            // Drawn unscaled at the origin, so a resource larger than markerSide is cropped.
            canvas.drawBitmap(fallbackBitmap, 0f, 0f, null)

            // Without an icon, the canvas holding only the fallback drawable is returned.
            val imageBitmap = decodeImageIconBitmap() ?: return this

            val iconHeightPx = imageBitmap.height / density
            val iconWidthPx = imageBitmap.width / density

            // The larger icon side is fitted to 32 dp but never enlarged. At density 2, a 128x64
            // px icon is 64x32 dp, giving scale 0.5, so it is drawn as 64x32 px at offsets of 16
            // and 32 px.
            val iconScale = min(
                DEFAULT_ICON_SIZE_DP / max(iconWidthPx, iconHeightPx),
                MAX_ICON_SCALE,
            )

            val finalIconHeight = iconHeightPx * iconScale
            val finalIconWidth = iconWidthPx * iconScale
            val finalIconHeightPx = (finalIconHeight * density).toInt()
            val finalIconWidthPx = (finalIconWidth * density).toInt()
            val leftOffsetPx = (DEFAULT_MARKER_SIZE_DP - finalIconWidth) / 2 * density
            val topOffsetPx = (DEFAULT_MARKER_SIZE_DP - finalIconHeight) / 2 * density

            canvas.drawBitmap(
                Bitmap.createScaledBitmap(
                    imageBitmap,
                    finalIconWidthPx,
                    finalIconHeightPx,
                    true,
                ),
                leftOffsetPx,
                topOffsetPx,
                null,
            )
        }
    }

    private val fallbackBitmap get() = fallbackBitmapLazy.value

    companion object {
        private const val TAG_PROVIDER_PREFIX = "SmallClusterProvider"

        private const val DEFAULT_MARKER_SIZE_DP = 48f
        private const val DEFAULT_ICON_SIZE_DP = 32f
        private const val MAX_ICON_SCALE = 1f
    }
}
