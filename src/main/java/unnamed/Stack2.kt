package unnamed

/**
 * A stack of T values, where top() gives a StackTop rather than an element.
 */
public interface Stack2<T> {
    public fun top(): StackTop
    public fun clear()
    public fun toArray(): Array<T>
    public fun push(value: T): T
}
