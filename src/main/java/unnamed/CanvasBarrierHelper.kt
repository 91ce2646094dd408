/*
 * Switches a canvas between reorder and in-order drawing barriers. On API 29 and later it
 * delegates to CanvasZApi29. On older versions it looks up two hidden Canvas methods by
 * reflection, caches them in the object's fields, and invokes one of them on each call. Lookup and
 * invocation failures are caught and ignored. When a method could not be found, its field stays
 * null and the call does nothing.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Build
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object CanvasBarrierHelper {

    private var reorderBarrierMethod: Method? = null
    private var inorderBarrierMethod: Method? = null
    /**
     * Set after the first lookup attempt whether it succeeded or not, so a failed lookup is never
     * retried on later calls.
     */
    private var reflectionResolved = false

    @SuppressLint("SoonBlockedPrivateApi")
    fun setBarrierEnabled(canvas: android.graphics.Canvas, enable: Boolean) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.Q) {
            CanvasZApi29.setZEnabled(canvas, enable)
            return
        }

        if (!reflectionResolved) {
            try {
                if (sdk == Build.VERSION_CODES.P) {
                    // Look the hidden methods up through a reflective call of getDeclaredMethod
                    val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                        "getDeclaredMethod",
                        String::class.java,
                        arrayOf<Class<*>>()::class.java
                    )

                    // The reflective invoke returns Any, so the result is cast back to a nullable
                    // Method.
                    reorderBarrierMethod = getDeclaredMethod.invoke(
                        android.graphics.Canvas::class.java,
                        "insertReorderBarrier", emptyArray<Class<*>>()
                    ) as Method?

                    inorderBarrierMethod = getDeclaredMethod.invoke(
                        android.graphics.Canvas::class.java,
                        "insertInorderBarrier", emptyArray<Class<*>>()
                    ) as Method?
                } else {
                    // Pre-28

                    reorderBarrierMethod = android.graphics.Canvas::class.java.getDeclaredMethod(
                        "insertReorderBarrier"
                    )

                    inorderBarrierMethod = android.graphics.Canvas::class.java.getDeclaredMethod(
                        "insertInorderBarrier"
                    )
                }

                // Marks the non-public methods accessible so that the invoke calls below can reach
                // them.
                reorderBarrierMethod?.let {
                    it.isAccessible = true
                }

                inorderBarrierMethod?.let {
                    it.isAccessible = true
                }
            } catch (e1: IllegalAccessException) {

            } catch (e2: InvocationTargetException) {

            } catch (e3: NoSuchMethodException) {

            }
            reflectionResolved = true
        }

        try {
            // true inserts a reorder barrier and false inserts an in-order barrier. Exactly one
            // branch runs per call, and a null field skips it.
            if (enable) {
                reorderBarrierMethod?.let {
                    it.invoke(canvas)
                }
            }
            if (!enable) {
                inorderBarrierMethod?.let {
                    it.invoke(canvas)
                }
            }
        } catch (e1: IllegalAccessException) {

        } catch (e2: InvocationTargetException) {

        }
    }
}
