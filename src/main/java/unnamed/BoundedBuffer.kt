package unnamed

import io.reactivex.Completable

/**
 * A bounded buffer of T values: top completes once there is an unread item, items copies the
 * unread ones, clear drops what items returned, and push gives back the item it overwrote.
 */
public interface BoundedBuffer<T> {
    public val top: Completable
    public fun clear()
    public val items: Array<T?>
    public fun push(value: T?): T?
}
