/*
 * Pairs a work spec id with its generation; two ids are equal only when both fields match.
 */
package unnamed

/**
 * Identifies a work spec together with its generation.
 */
data class WorkGenerationalId(val workSpecId: String, val generation: Int) {

    /**
     * hashCode stays generated from the same two fields, so equal ids hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkGenerationalId) return false

        if (workSpecId != other.workSpecId) return false
        if (generation != other.generation) return false

        return true
    }
}
