package unnamed

/** A dependency graph that holds components for its children. */
interface ComponentHolder
