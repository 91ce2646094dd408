/*
 * Turns a content URI into upload metadata and an OkHttp request body. A caller first gets
 * FileData from createFileData, which reads the name, size and MIME type through
 * queryShortFileData and, for images, the pixel size; createRequestBody then decides how to send
 * it. Large images that are not animated are re-encoded in memory and sent as bytes, and
 * everything else is streamed from the ContentResolver. Both bodies skip a leading offset, so a
 * transfer can start partway through.
 */
package com.yandex.messaging.internal.net.file

import android.content.ContentResolver
import android.content.Context
import android.graphics.Point
import android.net.Uri

import com.yandex.messaging.internal.view.attach.AttachInfo

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

import unnamed.Assertions
import unnamed.ContentResolverHelper
import unnamed.FileNameUtils
import unnamed.ImageUtils
import unnamed.ThumbnailHelper

class AttachFileProcessor(private val context: Context) {

    /**
     * Multiplies as Long so huge dimensions cannot overflow Int; 1200 x 900 = 1,080,000 counts as
     * large, while 1000 x 1000 = 1,000,000 does not.
     */
    private fun isLargeImage(width: Int, height: Int): Boolean {
        return width.toLong() * height > 1_000_000
    }

    /**
     * Re-encodes at quality 90 in the format picked from the file name; an OutOfMemoryError is
     * rethrown as IOException so it reaches callers as an ordinary I/O failure.
     */
    @Throws(IOException::class)
    private fun compressThumbnail(fileUri: Uri, fileName: String): ByteArray {
        try {
            val bitmap = ThumbnailHelper.extractThumbnail(context, fileUri, 1_000_000)
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(ImageUtils.getCompressFormat(fileName), 90, outputStream)
            // The bitmap is released once its encoded bytes are in outputStream.
            bitmap.recycle()
            return outputStream.toByteArray()
        } catch (e: OutOfMemoryError) {
            throw IOException("Out of memory while compressing image", e)
        }
    }

    @Throws(IOException::class)
    fun createFileData(fileUri: Uri): FileData {
        val shortFileData = getShortFileData(fileUri)
        val fileName = shortFileData.fileName
        val fileSize = shortFileData.fileSize
        val mimeType = shortFileData.mimeType

        // Non-images keep 0 x 0, which isLargeImage never treats as large, so they are always
        // streamed from the URI.
        var width = 0
        var height = 0
        if (AttachInfo.isImage(mimeType)) {
            val bitmapSize: Point = ImageUtils.getImageSize(context, fileUri)
            width = bitmapSize.x
            height = bitmapSize.y
        }

        val attachInfo = AttachInfo(
            fileUri,
            null,
            null,
            fileName,
            fileSize,
            mimeType,
            width,
            height
        )
        return FileData(fileUri, shortFileData, attachInfo)
    }

    fun createRequestBody(fileData: FileData, bodyOffset: Long = 0): RequestBody {
        val fileUri = fileData.fileUri
        val shortFileData = fileData.shortFileData
        val fileName = shortFileData.fileName
        val fileSize = shortFileData.fileSize
        val mimeType = shortFileData.mimeType

        // Null when the MIME type is absent or cannot be parsed; the body then reports no content
        // type.
        val mediaType: MediaType? = if (mimeType != null) mimeType.toMediaTypeOrNull() else null

        val isImage = AttachInfo.isImage(mimeType)
        val isAnimated = AttachInfo.isAnimated(mimeType)
        val isLarge =
            isLargeImage(fileData.attachInfo.width, fileData.attachInfo.height) && !isAnimated
        // A 4000 x 3000 still image is compressed, while one that AttachInfo.isAnimated flags is
        // streamed unchanged at any size.
        val useCompression = isImage && isLarge

        return if (useCompression) {
            // Here bodyOffset counts bytes of the re-encoded data, not of the original file.
            BytesRequestBody(mediaType, compressThumbnail(fileUri, fileName), bodyOffset)
        } else {
            UriRequestBody(context, mediaType, fileUri, fileSize, bodyOffset)
        }
    }

    @Throws(IOException::class)
    fun getShortFileData(fileUri: Uri): ShortFileData {
        return queryShortFileData(fileUri, emptySet<String>())
    }

    @Throws(IOException::class)
    fun queryShortFileData(fileUri: Uri, existedFileNames: Set<String>): ShortFileData {
        // A missing URI fails before any name, size or type lookup.
        if (!ContentResolverHelper.exists(context, fileUri)) {
            throw FileNotFoundException()
        }
        val originalFileName = ContentResolverHelper.getFileName(context, fileUri)
        var fileName = originalFileName
        var duplicatesCount = 0
        // Every candidate is built from the original name, not from the previous candidate
        while (existedFileNames.contains(fileName)) {
            // Tries index 0 first, then 1, 2 and so on until the name is free; an empty set keeps
            // the original name.
            fileName = FileNameUtils.addIndex(originalFileName, duplicatesCount)
            duplicatesCount++
        }
        return ShortFileData(
            fileName,
            ContentResolverHelper.getFileSize(context, fileUri),
            ContentResolverHelper.getMimeType(context, fileUri)
        )
    }

    data class FileData(val fileUri: Uri, val shortFileData: ShortFileData, val attachInfo: AttachInfo) {
        val fileName: String
            get() = shortFileData.fileName
    }

    data class ShortFileData(
        val fileName: String,
        val fileSize: Long,
        val mimeType: String?
    )

    private class BytesRequestBody(
        private val mediaType: MediaType?,
        bytes: ByteArray,
        offset: Long
    ) : RequestBody() {
        /**
         * Drops the first offset bytes once at construction, so contentLength and writeTo both see
         * only the remainder.
         */
        private val bytes: ByteArray = bytes.copyOfRange(offset.toInt(), bytes.size)

        override fun contentLength(): Long = bytes.size.toLong()

        override fun contentType(): MediaType? = mediaType

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            sink.write(bytes)
            sink.flush()
        }
    }

    private class UriRequestBody(
        context: Context,
        private val mediaType: MediaType?,
        private val uri: Uri,
        private val size: Long,
        private val offset: Long
    ) : RequestBody() {
        init {
            // Unless assertions are disabled, an offset at or past size is reported, since
            // contentLength would be zero or negative.
            if (!Assertions.isDisabled() && size <= offset) {
                Assertions.fail("")
            }
        }

        private val contentResolver: ContentResolver = context.contentResolver

        /**
         * With size 5000 and offset 2000, 3000 bytes are declared and sent.
         */
        override fun contentLength(): Long = size - offset

        override fun contentType(): MediaType? = mediaType

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            try {
                // A null stream becomes FileNotFoundException, and a SecurityException is mapped
                // to the same type below.
                contentResolver.openInputStream(uri)?.use { stream ->
                    stream.skip(offset)
                    sink.writeAll(stream.source())
                    sink.flush()
                } ?: run {
                    throw FileNotFoundException("Can't open stream from uri: $uri")
                }
            } catch (e: SecurityException) {
                throw FileNotFoundException(uri.toString())
            }
        }
    }

    companion object
}
