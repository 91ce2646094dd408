package unnamed

val tag: String = Cz2.i("WrkDbPathHelper")

/**
 * SQLite keeps these companion files beside a database file.
 */
val walSuffixes: Array<String> = arrayOf(
    "-journal",
    "-shm",
    "-wal"
)
