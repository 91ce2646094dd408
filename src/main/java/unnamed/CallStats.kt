package unnamed

/**
 * A marker with no members; Listener is a nested marker, also empty.
 */
interface CallStats {

    interface Listener
}
