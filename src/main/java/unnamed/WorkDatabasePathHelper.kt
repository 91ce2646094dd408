/*
 * Holds a prefixed WorkManager log tag and SQLite side-file suffixes.
 */
package unnamed

import androidx.work.Logger

val tag: String = Logger.tagWithPrefix("WrkDbPathHelper")

val walSuffixes: Array<String> = arrayOf(
    "-journal",
    "-shm",
    "-wal"
)
