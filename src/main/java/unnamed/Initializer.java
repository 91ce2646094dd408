/*
 * Runs core initialization before component initialization, in that order on every call.
 */
package unnamed;

public final class Initializer {
    public static void initialize() {
        CoreInitializer.initialize();
        ComponentInitializer.initialize();
    }
}
