package unnamed

/** A value taken at a time, as TimedCounter extends it (its timestamp and count are TimedCounter's own). */
interface TimedValue
