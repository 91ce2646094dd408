/*
 * Saves a pass request's image bytes through PictureSaverHelper and, once the save reports
 * success, writes EXIF data taken from the same request. The request's location and time fields go
 * to an ExifAction, which is applied to a new ExifEditor pointed at the destination file. The
 * caller's onSuccess gets the destination file only after that EXIF step, while a failed save goes
 * straight to onError.
 */
package com.example.flutter_protector_sdk.photo

import android.content.Context
import java.io.File
import unnamed.ExifEditor
import unnamed.ExifMutation
import unnamed.ExifTags
import unnamed.PassImageRequest
import unnamed.SaveOptions

internal class PictureSaverPlugin {
    private val pluginName = "PictureSaverPlatformPlugin"

    fun saveImage(
        context: Context,
        args: PassImageRequest,
        onSuccess: (File) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val userId = args.userId
        val passId = args.passId
        val preferredSizeValue = args.preferredSize
        val outputFile = args.destination
        val imageBytes = args.image

        // A positive preferredSize sets a size on the defaults, and zero or a negative value
        // leaves the image without one, so 0 calls withoutSize().
        val saveOptions = SaveOptions().withDefaults()
        if (preferredSizeValue > 0) {
            saveOptions.withPreferredSize(preferredSizeValue)
        } else {
            saveOptions.withoutSize()
        }
        // The image reaches the helper as a lambda returning the request's bytes rather than as
        // the array itself.
        PictureSaverHelper(context).withOptions(saveOptions).save({
            imageBytes
        }, userId, passId, outputFile, object : PictureSaverHelper.SaveCallback {
            // EXIF changes run only on a successful save, and onSuccess then receives the same
            // destination file that was passed to the helper.
            override fun onSaved() {
                val exifEditor = ExifEditor()
                val exifMutation = createAction(args, onError)
                exifMutation.applyTo(exifEditor)
                exifEditor.setFilePath(outputFile.absolutePath)
                onSuccess.invoke(outputFile)
            }

            override fun onFailed(throwable: Throwable) {
                onError.invoke(throwable)
            }
        })
    }

    private fun createAction(
        args: PassImageRequest,
        onError: (Throwable) -> Unit
    ): ExifMutation {
        return ExifAction(args, onError)
    }

    /**
     * Copies the request's optional GPS time, coordinates and current time when it is built, and
     * applyTo writes the GPS fields first and the date-time tag second.
     */
    private inner class ExifAction(
        args: PassImageRequest,
        private val onError: (Throwable) -> Unit
    ) : ExifMutation {

        private val gpsTimestamp: Long? = args.locationTime
        private val latitude: Double? = args.latitude
        private val longitude: Double? = args.longitude
        private val dateTimeMillis: Long? = args.currentTimeMillis

        override fun applyTo(exifEditor: ExifEditor) {
            applyGps(exifEditor)
            applyDateTime(exifEditor)
        }

        private fun applyGps(exifEditor: ExifEditor) {
            val timestamp = gpsTimestamp
            if (timestamp != null) {
                exifEditor.setGpsTimestamp(timestamp)
            } else {
                pluginName
            }
            val lat = latitude
            val lon = longitude
            // Coordinates are written only as a pair, so if either one is null, neither is set.
            if (lat != null && lon != null) {
                exifEditor.setLatLong(lat, lon)
            } else {
                pluginName
            }
        }

        private fun applyDateTime(exifEditor: ExifEditor) {
            val millis = dateTimeMillis
            if (millis != null) {
                // The date-time tag receives the raw millisecond count as decimal text, so
                // 1700000000000L is stored as "1700000000000".
                val value = millis.toString()
                exifEditor.setAttribute(
                    exifEditor.createAttribute(ExifTags.dateTimeTag, value)
                )
            } else {
                pluginName
            }
        }
    }
}
