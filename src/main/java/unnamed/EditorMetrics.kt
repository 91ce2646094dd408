/*
 * Sends photo and video editor analytics events through a separate AppMetrica reporter. The
 * constructor activates the reporter and then fetches it by the same key. Every report method
 * builds a map of named parameters, mostly converted to strings, and hands it with a fixed event
 * name to reportEvent. resumeSession and pauseSession forward session state. After release() the
 * reporter is gone and every later call does nothing.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import com.yandex.attachments.base.data.PageResult
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.ReporterConfig

class EditorMetrics(context: Context) {
    /**
     * Null after release(), which turns every report and session call into a no-op that returns
     * null.
     */
    private var reporter: IReporterYandex? = null

    init {
        // Sessions end after 120 seconds without activity; SDK logs are on only while Logger is
        // enabled.
        val configBuilder =
            ReporterConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .withSessionTimeout(120)
        if (Logger.isEnabled()) {
            configBuilder.withLogs()
        }
        AppMetrica.activateReporter(context.applicationContext, configBuilder.build())
        reporter = AppMetricaYandex.getReporter(
            context.applicationContext,
            "YOUR_APPMETRICA_API_KEY"
        )
    }

    fun resumeSession() = reporter?.resumeSession()

    /**
     * Only drops this object's reference; nothing is sent or flushed here.
     */
    fun release() {
        reporter = null
    }

    fun pauseSession() = reporter?.pauseSession()

    /**
     * Each report method returns the reporter's Unit result, or null once the reporter has been
     * released, so the return value shows whether the event was handed to the SDK.
     */
    fun reportCameraButtonTap(type: String): Unit? {
        val params = mapOf("type" to type)
        return reporter?.reportEvent("camera button tap", params)
    }

    /**
     * A null cropRect still sends all six keys, with the four crop values null. Example: width
     * 1920, height 1080 and Rect(10, 20, 110, 70) give crop x 10, crop y 20, crop width 100 and
     * crop height 50, since Rect.width() is right minus left and height() is bottom minus top.
     */
    fun reportCropChanged(width: Int, height: Int, cropRect: Rect?): Unit? {
        val cropXY = cropRect?.let {
            Pair(it.left, it.top)
        } ?: Pair(null, null)
        val cropSize = cropRect?.let {
            Pair(it.width(), it.height())
        } ?: Pair(null, null)
        val params = mapOf(
            "original width" to width,
            "original height" to height,
            "crop x" to cropXY.first,
            "crop y" to cropXY.second,
            "crop width" to cropSize.first,
            "crop height" to cropSize.second
        )
        return reporter?.reportEvent("crop changed", params)
    }

    /**
     * Counts are sent as strings here, whereas reportEditReshoot and the undo-depth reports pass
     * raw Boolean and Int values.
     */
    fun reportEditCancel(selected: Int, edited: Int): Unit? {
        val params = mapOf(
            "files selected" to selected.toString(),
            "files edited" to edited.toString()
        )
        return reporter?.reportEvent("edit cancel", params)
    }

    /**
     * Unlike the other reports it returns Unit, discarding whether the reporter was present.
     */
    fun reportEditReshoot(reshoot: Boolean) {
        val params = mapOf("reshoot" to reshoot)
        reporter?.reportEvent("edit reshoot", params)
    }

    fun reportEditorOpened(selectedCount: Int, source: String): Unit? {
        val params = mapOf(
            "files selected" to selectedCount.toString(),
            "source" to source
        )
        return reporter?.reportEvent("editor opened", params)
    }

    /**
     * Extensions are joined with commas and no spaces: listOf("jpg", "mp4") is sent as "jpg,mp4".
     */
    fun reportExport(state: String, count: Int, extensions: List<String>): Unit? {
        val params = mapOf(
            "state" to state,
            "count" to count.toString(),
            "extensions" to extensions.joinToString(",")
        )
        return reporter?.reportEvent("export", params)
    }

    fun reportGalleryFetch(
        selection: MediaSelection,
        limit: Int,
        offset: Int,
        pageResult: PageResult,
        result: Int
    ): Unit? {
        // Selection args are joined with commas, so args that contain commas run together in the
        // sent text: ["a,b", "c"] becomes "a,b,c". The page result is sent as its toString text.
        val params = mapOf(
            "selection string" to selection.selection,
            "selection args" to selection.selectionArgs.joinToString(","),
            "limit" to limit.toString(),
            "offset" to offset.toString(),
            "page result" to pageResult.toString(),
            "fetch result" to result.toString()
        )
        return reporter?.reportEvent("fetch gallery", params)
    }

    fun reportFileSelected(
        selected: Boolean,
        source: String,
        total: Int,
        ext: String
    ): Unit? {
        val params = mapOf(
            "selected" to if (selected) "true" else "false",
            "source" to source,
            "total selected" to total.toString(),
            "extension" to ext
        )
        return reporter?.reportEvent("file selected", params)
    }

    fun reportFingerLineColor(color: String): Unit? {
        val params = mapOf("line color" to color)
        return reporter?.reportEvent("finger change line color", params)
    }

    fun reportFingerLineWidth(lineWidth: Float): Unit? {
        val params = mapOf("line width" to lineWidth.toString())
        return reporter?.reportEvent("finger change line width", params)
    }

    fun reportFingerErase(): Unit? {
        return reporter?.reportEvent("finger erase")
    }

    fun reportMediaEditFingerExit(depth: Int): Unit? {
        // Undo depth is sent as an Int, not a string, in this and the next two finger reports.
        val params = mapOf("undo depth" to depth)
        return reporter?.reportEvent("media edit finger exit", params)
    }

    fun reportFingerShowCancelDialog(depth: Int): Unit? {
        val params = mapOf("undo depth" to depth)
        return reporter?.reportEvent("finger show cancel dialog", params)
    }

    fun reportFingerUndo(depth: Int): Unit? {
        val params = mapOf("undo depth" to depth)
        return reporter?.reportEvent("finger undo", params)
    }

    fun reportMediaEditEnter(
        source: String,
        mediaType: String,
        mediaExtension: String,
        index: Int,
        selectedIndex: Int
    ): Unit? {
        val params = mapOf(
            "source" to source,
            "type" to mediaType,
            "extension" to mediaExtension,
            "index" to index.toString(),
            "selected index" to selectedIndex.toString()
        )
        return reporter?.reportEvent("media edit enter", params)
    }

    fun reportMute(on: Boolean): Unit? {
        val params = mapOf("state" to if (on) "turned on" else "turned off")
        return reporter?.reportEvent("mute", params)
    }

    fun reportUploadNotSelected(): Unit? {
        return reporter?.reportEvent("upload not selected")
    }

    fun reportStickersPanel(ext: String, selectedIndex: Int): Unit? {
        val params = mapOf(
            "extension" to ext,
            "selected index" to selectedIndex.toString()
        )
        return reporter?.reportEvent("stickers panel", params)
    }

    fun reportStickerAdded(ext: String, stickerId: String): Unit? {
        val params = mapOf(
            "extension" to ext,
            "sticker id" to stickerId
        )
        return reporter?.reportEvent("sticker added", params)
    }

    fun reportMediaEditTextExit(
        isAdded: Boolean,
        length: Int,
        lineCount: Int,
        color: String,
        align: String,
        textSize: Float,
        isBackground: Boolean
    ): Unit? {
        // The color goes under "background color" when isBackground is true and under "text color"
        // otherwise, so each event carries exactly one of the two keys; isBackground itself is not
        // sent.
        val params = mapOf(
            "text added" to isAdded.toString(),
            "text length" to length.toString(),
            "line count" to lineCount.toString(),
            (if (isBackground) "background color" else "text color") to color,
            "text align" to align,
            "text size" to textSize.toString()
        )
        return reporter?.reportEvent("media edit text exit", params)
    }

    fun reportTrimChanged(
        index: Int,
        selectedIndex: Int,
        length: Long,
        trimmedLength: Long,
        leftPos: Long,
        rightPos: Long
    ): Unit? {
        // Indices, lengths and positions are passed through unchanged as decimal strings; no unit
        // conversion happens here.
        val params = mapOf(
            "index" to index.toString(),
            "selected index" to selectedIndex.toString(),
            "length" to length.toString(),
            "trimmed length" to trimmedLength.toString(),
            "left pos" to leftPos.toString(),
            "right pos" to rightPos.toString()
        )
        return reporter?.reportEvent("trim changed ", params)
    }

    fun reportUploadRequest(): Unit? {
        return reporter?.reportEvent("upload request")
    }

    fun reportUploadResult(
        source: String,
        count: Int,
        photoCount: Int,
        videoCount: Int,
        photoEdited: Int,
        videoEdited: Int,
        extensions: List<String>
    ): Unit? {
        val params = mapOf(
            "source" to source,
            "count" to count.toString(),
            "photo count" to photoCount.toString(),
            "video count" to videoCount.toString(),
            "photo edited count" to photoEdited.toString(),
            "video edited count" to videoEdited.toString(),
            "extensions" to extensions.joinToString(",")
        )
        return reporter?.reportEvent("upload result", params)
    }

    fun reportViewerOpened(index: Int, count: Int, source: String): Unit? {
        val params = mapOf(
            "file index" to index.toString(),
            "selected count" to count.toString(),
            "source" to source
        )
        return reporter?.reportEvent("viewer opened", params)
    }
}
