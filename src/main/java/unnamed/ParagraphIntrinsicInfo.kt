/*
 * Pairs paragraph intrinsics with a start and an end index.
 */
package unnamed

internal data class ParagraphIntrinsicInfo(
    val intrinsics: androidx.compose.ui.text.ParagraphIntrinsics,
    val startIndex: Int,
    val endIndex: Int,
)
