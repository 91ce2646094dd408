/*
 * Supplies the slab for this UI by returning the sloth slab held by the injected provider, without
 * creating one itself.
 */
package com.yandex.passport.internal.ui.challenge.delete

import android.widget.FrameLayout
import com.evraro.slab.AbstractSlabUi
import com.yandex.passport.sloth.ui.SlothSlab

internal class DeleteForeverSlabUi(
    private val slabProvider: DeleteForeverSlothSlabProvider
) : AbstractSlabUi<FrameLayout>() {

    override fun slab(): SlothSlab {
        return slabProvider.slothSlab
    }

}
