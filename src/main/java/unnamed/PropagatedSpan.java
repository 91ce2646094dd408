/*
 * TraceSpan that only carries an existing TraceContext: end and both attribute methods do nothing,
 * and the attribute methods return this same span.
 */
package unnamed;

final class PropagatedSpan implements TraceSpan {
    /**
     * Shared instance around TraceContext.empty(), so callers needing a do-nothing span need not
     * allocate one.
     */
    static final PropagatedSpan EMPTY = new PropagatedSpan(TraceContext.empty());
    private final TraceContext delegate;

    private PropagatedSpan(TraceContext context) {
        this.delegate = context;
    }

    static TraceSpan create(TraceContext context) {
        return new PropagatedSpan(context);
    }

    @Override
    public TraceContext getContext() {
        return this.delegate;
    }

    @Override
    public void end() {
    }

    @Override
    public TraceSpan withAttribute(SpanAttributes attributes) {
        return this;
    }

    @Override
    public <T> TraceSpan putAttribute(SpanAttributeKey<T> key, T value) {
        return this;
    }

    @Override
    public String toString() {
        return "PropagatedSpan{" + this.delegate + "}";
    }
}
