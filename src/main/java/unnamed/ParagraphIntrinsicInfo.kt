package unnamed

/**
 * A data class, so two infos with equal intrinsics and indices are equal.
 */
internal data class ParagraphIntrinsicInfo(
    val intrinsics: fp3,
    val startIndex: Int,
    val endIndex: Int,
)
