// Stand-in for androidx.activity's ActivityResultLauncher: starts the contract's request.
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
    abstract fun unregister()
}
