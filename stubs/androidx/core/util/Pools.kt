// Stand-in for androidx.core.util.Pools (androidx.core, an AAR, not served): the simple object pool.
package androidx.core.util

class Pools private constructor() {
    interface Pool<T : Any> {
        fun acquire(): T?

        fun release(instance: T): Boolean
    }

    open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
        private val pool: Array<Any?>
        private var poolSize = 0

        init {
            require(maxPoolSize > 0) { "The max pool size must be > 0" }
            pool = arrayOfNulls(maxPoolSize)
        }

        override fun acquire(): T? {
            if (poolSize == 0) return null
            val lastPooledIndex = poolSize - 1
            @Suppress("UNCHECKED_CAST")
            val instance = pool[lastPooledIndex] as T
            pool[lastPooledIndex] = null
            poolSize--
            return instance
        }

        override fun release(instance: T): Boolean {
            for (i in 0 until poolSize) {
                check(pool[i] !== instance) { "Already in the pool!" }
            }
            if (poolSize < pool.size) {
                pool[poolSize] = instance
                poolSize++
                return true
            }
            return false
        }
    }
}
