/*
 * Maps a data value and its request options to a string key, or to null.
 */
package unnamed

interface Keyer<in T : Any> {

    fun key(data: T, options: RequestOptions): String?
}
