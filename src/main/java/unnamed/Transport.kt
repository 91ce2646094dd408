package unnamed

/**
 * A transport that a TransportFactory2 creates for a tag, a handler and a guid.
 */
interface Transport
