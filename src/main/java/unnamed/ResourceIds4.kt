/*
 * Maps each ResIdProvider2 getter to the ResIds field of the same role, such as title, error or
 * banner, so callers get resource IDs through the interface without reading ResIds directly.
 */
package unnamed

class ResourceIds4: ResIdProvider2 {
    override fun getTitleResId(): Int = ResIds.title

    override fun getSubtitleResId(): Int = ResIds.subtitle

    override fun getActionResId(): Int = ResIds.action

    override fun getIconResId(): Int = ResIds.icon

    override fun getHintResId(): Int = ResIds.hint

    override fun getDescriptionResId(): Int = ResIds.description

    override fun getLabelResId(): Int = ResIds.label

    override fun getErrorResId(): Int = ResIds.error

    override fun getWarningResId(): Int = ResIds.warning

    override fun getBadgeResId(): Int = ResIds.badge

    override fun getFooterResId(): Int = ResIds.footer

    override fun getHeaderResId(): Int = ResIds.header

    override fun getBannerResId(): Int = ResIds.banner
}
