package unnamed

/** The messenger's socket connection while it is up, as ConnectionHolder hands it to its listeners. */
interface Connection
