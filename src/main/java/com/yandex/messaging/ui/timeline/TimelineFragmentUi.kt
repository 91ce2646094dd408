/*
 * Builds the chat timeline screen as one ConstraintLayout. It holds the toolbar root taken from
 * toolbarUi, a set of empty brick slots and two inflated floating action buttons, and each child
 * gets a fixed id and is added during construction, in property declaration order.
 * applyConstraints then places every child. Under the toolbar runs a vertical stack of audio
 * player, metadata, meeting and call indications, pinned message and translator, and the timeline
 * below it stretches to the bottom. The input, warning, mini app and delete-progress slots are
 * pinned to the bottom, and the suggestion slots cover the area between the toolbar and the input
 * panel. Callers put content into the slots through the public BrickSlotWrapper properties.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper
import com.yandex.dsl.views.layouts.constraint.ConstraintLayoutUi
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder
import com.yandex.messaging.views.BadgedFloatingActionButton
import unnamed.ChatCreateLayout
import unnamed.Dimen
import unnamed.MessengerViewIds
import unnamed.RootViewProvider
import unnamed.dpToPxInt
import unnamed.wrapWithTheme

/**
 * Every child view is created and attached by the property initializers below, so all of them
 * exist before applyConstraints runs. Adding a new slot means declaring it here and giving it a
 * block in applyConstraints.
 */
class TimelineFragmentUi(
    context: Context,
    private val toolbarUi: RootViewProvider<ViewGroup>
) : ConstraintLayoutUi(context) {

    /**
     * Passes the activity and toolbar through unchanged to the primary constructor, viewed as a
     * Context and a RootViewProvider<ViewGroup>.
     */
    constructor(activity: Activity, messengerToolbar: TimelineToolbarUi) :
        this(activity as Context, messengerToolbar as RootViewProvider<ViewGroup>)

    /**
     * Read once here and used in applyConstraints to turn the input panel height resource into
     * pixels.
     */
    private val resources: Resources = context.resources

    /**
     * The toolbar's root view is declared first, so it becomes the first child and other views can
     * be anchored to it by id.
     */
    val rootView: ViewGroup = run {
        val viewId = newViewId()
        val view: View = toolbarUi.root
        // Assigns the new id only when newViewId returns something other than -1; otherwise the
        // view keeps whatever id it already had.
        if (viewId != -1) {
            view.id = viewId
        }
        addToLayout(view)
        view as ViewGroup
    }

    /**
     * Each slot uses the same pattern: a themed BrickSlotView gets a fixed id, joins the layout,
     * and is exposed through a BrickSlotWrapper. The id must be set before applyConstraints,
     * because the constraint blocks find views by id.
     */
    val timelineSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.timeline_slot
            addToLayout(this)
        }
    )

    /**
     * Added after timelineSlot, so at equal elevation it draws over the timeline, which it fully
     * overlaps once constrained.
     */
    val timelineErrorSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.timeline_error_slot
            addToLayout(this)
        }
    )

    /**
     * Inflated with a null parent, so the root layout params in the XML are dropped, and the
     * button's size comes only from applyConstraints (WRAP_CONTENT).
     */
    val chatScrollToBottomFab: BadgedFloatingActionButton = (LayoutInflater.from(ctx.wrapWithTheme(0))
        .inflate(ChatCreateLayout.chat_scroll_to_bottom_button, null) as BadgedFloatingActionButton).apply {
        id = MessengerViewIds.chat_scroll_to_bottom
        addToLayout(this)
    }

    /**
     * The cast means the mentions_button layout's root element must be a
     * BadgedFloatingActionButton, or construction throws a ClassCastException.
     */
    val mentionsFab: BadgedFloatingActionButton = (LayoutInflater.from(ctx.wrapWithTheme(0))
        .inflate(ChatCreateLayout.mentions_button, null) as BadgedFloatingActionButton).apply {
        id = MessengerViewIds.mentions_fab
        addToLayout(this)
    }

    /**
     * Declared after rootView, so it is a later child and draws above the toolbar area it
     * overlaps.
     */
    val searchToolbarSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.search_toolbar_slot
            addToLayout(this)
        }
    )

    val audioPlayerSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.audio_player_slot
            addToLayout(this)
        }
    )

    val chatMetadataSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.chat_metadata_slot
            addToLayout(this)
        }
    )

    /**
     * This slot and the next one start out hidden (visibility GONE in applyConstraints), so they
     * take no vertical space until shown.
     */
    val chatCurrentMeetingIndicationSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.chat_current_meeting_indication_slot
            addToLayout(this)
        }
    )

    val chatActiveMeetingIndicationSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.chat_active_meeting_indication_slot
            addToLayout(this)
        }
    )

    val chatCallSmallIndicationSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.chat_call_small_indication_slot
            addToLayout(this)
        }
    )

    val legacyCallIndicationSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.legacy_call_indication_slot
            addToLayout(this)
        }
    )

    val pinnedMessageSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.pinned_message_slot
            addToLayout(this)
        }
    )

    val translatorSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.translator_slot
            addToLayout(this)
        }
    )

    val joinSuggestSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.join_suggest_slot
            addToLayout(this)
        }
    )

    /**
     * Shares the bottom edge with chatInputSlot. Because it is added earlier, the input slot draws
     * over it wherever the two overlap.
     */
    val dndStatusWarningSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.dnd_status_warning_slot
            addToLayout(this)
        }
    )

    val chatInputSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.chat_input_slot
            addToLayout(this)
        }
    )

    val mentionSuggestSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.mention_suggest_slot
            addToLayout(this)
        }
    )

    val textSuggestSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.text_suggest_slot
            addToLayout(this)
        }
    )

    /**
     * Added after the timeline, input and suggestion slots, so its 44dp strip under the toolbar
     * draws over them.
     */
    val spamSuggestSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.spam_suggest_slot
            addToLayout(this)
        }
    )

    val deleteProgressSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.delete_progress_slot
            addToLayout(this)
        }
    )

    /**
     * Given only a size and GONE visibility in applyConstraints, with no connections.
     */
    val chooseOrganizationSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.choose_organization_slot
            addToLayout(this)
        }
    )

    /**
     * The last child added, so at equal elevation it draws over everything else along the bottom
     * edge.
     */
    val miniAppSlot: BrickSlotWrapper = BrickSlotWrapper(
        BrickSlotView(ctx.wrapWithTheme(0)).apply {
            id = MessengerViewIds.mini_app_slot
            addToLayout(this)
        }
    )

    // A dimension of 0 means "match constraints".
    override fun ConstraintSetBuilder.applyConstraints() {

        // Full width and as tall as its content, pinned to the parent's top. Most other slots
        // place themselves relative to this view's bottom edge.
        rootView {
            widthDimension = 0
            heightDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            connect(
                connectTo(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP, parent),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Matches the toolbar's bounds on all four sides but stops 1dp short of its bottom. The
        // bottom 1dp of the toolbar stays uncovered while this slot shows content.
        searchToolbarSlot {
            widthDimension = 0
            heightDimension = 0
            connect(
                connectToView(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP, this@TimelineFragmentUi.rootView),
                withMargin(
                    connectToView(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM, this@TimelineFragmentUi.rootView),
                    dpToPxInt(1)
                ),
                connectToView(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, this@TimelineFragmentUi.rootView),
                connectToView(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, this@TimelineFragmentUi.rootView)
            )
        }

        // Starts the vertical stack directly under the toolbar. Each block down to translatorSlot
        // hangs its TOP on the previous slot's BOTTOM.
        audioPlayerSlot {
            widthDimension = 0
            heightDimension = 0
            connect(
                connectToView(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, this@TimelineFragmentUi.rootView),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // The last link of the stack, sitting under pinnedMessageSlot. timelineSlot begins at its
        // bottom and timelineErrorSlot at its top, so its height moves both.
        translatorSlot {
            widthDimension = 0
            heightDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            connect(
                connectToSlot(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, pinnedMessageSlot),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Sits under the audio player. Because each stack slot wraps its content, an empty slot
        // adds nothing to the height.
        chatMetadataSlot {
            widthDimension = 0
            heightDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            connect(
                connectToSlot(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, audioPlayerSlot),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // GONE from the start. ConstraintLayout treats a gone view as zero size at its anchor, so
        // the active meeting slot sits directly under chatMetadataSlot until this one is shown.
        chatCurrentMeetingIndicationSlot {
            widthDimension = 0
            heightDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            visibility = View.GONE
            connect(
                connectToSlot(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, chatMetadataSlot),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Also GONE at first, so while both meeting slots are hidden, chatCallSmallIndicationSlot
        // attaches right at chatMetadataSlot's bottom edge.
        chatActiveMeetingIndicationSlot {
            widthDimension = 0
            heightDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            visibility = View.GONE
            connect(
                connectToSlot(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, chatCurrentMeetingIndicationSlot),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Both joinSuggestSlot and legacyCallIndicationSlot hang from this slot's bottom, so
        // anything below it shares that anchor.
        chatCallSmallIndicationSlot {
            widthDimension = 0
            heightDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            connect(
                connectToSlot(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, chatActiveMeetingIndicationSlot),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Anchored below the small call indication, followed by the pinned message.
        legacyCallIndicationSlot {
            widthDimension = 0
            heightDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            connect(
                connectToSlot(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, chatCallSmallIndicationSlot),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Anchored below legacyCallIndicationSlot, with translatorSlot hanging from its bottom.
        pinnedMessageSlot {
            widthDimension = 0
            heightDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            connect(
                connectToSlot(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, legacyCallIndicationSlot),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Anchored to the same edge as legacyCallIndicationSlot rather than the end of the stack.
        // This fixed 64dp strip therefore overlaps the slots below that edge instead of pushing
        // them down.
        joinSuggestSlot {
            widthDimension = 0
            heightDimension = dpToPxInt(64)
            connect(
                connectToSlot(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, chatCallSmallIndicationSlot),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Fills everything from the translator's bottom to the parent's bottom. For example, with
        // a 200px stack above it on a 1000px parent, it is 800px tall, and the bottom-anchored
        // input slot overlaps its lower part.
        timelineSlot {
            widthDimension = 0
            heightDimension = 0
            connect(
                connectToSlot(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, translatorSlot),
                connectTo(
                    ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM,
                    parent
                ),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Starts at the translator's top, not its bottom. When shown, the error slot covers both
        // the translator and the timeline down to the parent's bottom.
        timelineErrorSlot {
            widthDimension = 0
            heightDimension = 0
            connect(
                connectToSlot(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP, translatorSlot),
                connectTo(
                    ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM,
                    parent
                ),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Pinned to the bottom at full width with its own content height, in the same place as
        // chatInputSlot.
        dndStatusWarningSlot {
            widthDimension = 0
            heightDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            connect(
                connectTo(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM, parent),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Pinned to the bottom, so as its content grows it extends upward. The scroll-to-bottom
        // button follows its top edge.
        chatInputSlot {
            widthDimension = 0
            heightDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            connect(
                connectTo(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM, parent),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Spans from the toolbar's bottom to input_panel_height above the parent's bottom, leaving
        // room for the input panel. For example, with a 150px toolbar, a 150px panel height and a
        // 1600px parent, it covers y = 150 to 1450.
        mentionSuggestSlot {
            widthDimension = 0
            heightDimension = 0
            connect(
                connectToView(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, rootView),
                withMargin(
                    connectTo(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM, parent),
                    resources.getDimensionPixelSize(Dimen.input_panel_height)
                ),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Uses the same bounds as mentionSuggestSlot, so the two slots overlap completely, and
        // this one draws above it as the later child.
        textSuggestSlot {
            widthDimension = 0
            heightDimension = 0
            connect(
                connectToView(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, rootView),
                withMargin(
                    connectTo(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM, parent),
                    resources.getDimensionPixelSize(Dimen.input_panel_height)
                ),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Tied to chatInputSlot's top and the parent's end, so its position follows the input's
        // height.
        chatScrollToBottomFab {
            widthDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            heightDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            // Keeps 6dp between the button and the input's top edge, and 2dp from the parent's
            // end.
            setMargin(ConstraintSetBuilder.Side.BOTTOM, dpToPxInt(6))
            setMargin(ConstraintSetBuilder.Side.END, dpToPxInt(2))
            connect(
                connectToSlot(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.TOP, chatInputSlot),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // Hangs 48dp above the scroll-to-bottom button. Its start and end align with that button,
        // so with WRAP_CONTENT width it is centred on the button horizontally.
        mentionsFab {
            widthDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            heightDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            setMargin(ConstraintSetBuilder.Side.BOTTOM, dpToPxInt(48))
            connect(
                connectToView(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.TOP, this@TimelineFragmentUi.chatScrollToBottomFab),
                connectToView(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, this@TimelineFragmentUi.chatScrollToBottomFab),
                connectToView(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, this@TimelineFragmentUi.chatScrollToBottomFab)
            )
        }

        // A fixed 44dp strip right under the toolbar, at full width. It has no bottom connection,
        // so it overlays the top of the stack instead of taking part in it.
        spamSuggestSlot {
            widthDimension = 0
            heightDimension = dpToPxInt(44)
            connect(
                connectToView(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, rootView),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }

        // A 48dp bar inset 8dp from the parent's bottom, start and end. It has no top connection,
        // so its position is set only by the bottom edge.
        deleteProgressSlot {
            widthDimension = 0
            heightDimension = dpToPxInt(48)
            connect(
                withMargin(
                    connectTo(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM, parent),
                    dpToPxInt(8)
                ),
                withMargin(
                    connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                    dpToPxInt(8)
                ),
                withMargin(
                    connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent),
                    dpToPxInt(8)
                )
            )
        }

        // No connections are set. It is only sized to its content and hidden.
        chooseOrganizationSlot {
            widthDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            heightDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            visibility = View.GONE
        }

        // As tall as the input panel (the same resource used for the suggestion slots' bottom
        // margin) and as wide as its content. With both start and end pinned to the parent, it is
        // centred horizontally at the bottom.
        miniAppSlot {
            widthDimension = ViewGroup.LayoutParams.WRAP_CONTENT
            heightDimension = resources.getDimensionPixelSize(Dimen.input_panel_height)
            connect(
                connectTo(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM, parent),
                connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent),
                connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)
            )
        }
    }
}
