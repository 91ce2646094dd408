/*
 * Turns screen broadcasts into a boolean for subclasses. Intents with any other action are
 * ignored. Which actions arrive depends on the filter the registering code supplies.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Screen on (true) and off (false) broadcasts. */
abstract class ScreenReceiverBase : BroadcastReceiver() {
    abstract fun onScreenStateChanged(state: Boolean)

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> onScreenStateChanged(true)
            // Any other action falls through the when and is dropped.
            Intent.ACTION_SCREEN_OFF -> onScreenStateChanged(false)
        }
    }
}

/** Locked (screen off) and unlocked (user present) broadcasts. */
abstract class ScreenLockReceiver : BroadcastReceiver() {
    abstract fun onLockStateChanged(isLocked: Boolean)

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // Screen off counts as locked. Screen on is not handled, so the lock state changes
            // only when the user unlocks.
            Intent.ACTION_SCREEN_OFF -> onLockStateChanged(true)
            Intent.ACTION_USER_PRESENT -> onLockStateChanged(false)
        }
    }
}
