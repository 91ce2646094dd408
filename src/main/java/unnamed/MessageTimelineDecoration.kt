/*
 * Decorates a message timeline RecyclerView and also watches its touches. getItemOffsets pads each
 * message horizontally from TimelineItemOffsets, and it reserves space above pinned messages for
 * the author name and below edited messages for a divider. onDraw then fills that layout: each
 * holder's bubble, the author name over pinned messages, and a divider line below edited ones. For
 * touches, each gesture gets a new GestureDetector. Its single-tap handler opens the tapped author
 * or passes the tap on to the message under it.
 */
package unnamed

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.view.timeline.AuthorNameDecoration
import com.yandex.messaging.internal.view.timeline.BaseMessageViewHolder
import com.yandex.messaging.ui.timeline.ChatTimelineParams

class MessageTimelineDecoration(
    private val activity: Activity,
    private val authorDecoration: AuthorNameDecoration,
    private val timelineBubbles: TimelineBubbleDrawables,
    private val router: MessengerNavigator,
    private val timelineItemOffsets: TimelineItemOffsets
) : RecyclerView.ItemDecoration(),
    RecyclerView.OnItemTouchListener {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, and this paint is used only for the divider rectangles in
     * onDraw.
     */
    private val paint: Paint = Paint(1)
    /**
     * The dp sizes are turned into pixels once, when the decoration is built, and are shared by
     * layout, drawing and hit testing.
     */
    private val bubbleTopMargin: Int = DisplayUtils.dpToPxInt(12)
    private val dividerHeight: Int = DisplayUtils.dpToPxInt(1)
    private val sidePadding: Int = DisplayUtils.dpToPxInt(10)
    private val bottomPadding: Int = DisplayUtils.dpToPxInt(16)
    private val minTopSpacing: Int = DisplayUtils.dpToPxInt(2)
    /**
     * A scratch rect that both findChildAt and onDraw overwrite, so its contents are only valid
     * within a single call.
     */
    private val hitRect: Rect = Rect()
    /**
     * Set on ACTION_DOWN, and cleared on ACTION_CANCEL or when a child asks the parent not to
     * intercept.
     */
    private var gestureDetector: GestureDetector? = null

    init {
        this.paint.setColor(ContextColorHelper.resolveAttrColor(activity, AttrResources.dividerColor))
    }

    private fun createGestureDetector(recyclerView: RecyclerView): GestureDetector {
        val gestureListener: GestureDetector = GestureDetector(this.activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A non-null result gives the author's id first and the namespace second, when the
                // tap lands on an author name.
                val author: Pair<String, String>? = authorDecoration.findAuthorAt(recyclerView, e)
                if (author != null) {
                    val authorId: String = author.first
                    val namespace: String = author.second

                    // An author without a namespace opens contact info through router.openAudio,
                    // while a namespaced author opens the existing chat for that namespace as a
                    // timeline.
                    if (!ChatNamespaces.isNamespaced(namespace)) {
                        this@MessageTimelineDecoration.router.openAudio(
                            ContactInfoArguments(
                                ChatSource.Author,
                                null,
                                authorId
                            )
                        )
                        return true
                    }

                    this@MessageTimelineDecoration.router.openTimeline(
                        ChatTimelineParams(
                            ChatSource.Author,
                            ChatRequests.createExistingChat(namespace)
                        )
                    )
                    return true
                }

                // Forward the tap to the message under it as a down/up pair
                val child: View? = findChildAt(recyclerView, e)
                if (child != null) {
                    // Moves the event into the child's coordinates by subtracting the child's
                    // position. Since e is changed in place, the same event then serves as the up
                    // event sent to the child.
                    e.setLocation(e.getX() - child.getX(), e.getY() - child.getY())
                    val down: MotionEvent = MotionEvent.obtain(e)
                    // Action 0 is ACTION_DOWN, so this copy becomes a down event at the same point
                    // and the child sees a full press and release.
                    down.setAction(0)
                    child.dispatchTouchEvent(down)
                    child.dispatchTouchEvent(e)
                    return true
                }

                // When the tap hits neither an author nor a message, it is left unhandled.
                return false
            }
        })
        // Long-press detection is turned off, so no long-press callback can run before the tap
        // handling.
        gestureListener.setIsLongpressEnabled(false)
        return gestureListener
    }

    /**
     * Returns the first child whose hit rect, widened to the RecyclerView's full width and
     * extended down by bottomPadding, holds the point. For example, a child spanning y 100 to 200
     * also takes taps just below 200 + bottomPadding, and taps in the side margins beside a
     * bubble.
     */
    private fun findChildAt(parent: RecyclerView, e: MotionEvent): View? {
        val x: Int = e.getX().toInt()
        val y: Int = e.getY().toInt()

        for (i in 0..<parent.getChildCount()) {
            val child: View = parent.getChildAt(i)
            child.getHitRect(hitRect)
            hitRect.left = 0
            hitRect.right = parent.getWidth()
            hitRect.bottom += bottomPadding

            if (hitRect.contains(x, y)) {
                return child
            }
        }

        return null
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, e: MotionEvent): Boolean {
        when (e.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                // Each ACTION_DOWN starts a new detector bound to this RecyclerView, which drops
                // any state left from an earlier gesture.
                gestureDetector = createGestureDetector(recyclerView)
            }

            MotionEvent.ACTION_CANCEL -> {
                gestureDetector = null
            }
        }
        val detector: GestureDetector? = gestureDetector
        // The gesture is intercepted from the children only when the detector reports that it
        // consumed the event, and onTouchEvent does nothing further with it.
        return detector != null && detector.onTouchEvent(e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // A disallow request drops the detector, so taps in the rest of this gesture are not
        // handled here until the next ACTION_DOWN.
        gestureDetector = null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each item in this list must have a BaseMessageViewHolder, because any other holder
        // throws ClassCastException here.
        val holder: BaseMessageViewHolder = parent.getChildViewHolder(view) as BaseMessageViewHolder
        val leftPadding: Int = this.timelineItemOffsets.startOffset(true, holder, true)
        val rightPadding: Int = this.timelineItemOffsets.endOffset(holder)
        // Horizontal offsets are applied as the view's own relative padding rather than through
        // outRect, so the item keeps its full width and the bubble is inset inside it.
        view.setPaddingRelative(leftPadding, view.getPaddingTop(), rightPadding, view.getPaddingBottom())
        // Pinned messages get bubbleTopMargin plus the author name's offset on top, and all others
        // get minTopSpacing. Edited messages get bubbleTopMargin + bottomPadding + dividerHeight
        // at the bottom, that is 12 + 16 + 1 dp each in pixels, which holds the divider onDraw
        // draws there.
        outRect.set(
            0,
            if (holder.isPinnedMessage()) this.bubbleTopMargin + this.authorDecoration.getItemOffset(
                parent,
                view
            ) else this.minTopSpacing,
            0,
            if (holder.isEditedMessage()) this.bubbleTopMargin + this.bottomPadding + this.dividerHeight else 0
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // An outer save and restore wrap the whole pass, and each bubble is drawn inside its own
        // translated save, so holders draw in child-local coordinates.
        c.save()
        val childCount: Int = parent.getChildCount()

        for (i in 0..<childCount) {
            val child: View = parent.getChildAt(i)
            val holder: BaseMessageViewHolder? =
                parent.getChildViewHolder(child) as? BaseMessageViewHolder
            if (holder == null) {
                continue
            }

            child.getHitRect(hitRect)
            c.save()
            c.translate(hitRect.left.toFloat(), hitRect.top.toFloat())
            holder.updateBubbleState(holder.isPinnedMessage(), holder.isEditedMessage())
            holder.drawBubble(c, this.timelineBubbles, holder.isPinnedMessage(), holder.isEditedMessage())
            c.restore()

            if (holder.isPinnedMessage()) {
                // The author name is drawn after the restore, in the parent's coordinates.
                authorDecoration.onDraw(parent, child, c)
            }

            // The last attached child gets no divider, even when it is edited.
            if (holder.isEditedMessage() && i != childCount - 1) {
                val top: Int = hitRect.bottom + bottomPadding
                // The divider is a dividerHeight strip ending bubbleTopMargin below the padded
                // bottom. For example, at density 2 a child bottom of 500 gives a top of 532 and a
                // strip from 554 to 556.
                val dividerTop: Int = top + bubbleTopMargin - dividerHeight
                val dividerBottom: Int = top + bubbleTopMargin
                c.drawRect(
                    sidePadding.toFloat(),
                    dividerTop.toFloat(),
                    (parent.getWidth() - sidePadding).toFloat(),
                    dividerBottom.toFloat(),
                    paint
                )
            }
        }

        c.restore()
    }

    fun release() {
        // Only authorDecoration is cleared, and the gesture detector is left as it is.
        authorDecoration.clear()
    }
}
