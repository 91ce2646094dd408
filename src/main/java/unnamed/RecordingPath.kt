/*
 * Wraps android.graphics.Path so that each supported absolute call is recorded as a PathSegment
 * and also applied to the real path. This lets the content be copied, printed and rebuilt from
 * text. Copies replay another instance's segments, toString joins the segment strings, and parse
 * splits a string into letter-led pieces that PathCommands turns back into segments. Every other
 * drawing or transform call goes to PathCommands.unsupported() and never reaches the base Path.
 */
package unnamed

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

/**
 * Path implementation that records its content.
 * Only absolute moveTo, lineTo and quadTo are supported; toString() dumps the recorded segments.
 */
class RecordingPath : Path {
    /**
     * Kept in the same order as the calls, and cleared together with the base path by reset.
     */
    private val segments: MutableList<PathSegment> = mutableListOf()

    constructor() : super()

    constructor(src: RecordingPath) : this() {
        appendFrom(src)
    }

    /**
     * Replaces this path's content rather than extending it: reset empties both the records and
     * the base path, then each of src's segments is applied here in order.
     */
    fun appendFrom(src: RecordingPath) {
        reset()
        for (segment in src.segments) {
            segment.applyTo(this)
        }
    }

    override fun lineTo(x: Float, y: Float) {
        // Recorded before super is called, so toString and copies include every line in call
        // order.
        segments.add(PathSegment.LineTo(x, y))
        super.lineTo(x, y)
    }

    override fun moveTo(x: Float, y: Float) {
        segments.add(PathSegment.MoveTo(x, y))

        super.moveTo(x, y)
    }

    override fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        segments.add(PathSegment.QuadTo(x1, y1, x2, y2))

        super.quadTo(x1, y1, x2, y2)
    }

    /**
     * Because super is not called, the base path is left unchanged, so it only ever holds what
     * segments records.
     */
    override fun addArc(oval: RectF, startAngle: Float, sweepAngle: Float) {
        PathCommands.unsupported()
    }

    override fun addOval(oval: RectF, dir: Path.Direction) {
        PathCommands.unsupported()
    }

    override fun addPath(src: Path, dx: Float, dy: Float) {
        PathCommands.unsupported()
    }

    override fun addRect(rect: RectF, dir: Path.Direction) {
        PathCommands.unsupported()
    }

    override fun addRoundRect(rect: RectF, rx: Float, ry: Float, dir: Path.Direction) {
        PathCommands.unsupported()
    }

    override fun arcTo(oval: RectF, startAngle: Float, sweepAngle: Float, forceMoveTo: Boolean) {
        PathCommands.unsupported()
    }

    override fun transform(matrix: Matrix, dst: Path?) {
        PathCommands.unsupported()
    }

    override fun addArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float) {
        PathCommands.unsupported()
    }

    override fun addOval(left: Float, top: Float, right: Float, bottom: Float, dir: Path.Direction) {
        PathCommands.unsupported()
    }

    override fun addPath(src: Path) {
        PathCommands.unsupported()
    }

    override fun addRect(left: Float, top: Float, right: Float, bottom: Float, dir: Path.Direction) {
        PathCommands.unsupported()
    }

    override fun addRoundRect(
        left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, dir: Path.Direction
    ) {
        PathCommands.unsupported()
    }

    override fun arcTo(oval: RectF, startAngle: Float, sweepAngle: Float) {
        PathCommands.unsupported()
    }

    override fun transform(matrix: Matrix) {
        PathCommands.unsupported()
    }

    override fun addPath(src: Path, matrix: Matrix) {
        PathCommands.unsupported()
    }

    override fun addRoundRect(rect: RectF, radii: FloatArray, dir: Path.Direction) {
        PathCommands.unsupported()
    }

    override fun arcTo(
        left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float,
        forceMoveTo: Boolean
    ) {
        PathCommands.unsupported()
    }

    override fun addRoundRect(
        left: Float, top: Float, right: Float, bottom: Float, radii: FloatArray, dir: Path.Direction
    ) {
        PathCommands.unsupported()
    }

    override fun addCircle(x: Float, y: Float, radius: Float, dir: Path.Direction) {
        PathCommands.unsupported()
    }

    override fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        PathCommands.unsupported()
    }

    override fun rCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        PathCommands.unsupported()
    }

    override fun rLineTo(dx: Float, dy: Float) {
        // Relative moves, lines and curves are refused too; only absolute coordinates are
        // recorded.
        PathCommands.unsupported()
    }

    override fun rMoveTo(dx: Float, dy: Float) {
        PathCommands.unsupported()
    }

    override fun rQuadTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
        PathCommands.unsupported()
    }

    override fun reset() {
        segments.clear()
        super.reset()
    }

    override fun toString(): String {
        // Segment strings are joined with no separator, so the output format depends only on
        // PathSegment.toString.
        val builder = StringBuilder()
        for (segment in segments) {
            builder.append(segment.toString())
        }
        return builder.toString()
    }

    companion object PathParser {
        /**
         * Each segment starts at a letter and runs up to the next letter. For "M0 0L10 10" the
         * pieces are "M0 0" and "L10 10", and each is parsed by PathCommands.parseSegment and
         * applied to the result. An empty string gives an empty path.
         */
        fun parse(path: String): RecordingPath {
            val result = RecordingPath()

            var end = 0
            var i = 0
            while (i < path.length) {
                val letter = path[i]
                Preconditions.check(path[i].isLetter(), "Expected letter, got $letter")
                // If execution gets past the Preconditions check, a non-letter still ends the
                // loop, and the segments parsed so far are returned.
                if (!letter.isLetter()) {
                    break
                }
                end = skipNonLetters(path, i + 1)

                PathCommands.parseSegment(path.substring(i until end)).applyTo(result)
                i = end
            }

            return result
        }

        /**
         * Returns the index of the first letter at or after start, or the string length when no
         * letter remains.
         */
        private fun skipNonLetters(s: String, start: Int): Int {
            var pos: Int = start
            while (pos < s.length && !s[pos].isLetter()) {
                pos++
            }
            return pos
        }
    }

}
