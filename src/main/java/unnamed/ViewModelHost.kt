package unnamed

import androidx.lifecycle.ViewModelProvider

/**
 * Интерфейс, позволяющий компонентам содержать актуальный [ViewModelProvider.Factory].
 */
interface ViewModelHost {
    /**
     * Фабрика для создания [ViewModel].
     */
    val viewModelFactory: ViewModelProvider.Factory

    /**
     * Фабрика для построения [ViewModelHost].
     */
    interface Factory {
        /**
         * Returns a ViewModelHost that exposes a ViewModelProvider.Factory.
         */
        fun create(): ViewModelHost
    }
}
