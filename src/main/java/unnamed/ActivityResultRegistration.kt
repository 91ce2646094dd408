package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.evraro.slab.Slab

/**
 * Registers for an activity result using the most appropriate mechanism for this caller.
 *
 * - For `ComponentActivity`, registers in the activity's own result registry under a new key.
 * - For `Fragment`, prefers the hosting activity's result registry (when available),
 *   otherwise falls back to the fragment's own `registerForActivityResult`.
 * - For `Slab` and any other `ActivityResultCaller`, delegates to `registerForActivityResult`.
 *
 * @param I Input type for the contract.
 * @param O Output type for the contract.
 * @param contract ActivityResultContract describing the interaction.
 * @param callback Callback invoked with the activity's result.
 * @return A launcher to start the activity for result.
 */
fun <I, O> ActivityResultCaller.registerForResult(
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>
): ActivityResultLauncher<I> {
    // AndroidX registry.register(key, ...) is not tied to the caller's lifecycle, so it also works
    // after onCreate, but the caller must unregister the launcher. Each call gets a fresh key, so
    // repeated calls create separate registrations.
    return when (this) {
        is ComponentActivity -> activityResultRegistry.register(ActivityResultKeys.create(), contract, callback)

        // Fragment - try to use host activity's registry if available, otherwise
        // fallback to the fragment's own registration API.
        is Fragment -> activity?.activityResultRegistry
            ?.register(ActivityResultKeys.create(), contract, callback) ?: registerForActivityResult(contract, callback)

        is Slab<*> -> registerForActivityResult(contract, callback)

        // Generic fallback
        else -> this.registerForActivityResult(contract, callback)
    }
}
