package unnamed

/** A running operation that can be cancelled: the same thing as CancellableCall. */
typealias Cancelable = CancellableCall
