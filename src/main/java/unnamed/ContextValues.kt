package unnamed

import androidx.compose.runtime.g

public interface ContextValues {

    public operator fun <T : Any?> get(key: g<T>): T

    public companion object {
        /**
         * Created once, so getDefault always returns the same instance.
         */
        private val defaultContext = ContextValuesFactory.create()

        public fun getDefault(): ContextValues = defaultContext
    }
}
