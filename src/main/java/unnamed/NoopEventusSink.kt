package unnamed

/**
 * The sink of a filter that lets no event through.
 */
class NoopEventusSink : EventusSink
