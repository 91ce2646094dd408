package unnamed

import kotlin.coroutines.CoroutineContext

internal object IoDispatcher : BaseDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        SharedScheduler.instance.dispatchTask(block, true, true)
    }

    override fun limitedParallelism(parallelism: Int, name: String?): BaseDispatcher {
        DispatcherLimits.checkParallelism(parallelism)
        // At or above the IO parallelism cap no limiting wrapper is added; the dispatcher is only
        // given the name.
        return if (parallelism >= DispatcherConfig.maxIoParallelism) {
            DispatcherLimits.named(this, name)
        } else {
            super.limitedParallelism(parallelism, name)
        }
    }

    override fun toString(): String {
        return "Dispatchers.IO"
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        SharedScheduler.instance.dispatchTask(block, true, false)
    }
}
