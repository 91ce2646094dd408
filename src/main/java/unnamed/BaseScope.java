package unnamed;

/** Marker for a dependency scope (PaymentScope extends it). */
public interface BaseScope {
}
