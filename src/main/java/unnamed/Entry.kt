package unnamed

/**
 * The entry type that `nullEntry()` answers with; its users call no member of it.
 */
interface Entry
