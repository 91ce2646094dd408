package unnamed

/** A drive map's size in pixels. */
data class MapSize(val width: Int, val height: Int)
