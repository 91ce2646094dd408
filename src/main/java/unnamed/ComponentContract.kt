package unnamed

/**
 * The part of the SDK's telemetry reporter that the payment component hands out as a reporter.
 */
interface ComponentContract
