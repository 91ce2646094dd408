package unnamed

import com.yango.driver.beta.R

/** Sizes of a car's bubble pin, in pixels. */
internal object BubbleMetrics {
    fun inset(): Int = 4.toPx().toInt()
    fun horizontalPadding(): Int = 8.toPx().toInt()
    fun verticalPadding(): Int = 4.toPx().toInt()
    fun textHeight(): Int = 14.toPx().toInt()
}

/** The resources of the drive map's cluster pins. */
internal object ClusterDrawables {
    val background: Int = R.drawable.drive_cluster_background
}

internal object ClusterColors {
    val titleText: Int = R.color.drive_cluster_title
    val messageText: Int = R.color.drive_cluster_message
}

internal object ClusterFonts {
    val message: Int = R.font.primary_font
}

internal object ClusterPlurals {
    val countLabel: Int = R.plurals.drive_cluster_count
}

internal object ClusterStrings {
    val emptyCountLabel: Int = R.string.drive_cluster_empty
}

/** The resources of the drive map's count pins. */
internal object MapFonts {
    val textIconFont: Int = R.font.font_bold
}

internal object MapColors {
    val textIconColor: Int = R.color.drive_text_icon
}

internal object MapDrawables {
    val textIconBackground: Int = R.drawable.drive_text_icon_background
}
