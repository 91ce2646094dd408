package unnamed

/**
 * Where an enabled Eventus filter sends the events it lets through.
 */
interface EventusSink
