package unnamed

/** Information about this device that a profile reports. */
interface DeviceInfoSource
