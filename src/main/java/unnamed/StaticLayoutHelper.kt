/*
 * Applies a justification mode to a StaticLayout.Builder through a static method callable from
 * Java.
 */
package unnamed

import android.text.StaticLayout

internal object StaticLayoutHelper {
    @JvmStatic
    fun applyJustificationMode(builder: StaticLayout.Builder, justificationMode: Int) {
        builder.setJustificationMode(justificationMode)
    }
}
