/*
 * Wraps ShortcutManagerCompat calls for launcher shortcuts with one stored context. Some method
 * names differ from the calls they make, so read each body before relying on it.
 */
package unnamed

import android.content.Context
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat

class ShortcutsHelper(context: Context) {

    /**
     * Keeps the application context so the helper does not hold an Activity alive.
     */
    private val context: Context = context.applicationContext

    fun disableShortcuts(shortcutIds: List<String>, disabledMessage: CharSequence) =
        ShortcutManagerCompat.disableShortcuts(
            context,
            shortcutIds, disabledMessage
        )

    fun getShortcuts(matchFlags: Int): List<ShortcutInfoCompat> =
        ShortcutManagerCompat.getShortcuts(context, matchFlags)

    /**
     * Publishes the shortcut as a dynamic shortcut through pushDynamicShortcut and returns that
     * call's result.
     */
    fun hasShortcut(shortcutInfo: ShortcutInfoCompat): Boolean =
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcutInfo)

    fun removeShortcuts(shortcutIds: List<String>) = ShortcutManagerCompat.removeDynamicShortcuts(context, shortcutIds)

    /**
     * Removes the given IDs as long-lived shortcuts; it does not report usage.
     */
    fun reportShortcutUsed(shortcutIds: List<String>) = ShortcutManagerCompat.removeLongLivedShortcuts(context, shortcutIds)
}
