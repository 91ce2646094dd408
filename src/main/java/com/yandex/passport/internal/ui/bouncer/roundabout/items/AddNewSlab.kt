/*
 * Binds a Placeholder item to a row holding a single add-account button; clicking it posts an
 * AddAccount wish. The button's accessibility description is the button's own text followed by a
 * generic item description. Layout params reuse existing MarginLayoutParams and set equal margins
 * on all four sides.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import com.evraro.slab.BindableSlab
import com.evraro.visum.onClick
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import unnamed.DensityProvider
import unnamed.setMargins

internal class AddNewSlab(
    activity: Activity,
    private val wishSource: BouncerWishSource
) : BindableSlab<FrameLayout, AddNewUi, Placeholder>() {

    private val addNewUi = AddNewUi(activity)
    override val ui get() = addNewUi

    override fun FrameLayout.createLayoutParams(): MarginLayoutParams {
        // setMargins applies 24dp to every side; at density 3.0 that is 72px each.
        return (layoutParams as? MarginLayoutParams ?: MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT))
            .apply { setMargins((24 * DensityProvider.displayMetrics().density).toInt()) }
    }

    override suspend fun performBind(data: Placeholder) {
        val ui = this.ui
        ui.addNewButton.onClick { wishSource.postWish(BouncerWish.AddAccount) }
        // The description takes the button's current text, so it reads "<button text>.
        // <description>." and goes stale if the text later changes.
        val contentDescription = ui.ctx.resources.getString(R.string.passport_recyclerview_item_description)
        ui.addNewButton.contentDescription = "${ui.addNewButton.text}. $contentDescription."
    }
}
