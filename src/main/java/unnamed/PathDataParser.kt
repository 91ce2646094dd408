/*
 * Parses path data strings into Compose PathNode lists. parseNodes trims surrounding whitespace,
 * then repeatedly finds a command letter, reads the numbers after it into the growable points
 * buffer, and hands command, buffer and count to addPathNodes, which appends to the list. parse
 * reuses one cached list across calls, clearing it each time. getNodes returns that list, or an
 * empty list before the first parse. The points buffer is shared by every command and call on the
 * instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.graphics.vector.nextFloat

internal class PathDataParser {

    private var points = FloatArray(64)
    private var pathNodes: ArrayList<PathNode>? = null

    fun parse(pathData: String): PathDataParser {
        val list = pathNodes.let { pathNodes ->
            if (pathNodes == null) ArrayList<PathNode>().also { this.pathNodes = it }
            else pathNodes.apply { clear() }
        }
        parseNodes(pathData, list)
        return this
    }

    fun parseNodes(pathData: String, list: ArrayList<PathNode> = ArrayList()): ArrayList<PathNode> {
        var offset = 0
        var count = 0
        pathData.apply {
            offset = 0
            count = length
            // Characters at or below space, control characters included, count as whitespace and
            // are trimmed from both ends.
            while (offset < count && this[offset] <= ' ')
                offset++
            while (count > offset && this[count - 1] <= ' ')
                count--
        }

        var pointsCount = 0
        while (offset < count) {

            // look for the next command: any letter except 'e', which belongs to exponents
            var cmd = 0.toChar()
            while (offset < count) {
                val tmp1 = pathData[offset++]
                val tmp2 = tmp1.code or 0x20
                // tmp2 is the char lowercased by setting bit 0x20; the product is non-positive
                // only when tmp2 lies between 97 and 122, e.g. 'M' (77) becomes 109, giving 12 *
                // -13 <= 0.
                if ((tmp2 - 97) * (tmp2 - 122) <= 0 && tmp2 != 101) {
                    cmd = tmp1
                    break
                }
            }

            if (cmd != 0.toChar()) {
                // z closes the current path by closing a line between starting and ending points, so it has no coordinates
                if (cmd.code or 0x20 != 'z'.code) {
                    pointsCount = 0
                    while (true) {
                        // skip space
                        while (offset < count && pathData[offset] <= ' ') {
                            offset++
                        }

                        // the result packs the new offset (high 32 bits) and the float bits (low 32 bits)
                        val coordinate = nextFloat(pathData, offset, count)

                        offset = (coordinate ushr 32).toInt()
                        val num = coordinate.and(0xFFFFFFFF).toInt()

                        // A NaN value is not stored, and it ends this command's coordinate loop
                        // below.
                        val p = Float.fromBits(num)


                        if (!p.isNaN()) {
                            val points = points
                            val size = pointsCount + 1
                            points[pointsCount] = p
                            // The buffer grows when the slot just written was its last, so the
                            // next write has room; e.g. with 64 slots, writing index 63 gives size
                            // 64 and a 128-slot copy.
                            if (size >= points.size) {
                                // resize
                                this.points = FloatArray(size * 2).also {
                                    points.copyInto(it, 0, 0, points.size)
                                }
                            }
                            pointsCount = size
                        }

                        // skip comma
                        while (offset < count && (pathData[offset] == ',')) {
                            offset++
                        }
                        if (offset >= count || p.isNaN()) break
                    }
                }

                cmd.addPathNodes(list, this.points, pointsCount)
            }
        }

        return list
    }

    fun getNodes(): List<PathNode> {
        return pathNodes ?: emptyList()
    }
}
