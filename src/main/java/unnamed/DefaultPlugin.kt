package unnamed

/**
 * Adds nothing of its own; it relies entirely on Plugin's default members.
 */
internal class DefaultPlugin : Plugin
