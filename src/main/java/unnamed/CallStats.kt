package unnamed

/**
 * A marker with no members; Tag2 is a nested marker, also empty.
 */
interface CallStats {

    interface Tag2
}
