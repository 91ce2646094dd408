package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/**
 * Registers activity result contracts and hands out launchers for them.
 */
interface ActivityResultCaller {

    /**
     * Registers [contract] together with [callback] and returns a launcher for it.
     *
     * @param contract The contract describing the input type, the output type, and the conversion
     * between two.
     * @param callback The callback that receives the result.
     */
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>
}
