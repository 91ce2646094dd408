package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import com.yandex.mobile.drive.map.cars.Car
import com.yandex.mobile.drive.map.cars.CarProperty
import com.yandex.mobile.drive.map.tools.MapIconsDownloader
import com.yandex.runtime.image.ImageProvider

/**
 * A car model's pin image (its car pin) once MapIconsDownloader holds the file; no bitmap before.
 */
internal class CarIconImageProvider(context: Context, car: Car) : DownloadedIconProvider(car.carPinUri)

/**
 * A car model's course arrow (its dot pin) once MapIconsDownloader holds the file; no bitmap before.
 */
internal class CarArrowImageProvider(context: Context, car: Car) : DownloadedIconProvider(car.dotPinUri)

internal abstract class DownloadedIconProvider(private val uri: Uri?) : ImageProvider() {
    override fun getId(): String = "drive_icon_$uri"

    override fun getImage(): Bitmap? {
        val file = uri?.let { MapIconsDownloader.getCachedFile(it) } ?: return null
        return BitmapFactory.decodeFile(file.path)
    }
}

/**
 * The pin of a car with a promotion: a round pin in the promotion's action colour; no bitmap
 * without a promotion.
 */
internal class PromotionPinImageProvider(private val promotion: CarProperty?) : ImageProvider() {
    override fun getId(): String = "drive_promotion_${promotion?.id}_${promotion?.actionColor}"

    override fun getImage(): Bitmap? {
        val promotion = promotion ?: return null
        val side = 24.toPx().toInt()
        val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = promotion.actionColor ?: Color.BLACK }
        Canvas(bitmap).drawCircle(side / 2f, side / 2f, side / 2f, paint)
        return bitmap
    }
}

/** The bubble of a car with nothing to add: no badge. */
internal class EmptyCarBadge : BubbleDetails {
    override val id: String = "empty"
    override val width: Int = 0
    override val height: Int = 0

    override fun draw(canvas: Canvas, x: Float, y: Float) = Unit
}
