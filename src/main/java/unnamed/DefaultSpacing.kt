/*
 * Shared paddings converted from dp once: 5 as float pixels, 20 as int pixels.
 */
package unnamed

internal val smallPadding = DisplayUtils.dpIntToPxFloat(5)
internal val largePadding = DisplayUtils.dpToPxInt(20)
