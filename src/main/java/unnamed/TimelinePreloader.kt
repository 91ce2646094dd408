package unnamed

/** The timeline's preload near a message (MessageHistoryLoader's preloads take its listener; nothing is called on it). */
interface TimelinePreloader {
    interface Listener
}
