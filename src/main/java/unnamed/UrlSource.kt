/*
 * Supplies a URL as a string through its one getUrl method.
 */
package unnamed

interface UrlSource {
    fun getUrl(): String
}
