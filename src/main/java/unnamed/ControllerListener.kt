/*
 * Listener whose onEvent runs on a Scope receiver; onClear is optional.
 */
package unnamed

public interface ControllerListener : ChatObservable {
    public fun Scope.onEvent()

    public fun onClear() {}
}
