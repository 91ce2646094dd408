/*
 * A location fix counts as spoofed only when its meta is a SpoofMeta that reports active.
 */
package unnamed

fun LocationFix.isSpoofed(): Boolean =
    (meta as? SpoofMeta)?.isActive() ?: false
