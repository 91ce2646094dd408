/*
 * Pairs a work spec id with its progress Data.
 */
package unnamed

import androidx.work.Data

class WorkSpecProgress(
    val workSpecId: String,
    val progress: Data
)
