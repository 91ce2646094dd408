package unnamed

/** RecordingPath's commands: one segment read from its text, and the calls it does not record. */
object PathCommands {
    /** A path call RecordingPath cannot record. */
    fun unsupported(): Nothing = throw UnsupportedOperationException("RecordingPath records only moveTo, lineTo and quadTo")

    /** A command letter (M, L or Q) followed by its coordinates, separated by spaces or commas. */
    fun parseSegment(command: String): PathSegment {
        val values = command.substring(1).split(' ', ',').filter { it.isNotBlank() }.map { it.toFloat() }
        val expected = when (command[0]) {
            'M', 'L' -> 2
            'Q' -> 4
            else -> throw IllegalArgumentException("Unsupported path command: $command")
        }
        require(values.size == expected) { "Expected $expected coordinates in $command" }
        return when (command[0]) {
            'M' -> PathSegment.MoveTo(values[0], values[1])
            'L' -> PathSegment.LineTo(values[0], values[1])
            else -> PathSegment.QuadTo(values[0], values[1], values[2], values[3])
        }
    }
}
