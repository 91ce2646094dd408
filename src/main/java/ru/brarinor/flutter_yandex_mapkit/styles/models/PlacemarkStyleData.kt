package ru.brarinor.flutter_yandex_mapkit.styles.models

import android.graphics.PointF
import com.google.gson.annotations.SerializedName
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.styling.PlacemarkStyle
import com.yandex.runtime.image.ImageProvider
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * A placemark look sent from Dart: a Flutter asset image, its scale, z-index and anchor.
 */
data class PlacemarkStyleData(
    @SerializedName("assetName") val assetName: String,
    @SerializedName("scale") val scale: Float? = null,
    @SerializedName("zIndex") val zIndex: Float? = null,
    @SerializedName("anchorX") val anchorX: Float? = null,
    @SerializedName("anchorY") val anchorY: Float? = null,
) {
    /** Puts this look on [style]; the scale is multiplied by the screen's [scaleFactor]. */
    fun applyTo(binding: FlutterPlugin.FlutterPluginBinding, scaleFactor: Float, style: PlacemarkStyle) {
        val image = ImageProvider.fromAsset(
            binding.applicationContext,
            binding.flutterAssets.getAssetFilePathByName(assetName),
            true
        )
        val anchor = if (anchorX != null && anchorY != null) PointF(anchorX, anchorY) else null
        style.setIcon(image, IconStyle().setAnchor(anchor).setZIndex(zIndex).setScale((scale ?: 1f) * scaleFactor))
    }
}
