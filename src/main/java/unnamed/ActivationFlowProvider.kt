/*
 * Single-method interface that supplies an observable boolean state of whether activation holds.
 */
package unnamed

fun interface ActivationFlowProvider {
    fun observeActivated(): State<Boolean>
}
