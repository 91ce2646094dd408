/*
 * Base for sources that push T values to a subscribed downstream.
 */
package unnamed

public abstract class Subscribable<T> {

    public abstract fun subscribe(downstream: DownStream<T>)

    /**
     * The empty companion lets extensions be declared on Subscribable.Companion.
     */
    public companion object {}
}
