/*
 * A Collection subtype that declares no members of its own.
 */
package unnamed

public interface ObservableCollection<
    E,
> : Collection<E>
