/*
 * Names PlaybackEvents again as PlaybackCallbacks without adding any members.
 */
package unnamed

@Suppress("unused")
interface PlaybackCallbacks : PlaybackEvents {
}
