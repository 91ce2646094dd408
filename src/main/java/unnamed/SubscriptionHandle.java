package unnamed;

/**
 * A handle that cancels a subscription. Its users call dispose() and read isDisposed(); a handle made
 * from a lambda (dispose only) never reports itself disposed.
 */
public interface SubscriptionHandle {
    void dispose();

    default boolean isDisposed() {
        return false;
    }
}
