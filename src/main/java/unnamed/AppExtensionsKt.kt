/*
 * Maps an AppRef to the shared AppInstance from getInstance, without reading the receiver.
 */
package unnamed

fun AppRef.toAppInstance(): AppInstance =
    AppInstance.getInstance()
