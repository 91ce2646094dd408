/*
 * Holds the name, pid, importance and default-process flag of one process, with equality over all
 * four fields.
 */
package unnamed

data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean
)
