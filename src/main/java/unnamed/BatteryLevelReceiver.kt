package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build

/**
 * BroadcastReceiver для мониторинга уровня заряда батареи.
 *
 * Компонент отслеживает системные broadcast-сообщения об изменении
 * состояния батареи и передает процент заряда через [BatteryLevelListener].
 */
class BatteryLevelReceiver : BroadcastReceiver() {

    /**
     * Слушатель для получения событий об уровне батареи.
     */
    private var listener: BatteryLevelListener? = null

    /**
     * Регистрирует receiver для получения broadcast-сообщений о батарее.
     *
     * На Android 13+ регистрируется с флагом RECEIVER_NOT_EXPORTED, на более старых
     * версиях - обычная регистрация. Позволяет начать мониторинг
     * событий изменения состояния батареи.
     *
     * @param context контекст приложения для регистрации
     */
    fun register(context: Context) {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)

        // The three-argument registerReceiver with RECEIVER_NOT_EXPORTED exists only from API 33
        // (TIRAMISU), so older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // ACTION_BATTERY_CHANGED is sticky, so onReceive runs with the current value right
            // after registration. Set the listener before registering, or that first value is
            // lost.
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, filter)
        }
    }

    /**
     * Устанавливает слушатель для получения событий об уровне батареи.
     *
     * @param listener слушатель для обработки событий
     */
    fun setListener(listener: BatteryLevelListener?) {
        this.listener = listener
    }

    /**
     * Отменяет регистрацию receiver'а.
     *
     * Завершает мониторинг событий батареи.
     *
     * @param context контекст приложения для отмены регистрации
     */
    fun unregister(context: Context) {
        // Throws IllegalArgumentException if this receiver is not currently registered.
        context.unregisterReceiver(this)
    }

    /**
     * Обрабатывает broadcast-сообщение об изменении состояния батареи.
     *
     * Извлекает уровень заряда из Intent'а, рассчитывает процент
     * и уведомляет слушатель через [BatteryLevelListener.onBatteryLevel].
     *
     * @param context контекст приложения
     * @param intent broadcast-сообщение с информацией о батарее
     */
    public override fun onReceive(context: Context, intent: Intent) {
        // Without a listener the broadcast is dropped and not cached.
        val listener = this.listener ?: return

        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Level must be non-negative and scale positive. A missing extra (-1) gives -1.
        val batteryPercent = if (level >= 0 && scale > 0) {
            // Integer division truncates: level 45, scale 50 gives 90; level 199, scale 200 gives
            // 99.
            level * 100 / scale
        } else {
            -1
        }

        listener.onBatteryLevel(batteryPercent)
    }

    /**
     * Интерфейс для получения событий об уровне батареи.
     */
    fun interface BatteryLevelListener {
        /**
         * Вызывается при получении обновления об уровне заряда.
         *
         * @param level процент заряда батареи или -1 если уровень неизвестен
         */
        fun onBatteryLevel(level: Int)
    }
}
