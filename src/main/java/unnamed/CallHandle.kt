package unnamed

/**
 * A call in progress; a [CallKey] tells calls apart by their handle's identity.
 */
interface CallHandle
