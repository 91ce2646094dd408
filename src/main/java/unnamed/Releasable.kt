/*
 * Declares one release() method for implementers to provide.
 */
package unnamed

interface Releasable {
    fun release()
}
