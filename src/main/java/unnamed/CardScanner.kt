package unnamed

/** A camera card scanner a bind card screen got from the host's scanner provider. */
interface CardScanner
