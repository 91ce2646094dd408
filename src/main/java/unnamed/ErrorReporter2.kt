/*
 * Functional interface, so a lambda can act as the reporter of assertion errors.
 */
package unnamed

public fun interface ErrorReporter {

    /**
     * Reports [error].
     */
    public fun reportError(error: AssertionError)

}
