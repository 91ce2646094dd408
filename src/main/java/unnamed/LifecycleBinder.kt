package unnamed

import android.os.Bundle

/**
 * The constructor is private, so instances come only from create.
 */
class LifecycleBinder private constructor(private val impl: StateHolderImpl) {
    fun destroy(): Unit {
        return this.impl.destroy()
    }

    fun restoreState(savedState: Bundle?): Unit {
        this.impl.restoreState(savedState)
    }

    fun saveState(outBundle: Bundle): Unit {
        this.impl.saveState(outBundle)
    }

    /**
     * The controller wraps the same impl, so it shares state with save, restore and destroy.
     */
    val controller: StateController = StateController(this.impl)

    companion object {
        private fun addLifecycleObserver(owner: StateOwner): VoidResult {
            owner.lifecycle.addObserver(OwnerLifecycleObserver(owner))
            return VoidResult.INSTANCE
        }

        @JvmStatic
        fun create(owner: StateOwner): LifecycleBinder {
            // The lifecycle observer is added only when StateHolderImpl invokes this callback, not
            // when the binder is built.
            val impl = StateHolderImpl(owner) { addLifecycleObserver(owner) }
            return LifecycleBinder(impl)
        }
    }
}
