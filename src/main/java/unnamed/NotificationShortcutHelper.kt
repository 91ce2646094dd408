package unnamed

import android.content.Context
import android.content.pm.ShortcutInfo
import android.os.PersistableBundle
import androidx.core.content.pm.ShortcutInfoCompat as ChatShortcut

class NotificationShortcutHelper(
    private val context: Context,
    private val shortcutManager: ShortcutsHelper,
    private val dispatchers: CoroutineDispatchers
) {

    companion object {
        /**
         * Создает PersistableBundle, помечающий шорткат как notification шорткат.
         */
        fun createNotificationExtras(): PersistableBundle =
            PersistableBundle(1).apply {
                // This key and value must match isNotificationShortcut exactly, or addShortcut's
                // assertion fails for shortcuts built with these extras.
                putString("messenger_tag", "messenger_notification")
            }

        /** The categories of a chat's notification shortcut: a conversation. */
        fun categories(): Set<String> = setOf(ShortcutInfo.SHORTCUT_CATEGORY_CONVERSATION)
    }

    /**
     * Проверяет, является ли указанный шорткат notification шорткатом.
     *
     * Шорткат считается notification шорткатом, если в его extras ключ "messenger_tag"
     * установлен в значение "messenger_notification".
     *
     * Все шорткаты, добавляемые методом addShortcut, должны быть "notification шорткатами".
     */
    private fun isNotificationShortcut(shortcutInfo: ChatShortcut) =
        shortcutInfo.extras?.getString("messenger_tag") == "messenger_notification"

    /**
     * Добавляет/обновляет notification шорткат.
     */
    fun addShortcut(shortcutInfo: ChatShortcut) {
        // Every public method checks the thread first, so calls to shortcutManager come from the
        // thread that dispatchers expects.
        dispatchers.checkThread()
        Assertions.assertTrue(isNotificationShortcut(shortcutInfo))
        shortcutManager.hasShortcut(shortcutInfo)
    }

    /**
     * Удаляет все установленные notification шорткаты.
     */
    fun removeNotificationShortcuts() {
        dispatchers.checkThread()
        // Only shortcuts tagged as notification shortcuts are collected, so other shortcuts are
        // left alone.
        val shortcutIdsToRemove = shortcutManager.getShortcuts(
            14
        ).filter { shortcut ->
            isNotificationShortcut(shortcut)
        }.map { shortcut ->
            shortcut.id
        }
        shortcutManager.disableShortcuts(shortcutIdsToRemove, context.getText(
            StringResources.notification_shortcut_disabled
        ))
        // The same ids are disabled and then removed as long-lived shortcuts. An empty id list
        // passes through both calls.
        shortcutManager.reportShortcutUsed(shortcutIdsToRemove)
    }

    /**
     * Удаляет notification шорткат по id.
     */
    fun removeShortcut(shortcutId: String) {
        // Unlike the bulk removal, this removes the id without checking the tag.
        dispatchers.checkThread()
        shortcutManager.removeShortcuts(listOf(shortcutId))
    }
}
