/*
 * Pairs a workSpecId with a prerequisiteId, both strings.
 */
package unnamed

internal class WorkPrerequisitePair(
    val workSpecId: String,
    val prerequisiteId: String,
)
