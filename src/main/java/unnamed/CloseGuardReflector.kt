package unnamed

import java.lang.reflect.Method

/** Reflects on CloseGuard methods if available and returns an "Open" instance. */
class CloseGuardReflector constructor(
    private val getMethod: Method?,
    private val openMethod: Method?,
    private val warnIfOpenMethod: Method?
) {

  /**
   * Creates and opens a CloseGuard object with the given `closer` and returns the CloseGuard
   * object.
   */
  fun open(closer: String): Any? {
    // Returns null when the lookup failed or either reflective call throws.
    if (getMethod != null) {
      try {
        val closeGuardInstance = getMethod.invoke(null)
        openMethod!!.invoke(closeGuardInstance, closer)
        return closeGuardInstance
      } catch (ignored: Exception) {
        // ignored
      }
    }
    return null
  }

  /** Calls `CloseGuard.warnIfOpen()` if `closeGuard` is not null. */
  fun warnIfOpen(closeGuard: Any?): Boolean {
    // Returns true only when warnIfOpen was invoked without throwing. A null closeGuard, as
    // returned by a failed open, gives false.
    if (closeGuard != null) {
      try {
        warnIfOpenMethod!!.invoke(closeGuard)
        return true
      } catch (ignored: Exception) {
        // ignored
      }
    }
    return false
  }

  /**
   * getMethod is assigned only after all three lookups succeed, so a non-null getMethod means
   * openMethod and warnIfOpenMethod are set too.
   */
  companion object {
    fun create(): CloseGuardReflector {
      var getMethod: Method? = null
      var openMethod: Method? = null
      var warnIfOpenMethod: Method? = null
      try {
        val closeGuardClass = Class.forName("dalvik.system.CloseGuard")
        val get = closeGuardClass.getMethod("get")
        openMethod = closeGuardClass.getMethod("open", String::class.java)
        warnIfOpenMethod = closeGuardClass.getMethod("warnIfOpen")
        getMethod = get
      } catch (ignored: Exception) {
        // All methods stay null unless every lookup succeeded.
        openMethod = null
        warnIfOpenMethod = null
      }
      return CloseGuardReflector(getMethod, openMethod, warnIfOpenMethod)
    }
  }
}
