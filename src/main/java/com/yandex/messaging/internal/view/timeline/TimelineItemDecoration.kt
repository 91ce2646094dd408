package com.yandex.messaging.internal.view.timeline

import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.TimelineBubbleDrawables
import unnamed.TimelineItemOffsets

/**
 * The chat timeline's decoration: each row's side paddings and, above a row that starts an author's run, the room
 * [authorDecoration] asks for; behind each shown row its bubble (none for a row the [delegate] hides), and over it the
 * author's name. A tap on a name goes to [onAuthorClick] with the author's id; other touches go on to the rows.
 */
class TimelineItemDecoration(
    private val delegate: Delegate,
    private val authorDecoration: AuthorNameDecoration,
    private val bubbles: TimelineBubbleDrawables,
    private val offsets: TimelineItemOffsets,
    private val onAuthorClick: (String) -> Unit,
) : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view) as BaseTimelineViewHolder
        view.setPaddingRelative(
            offsets.startOffset(false, holder, holder.showAuthors), view.paddingTop, offsets.endOffset(holder), view.paddingBottom
        )
        outRect.set(0, authorDecoration.getItemOffset(parent, view), 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child) as BaseTimelineViewHolder
            // A row that shows no name keeps no tappable name from its previous bind.
            holder.hitRect.setEmpty()
            authorDecoration.onDraw(parent, child, c)
            if (delegate.isHidden(holder.bindingAdapterPosition)) continue
            // The row below (the newer one) by another author ends the run.
            val isLast = holder.topRowOffset.authorId != holder.authorId()
            c.save()
            c.translate(child.left + child.translationX, child.top + child.translationY)
            holder.updateBubbleState(holder.isFirstInGroup, isLast)
            holder.drawBubble(c, bubbles, holder.isFirstInGroup, isLast)
            c.restore()
        }
    }

    /** A touch that starts on an author's name is this decoration's; its up on the name opens the author. */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
        e.actionMasked == MotionEvent.ACTION_DOWN && authorDecoration.findAuthorAt(rv, e) != null

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (e.actionMasked == MotionEvent.ACTION_UP) authorDecoration.findAuthorAt(rv, e)?.let { onAuthorClick(it.first) }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    /** The timeline's adapter: which rows are hidden (a removed message while removed rows are hidden). */
    interface Delegate {
        fun isHidden(position: Int): Boolean
    }
}
