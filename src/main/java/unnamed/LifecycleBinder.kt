/*
 * Wraps one SavedStateRegistryImpl and exposes it as a SavedStateRegistry through the controller.
 * Calls to restore and save go straight to the impl. Values registered through the controller
 * therefore end up in the bundle that saveState writes. The wrapper can only be built through
 * create, which hands the impl an attach callback.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.os.Bundle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.internal.SavedStateRegistryImpl

class LifecycleBinder private constructor(private val impl: SavedStateRegistryImpl) {
    fun destroy(): Unit {
        // Despite its name, this method runs the impl's attach step, which is where the Recreator
        // observer gets added.
        return this.impl.performAttach()
    }

    fun restoreState(savedState: Bundle?): Unit {
        this.impl.performRestore(savedState)
    }

    fun saveState(outBundle: Bundle): Unit {
        this.impl.performSave(outBundle)
    }

    /**
     * The controller is built on the same impl that restoreState and saveState use.
     */
    val controller: SavedStateRegistry = SavedStateRegistry(this.impl)

    companion object {
        private fun addLifecycleObserver(owner: SavedStateRegistryOwner): Unit {
            // The Recreator observer is attached to the owner's own lifecycle.
            owner.lifecycle.addObserver(Recreator(owner))
            return Unit
        }

        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): LifecycleBinder {
            // The lifecycle observer is added only when StateHolderImpl invokes this callback (in performAttach), not
            // when the binder is built.
            val impl = SavedStateRegistryImpl(owner) { addLifecycleObserver(owner) }
            return LifecycleBinder(impl)
        }
    }
}
