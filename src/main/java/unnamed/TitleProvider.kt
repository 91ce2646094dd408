/*
 * Supplies a title string through getTitle.
 */
package unnamed

interface TitleProvider {
    fun getTitle(): String
}
