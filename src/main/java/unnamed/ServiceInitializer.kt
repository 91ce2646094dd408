package unnamed

import android.content.Context
import java.util.concurrent.Executor

/**
 * Results are delivered through ValueConsumer callbacks rather than returned.
 */
interface ServiceInitializer {
    fun setCallback(callback: ValueConsumer<ServiceInfo>)
    fun initialize(context: Context, executor: Executor, callback: ValueConsumer<ServiceInfo>)
}
