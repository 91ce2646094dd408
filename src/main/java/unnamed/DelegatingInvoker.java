/*
 * Adapts a DeferredValue to cF1: each invoke passes the held target to DeferredValue.computeValue
 * and returns its result.
 */
package unnamed;

class DelegatingInvoker implements cF1 {
    private final DeferredValue target;

    public DelegatingInvoker(DeferredValue target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return DeferredValue.computeValue(this.target);
    }
}
