/*
 * An action run by suspending execute; merge and replace checks default to false.
 */
package unnamed

interface UndoableAction<R> {
    suspend fun execute(): R

    fun canMergeWith(prevAction: UndoableAction<*>): Boolean = false

    fun canReplace(prevAction: UndoableAction<*>): Boolean = false
}
