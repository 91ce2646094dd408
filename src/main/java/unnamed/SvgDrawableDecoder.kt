/*
 * Parses an SVG stream into a PictureDrawable whose size comes from the viewBox or the document
 * width and height, and returns null on SVG parse errors.
 */
package unnamed

import android.graphics.drawable.PictureDrawable

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

import java.io.InputStream

internal class SvgDrawableDecoder(
    private val useViewBoundsAsIntrinsicSize: Boolean = true,
) {
    fun decode(source: InputStream): PictureDrawable? {
        return try {
            val svg = SVG.getFromInputStream(source)
            val viewBox = svg.documentViewBox
            val width: Float
            val height: Float
            if (useViewBoundsAsIntrinsicSize && viewBox != null) {
                width = viewBox.width()
                height = viewBox.height()
            } else {
                width = svg.documentWidth
                height = svg.documentHeight
            }
            // A viewBox is added only when one is missing and both sizes are positive; for
            // example, width 24 and height 16 give a viewBox of 0, 0, 24, 16.
            if (viewBox == null && width > 0 && height > 0) {
                svg.setDocumentViewBox(0f, 0f, width, height)
            }
            PictureDrawable(svg.renderToPicture())
        } catch (_: SVGParseException) {
            null
        }
    }
}
