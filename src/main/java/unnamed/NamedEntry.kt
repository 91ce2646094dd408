package unnamed

/** An entry NamedResolver finds by name (no member is read). */
interface NamedEntry
