package unnamed

/**
 * Reports the messages the timeline cannot show (of a kind this version does not know). The rows
 * take it among their dependencies; nothing in the tree reads it yet, so it declares nothing.
 */
interface UnsupportedMessageReporter
