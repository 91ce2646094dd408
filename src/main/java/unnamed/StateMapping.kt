package unnamed

/**
 * Delegates the lookup entirely to wz4.a; no range check here.
 */
fun stateForCode(code: Int): g73 {
    return wz4.a(code)
}
