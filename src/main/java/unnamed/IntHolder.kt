/*
 * Mutable Int box starting at zero, for sharing a writable integer.
 */
package unnamed

class IntHolder {
    var value: Int = 0
}
