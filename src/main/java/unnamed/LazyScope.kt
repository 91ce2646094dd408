package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class LazyScope @JvmOverloads constructor(
    storageManager: StorageManager = LockBasedStorageManager.NO_LOCKS,
    getScope: () -> MemberScope
) : AbstractScopeAdapter() {

    companion object {
        /**
         * If the produced scope is itself an adapter, its actual scope is returned
         * instead.
         */
        fun unwrapScope(getScope: () -> MemberScope): MemberScope {
            val scope = getScope.invoke()
            return if (scope is AbstractScopeAdapter) scope.getActualScope() else scope
        }
    }

    /**
     * getScope is handed to storageManager in a lambda that unwraps it. getWorkerScope reads only
     * this result.
     */
    private val scope: NotNullLazyValue<MemberScope> = storageManager.createLazyValue { unwrapScope(getScope) }

    override fun getWorkerScope(): MemberScope {
        return scope.invoke()
    }
}
