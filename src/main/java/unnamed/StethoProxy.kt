package unnamed

/**
 * What a network configuration may carry beside its interceptors: the SDK hands it as NullProvider's
 * `Marker2` (always null), so the two are one type.
 */
typealias StethoProxy = Marker2
