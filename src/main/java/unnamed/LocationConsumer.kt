/*
 * Callback interface that receives each location value of type T through onLocation.
 */
package unnamed

public interface LocationConsumer<T> {
    public fun onLocation(location: T)

}
