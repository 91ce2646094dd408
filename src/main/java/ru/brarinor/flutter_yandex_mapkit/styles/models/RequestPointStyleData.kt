package ru.brarinor.flutter_yandex_mapkit.styles.models

import com.google.gson.annotations.SerializedName
import com.yandex.mapkit.styling.PlacemarkStyle
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * Request point looks sent from Dart: the first point, the last one and those between, each with
 * an optional selected look.
 */
data class RequestPointStyleData(
    @SerializedName("start") val start: PlacemarkStyleData? = null,
    @SerializedName("finish") val finish: PlacemarkStyleData? = null,
    @SerializedName("waypoint") val waypoint: PlacemarkStyleData? = null,
    @SerializedName("selected") val selected: PlacemarkStyleData? = null,
) {
    /** The look for the point at [requestPointIndex] of [requestPointsNumber], or null. */
    fun styleFor(requestPointIndex: Int, requestPointsNumber: Int, isSelected: Boolean): PlacemarkStyleData? =
        (if (isSelected) selected else null) ?: when (requestPointIndex) {
            0 -> start
            requestPointsNumber - 1 -> finish
            else -> waypoint
        }

    fun applyStyle(
        binding: FlutterPlugin.FlutterPluginBinding,
        requestPointIndex: Int,
        requestPointsNumber: Int,
        scaleFactor: Float,
        isSelected: Boolean,
        isNightMode: Boolean,
        style: PlacemarkStyle,
    ) {
        styleFor(requestPointIndex, requestPointsNumber, isSelected)?.applyTo(binding, scaleFactor, style)
    }
}
