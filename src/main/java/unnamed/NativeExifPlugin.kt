/*
 * Exposes Android ExifInterface to Flutter over the "native_exif" method channel. "initPath" opens
 * a file and returns an integer id. Later calls pass that id to read tags, write tags or close the
 * file. Each id maps to one open ExifInterface in exifById until "close" removes it. GPS latitude
 * and longitude are handled as numbers through latLong and setLatLong rather than as raw tags, and
 * every write is saved to the file at once.
 */
package unnamed

import androidx.exifinterface.media.ExifInterface
import kotlin.math.abs
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall

class NativeExifPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel : MethodChannel
    /**
     * Holds the open files by id; an entry stays until "close". Ids come from nextId, start at 0
     * and only grow, so a closed id is not handed out again.
     */
    private val exifById = mutableMapOf<Int, ExifInterface>()
    private var nextId = 0

    /**
     * Writes the coordinates first and every other entry as a raw tag afterwards. If only one
     * coordinate is given, the other is kept from the file. For example, with latitude "55.7" and
     * a stored position, the longitude comes from latLong[1]. With no stored position, the missing
     * coordinate is null and the call throws.
     */
    private fun applyValues(exifData: ExifInterface, values: Map<String, Any>) {
        if (values.containsKey("GPSLatitude") || values.containsKey("GPSLongitude")) {
            // If either is not found, get values from exifData
            val latitudeAny = values["GPSLatitude"] ?: exifData.latLong?.get(0)
            val longitudeAny = values["GPSLongitude"] ?: exifData.latLong?.get(1)
            val latitude = if (latitudeAny is String) latitudeAny.toDouble() else latitudeAny as? Double
                ?: throw NumberFormatException("Invalid GPSLatitude value given. Must be of type Double or String.")
            val longitude = if (longitudeAny is String) longitudeAny.toDouble() else longitudeAny as? Double
                ?: throw NumberFormatException("Invalid GPSLongitude value given. Must be of type Double or String.")
            // setLatLong writes both coordinates together, even when the caller supplied only one.
            exifData.setLatLong(latitude, longitude)
        }

        // Coordinate keys are skipped because setLatLong already wrote them. Every other value is
        // cast to String, so a non-string value throws.
        for (entry in values) {
                if (entry.key == "GPSLatitude" || entry.key == "GPSLongitude")
                    continue
            exifData.setAttribute(entry.key, entry.value as String)
        }
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The channel name must match the one used on the Dart side.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "native_exif")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        when (call.method) {
            "close" -> {
                val id = call.argument<Int>("id")
                if (id == null) {
                    result.error("BAD_ARGUMENTS", "Bad arguments were given to this method.", null)
                    return
                }
                exifById.remove(id)
                result.success(null)
            }
            "initPath" -> {
                // The whole argument is the file path rather than a map; ExifInterface reads the
                // tags when it is constructed.
                val exifData = ExifInterface(call.arguments as String)
                val id = nextId
                nextId++
                exifById[id] = exifData
                result.success(id)
            }
            "getAttribute" -> {
                val id = call.argument<Int>("id")
                val tag = call.argument<String>("tag")
                if (id == null || tag == null) {
                    result.error("BAD_ARGUMENTS", "Bad arguments were given to this method.", null)
                    return
                }
                val exifData = exifById[id]
                if (exifData == null) {
                    result.error(
                        "NOT_FOUND",
                        "Exif with given id was not found in memory",
                        null
                    )
                    return
                }
                if (tag == "GPSLatitude") {
                    // Returns the magnitude only, so a southern latitude of -33.9 comes back as
                    // 33.9; the hemisphere has to be read from the GPSLatitudeRef tag. The result
                    // is null when the file has no position.
                    result.success(exifData.latLong?.let { abs(it[0]) })
                } else if (tag == "GPSLongitude") {
                    result.success(exifData.latLong?.let { abs(it[1]) })
                } else {
                    // Any other tag name is passed straight through; tags that are unknown or
                    // absent give null.
                    val value = exifData.getAttribute(tag)
                    result.success(value)
                }
            }
            "getAttributes" -> {
                val id = call.argument<Int>("id")
                if (id == null) {
                    result.error(
                        "BAD_ARGUMENTS",
                        "Bad arguments were given to this method.",
                        null
                    )
                    return
                }
                val exifData = exifById[id]
                if (exifData == null) {
                    result.error(
                        "NOT_FOUND",
                        "Exif with given id was not found in memory",
                        null
                    )
                    return
                }
                // The fixed set of tags this call returns. A tag not listed here can still be read
                // on its own through "getAttribute".
                val attributes = arrayOf(
                        "Artist",
                        "ApertureValue",
                        "CustomRendered",
                        "DateTime",
                        "DateTimeDigitized",
                        "DateTimeOriginal",
                        "DigitalZoomRatio",
                        "ExposureTime",
                        "ExposureProgram",
                        "FNumber",
                        "Flash",
                        "FocalLength",
                        "GPSAltitude",
                        "GPSAltitudeRef",
                        "GPSDateStamp",
                        "GPSLatitudeRef",
                        "GPSLongitudeRef",
                        "GPSProcessingMethod",
                        "GPSTimeStamp",
                        "ImageLength",
                        "ImageUniqueID",
                        "ImageWidth",
                        "ISOSpeedRatings",
                        "Make",
                        "Model",
                        "Orientation",
                        "Software",
                        "SubSecTime",
                        "SubSecTimeOriginal",
                        "SubSecTimeDigitized",
                        "UserComment",
                        "WhiteBalance",
                )
                val map = HashMap<String, Any>()
                for (tag in attributes) {
                    val value = exifData.getAttribute(tag)
                    // Absent tags are left out of the map rather than sent as null.
                    if (value != null)
                        map[tag] = value
                }
                val latLong = exifData.latLong
                if (latLong != null) {
                    // These are the same absolute values as in "getAttribute"; both keys are added
                    // only when the file has a position.
                    map["GPSLatitude"] = abs(latLong[0])
                    map["GPSLongitude"] = abs(latLong[1])
                }
                result.success(map)
            }
            "setAttribute" -> {
                val id = call.argument<Int>("id")
                val tag = call.argument<String>("tag")
                val value = call.argument<String>("value")
                if (id == null || tag == null || value == null) {
                    result.error("BAD_ARGUMENTS", "Bad arguments were given to this method.", null)
                    return
                }
                val exifData = exifById[id]
                if (exifData == null) {
                    result.error(
                        "NOT_FOUND",
                        "Exif with given id was not found in memory",
                        null
                    )
                    return
                }

                // A single GPSLatitude or GPSLongitude value goes through the same coordinate
                // path, so the other coordinate is taken from the file.
                applyValues(exifData, mapOf(tag to value))

                // Rewrites the file on each call, so the change is on disk before success is sent
                // back.
                exifData.saveAttributes()
                result.success(null)
            }
            "setAttributes" -> {
                val id = call.argument<Int>("id")
                // Values may be coordinate numbers or strings mixed with string tag values;
                // applyValues decides how each one is written.
                val values = call.argument<Map<String, Any>>("values")
                if (id == null || values == null) {
                    result.error("BAD_ARGUMENTS", "Bad arguments were given to this method.", null)
                    return
                }
                val exifData = exifById[id]
                if (exifData == null) {
                    result.error(
                        "NOT_FOUND",
                        "Exif with given id was not found in memory",
                        null
                    )
                    return
                }

                applyValues(exifData, values)

                exifData.saveAttributes()
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
