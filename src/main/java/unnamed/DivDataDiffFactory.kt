/*
 * Returns a DiffImpl built from the view and both data versions when DiffFeatures is enabled, and
 * otherwise the value held by DiffResult.NONE.
 */
package unnamed

import com.yandex.div.core.view2.Div2View
import com.yandex.div2.DivData

internal class DivDataDiffFactory(
    private val div2View: Div2View,
) {
    fun diff(oldData: DivData?, newData: DivData?): DiffResult {
        return if (DiffFeatures.isEnabled()) {
            DiffImpl(div2View, oldData, newData)
        } else {
            DiffResult.NONE.get()
        }
    }
}
