package unnamed

/**
 * What the chooser's editor changed in one selected file: the video's trim bounds in milliseconds,
 * whether its sound stays on, the edits applied (in order) and the crop, if any.
 */
class FileEditState(
    @JvmField val trimStart: Long,
    @JvmField val trimEnd: Long,
    @JvmField val soundEnabled: Boolean,
    @JvmField val edits: List<Any>,
    @JvmField val crop: Any?,
)
