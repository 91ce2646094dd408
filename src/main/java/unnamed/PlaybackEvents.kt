/*
 * Declares PlaybackEvents, an interface with no members for types to implement.
 */
package unnamed

interface PlaybackEvents
