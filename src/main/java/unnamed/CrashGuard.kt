package unnamed

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers the objects (or classes) whose code threw: callers check [isCrashing] first and skip
 * their work once [handleThrowable] has recorded them.
 */
object CrashGuard {
    private val crashing: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    fun isCrashing(target: Any): Boolean = crashing.contains(target)

    fun handleThrowable(throwable: Throwable?, target: Any) {
        crashing.add(target)
        Log.w("CrashGuard", "disabled after a failure: $target", throwable)
    }
}

fun isCrashing(target: Any): Boolean = CrashGuard.isCrashing(target)

fun handleThrowable(throwable: Throwable?, target: Any) = CrashGuard.handleThrowable(throwable, target)
