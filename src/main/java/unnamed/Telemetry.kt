package unnamed

/** Per-activity telemetry that SdkComponent's activity dependencies hand out. */
interface Telemetry
