package unnamed

/**
 * Adds nothing, relying entirely on Placeholder's own members.
 */
class NoOpPlaceholder : Placeholder
