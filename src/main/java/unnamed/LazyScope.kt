package unnamed

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class LazyScope @JvmOverloads constructor(
    storageManager: PI4 = LockBasedStorageManager.e,
    getScope: cF1<out CM2>
) : AppComponent() {

    companion object {
        /**
         * If the produced scope is itself an AppComponent, its unwrapped value is returned
         * instead.
         */
        fun unwrapScope(getScope: cF1<out CM2>): CM2 {
            val scope = getScope.invoke()
            return if (scope is AppComponent) scope.unwrap() else scope
        }
    }

    /**
     * getScope is handed to storageManager wrapped in Bq2. computeValue reads only this result.
     */
    private val scope: Qc3<CM2> = storageManager.c(Bq2(getScope))

    override fun computeValue(): CM2 {
        return scope.invoke()
    }
}
