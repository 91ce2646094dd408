package unnamed;

/** Handles emitted log records; NoopLogRecordProcessor is the one that does nothing. */
interface LogRecordHandler {
}
