/*
 * A single shared LogRecordHandler, reachable only through getInstance because the constructor is
 * private; it adds only a fixed toString.
 */
package unnamed;

final class NoopLogRecordProcessor implements LogRecordHandler {
    private static final NoopLogRecordProcessor INSTANCE = new NoopLogRecordProcessor();

    private NoopLogRecordProcessor() {
    }

    static LogRecordHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "NoopLogRecordProcessor";
    }
}
