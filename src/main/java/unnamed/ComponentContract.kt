package unnamed

/**
 * One of the contracts of the SDK's telemetry reporter (CombinedMarkerInterface); its callers name only the type.
 */
interface ComponentContract
