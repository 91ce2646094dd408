/*
 * Builds the chat-info screen layout: a vertical container holds the back-button toolbar above a
 * layout inflated from a resource. Slot wrappers, the subtitle and the divider are resolved as
 * properties from that inflated layout, and createView stacks the toolbar and the inflated layout
 * in the container.
 */
package com.yandex.messaging.ui.chatinfo

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.bricks.BrickSlotWrapper
import com.evraro.visum.ui.LayoutUi
import com.evraro.visum.layouts.LinearLayoutBuilder
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import unnamed.ChatCreateLayout
import unnamed.ContextOwner
import unnamed.ViewAdder
import unnamed.ViewIds
import unnamed.wrapWithTheme

class ChatInfoFragmentUi(
    activity: Activity,
    private val toolbarUi: BackButtonToolbar
) : LayoutUi<ViewGroup>(activity) {

    private val rootLayout = run {
        // The inflater from the theme-wrapped context inflates without a parent, so the resource
        // root's own layout params are not applied here; configureContents sets them later.
        val inflater = ctx.wrapWithTheme(0).getSystemService("layout_inflater") as LayoutInflater
        val view = inflater.inflate(ChatCreateLayout.chatInfoFragment, null, false)
        // Hand the inflated view to the host when this Ui is one
        if ((this as Any) is ViewAdder) {
            (this as ViewAdder).add(view)
        }
        // The cast throws ClassCastException if the resource root is not a LinearLayout.
        view as LinearLayout
    }
    val title = toolbarUi.titleView
    /**
     * Slots use findViewById, which gives null for a missing id, whereas the subtitle and divider
     * use requireViewById, which throws instead.
     */
    val firstSlot = BrickSlotWrapper(rootLayout.findViewById(ViewIds.firstSlot))
    val secondSlot = BrickSlotWrapper(rootLayout.findViewById(ViewIds.secondSlot))
    val thirdSlot = BrickSlotWrapper(rootLayout.findViewById(ViewIds.thirdSlot))
    val subtitle = rootLayout.requireViewById<TextView>(ViewIds.subtitle)
    val divider = rootLayout.requireViewById<View>(ViewIds.divider)
    val fourthSlot = BrickSlotWrapper(rootLayout.findViewById(ViewIds.fourthSlot))
    val fifthSlot = BrickSlotWrapper(rootLayout.findViewById(ViewIds.fifthSlot))
    val sixthSlot = BrickSlotWrapper(rootLayout.findViewById(ViewIds.sixthSlot))
    val seventhSlot = BrickSlotWrapper(rootLayout.findViewById(ViewIds.seventhSlot))
    val eighthSlot = BrickSlotWrapper(rootLayout.findViewById(ViewIds.eighthSlot))
    val ninthSlot = BrickSlotWrapper(rootLayout.findViewById(ViewIds.ninthSlot))
    val tenthSlot = BrickSlotWrapper(rootLayout.findViewById(ViewIds.tenthSlot))
    val eleventhSlot = BrickSlotWrapper(rootLayout.findViewById(ViewIds.eleventhSlot))

    override fun ContextOwner.createView(): LinearLayout {
        val builder = LinearLayoutBuilder(ctx.wrapWithTheme(0), 0, 0)
        if (this is ViewAdder) {
            this.add(builder)
        }
        builder.orientation = LinearLayout.VERTICAL
        // The toolbar is attached first, so it sits above the inflated content in the vertical
        // stack.
        builder.attach(toolbarUi.root)
        with(builder) { rootLayout { builder.configureContents(this) } }
        return builder
    }

    companion object {
        private fun LinearLayoutBuilder.configureContents(contents: LinearLayout) {
            // Params are created as wrap-content and then widened, so the inflated layout ends up
            // filling the container in both directions.
            contents.layoutParams = createLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                width = MATCH_PARENT
                height = MATCH_PARENT
            }
        }
    }
}
