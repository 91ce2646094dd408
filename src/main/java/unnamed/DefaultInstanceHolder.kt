/*
 * Shares one PlatformTextStyle, built with false, as the default instance.
 */
package unnamed

object DefaultInstanceHolder {
    val defaultInstance: PlatformTextStyle = PlatformTextStyle(
        false
    )
}
