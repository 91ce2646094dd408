/*
 * Exposes read-only pageCount, index and size values for a page.
 */
package unnamed

interface PageInfo {

    val pageCount: Int

    val index: Int

    val size: Int
}
