/*
 * Lays out the account list's content as one vertical column inside a constraint layout: the
 * logo's slot, the add-account button, then the accounts' recycler. The slot, the button and the
 * recycler are fields built with the object, so callers can reach them apart from createView.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evraro.slab.SlabSlot
import com.evraro.slab.SlotView
import com.evraro.visum.ui.LayoutUi
import com.yandex.passport.R
import unnamed.ContextOwner

/**
 * The account list's content (RoundaboutInnerSlab's UI): the logo's slot, the add-account button
 * and the list of accounts, whose rows the adapter makes (RoundaboutAccountProcessing submits them).
 */
internal class RoundaboutInnerUi(activity: Activity, adapter: RoundaboutAdapter) : LayoutUi<ConstraintLayout>(activity) {

    val logoSlot = SlabSlot(SlotView(activity))

    val addAccountButton = Button(activity).apply {
        id = R.id.passport_roundabout_add_account
        setText(R.string.passport_bouncer_add_account)
    }

    /**
     * Rows are stacked vertically by a linear layout manager, and the adapter is set here once, so
     * every row shown comes through it.
     */
    val recycler = RecyclerView(activity).apply {
        id = R.id.passport_bouncer_accounts
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
    }

    override fun ContextOwner.createView(): ConstraintLayout = ConstraintLayout(ctx).apply {
        addView(LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // The logo's slot and the recycler take the full width at wrap-content height; the
            // button keeps the column's default layout params.
            addView(logoSlot.view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(addAccountButton)
            addView(recycler, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
    }
}
