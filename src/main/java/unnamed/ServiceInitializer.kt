/*
 * Contract of two methods that take a Consumer of ServiceInfo; initialize also receives an Android
 * Context and an Executor.
 */
package unnamed

import android.content.Context
import java.util.concurrent.Executor
import java.util.function.Consumer as ValueConsumer

interface ServiceInitializer {
    fun setCallback(callback: ValueConsumer<ServiceInfo>)
    fun initialize(context: Context, executor: Executor, callback: ValueConsumer<ServiceInfo>)
}
