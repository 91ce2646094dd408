/*
 * Declares one operation, clear, which takes nothing and returns nothing.
 */
package unnamed

interface Navigation2 {
    fun clear()
}
