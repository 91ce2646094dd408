/*
 * Converts a ChatCursor into a value of type T.
 */
package unnamed

interface CursorMapper<T> {
    fun map(cursor: ChatCursor): T
}
