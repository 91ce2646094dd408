/*
 * Draws an author row above each timeline item whose group arguments show the author. The row
 * holds the display name, an optional status label for highlighted authors, and the avatar, and
 * getItemOffset reserves rowHeight for it. onDraw subscribes to each author once through
 * loadDisplayUser. The subscription callback fills the avatar and name maps and invalidates the
 * timeline, so an author's first frames can draw an empty name and no avatar. The single bounds
 * Rect is rewritten in order: first to the row area, then to the avatar square that drawAvatar
 * reads. onDraw also stores each holder's hitRect, which findAuthorAt later tests against touch
 * points.
 */
package com.yandex.messaging.internal.view.timeline

import android.app.Activity
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.Assertions
import unnamed.ContextColorHelper
import unnamed.DisplayUserObservable
import unnamed.DisplayUtils
import unnamed.DrawableCallbackListener
import unnamed.TimelineInvalidator
import unnamed.LazyProvider
import com.yango.driver.beta.R
import unnamed.Subscription
import unnamed.TimelineItemOffsets
import unnamed.TypefaceProvider

class AuthorNameDecoration(
    activity: Activity,
    typefaceProvider: TypefaceProvider,
    private val displayUserObservable: LazyProvider<DisplayUserObservable>,
    private val invalidator: TimelineInvalidator,
    private val timelineItemOffsets: TimelineItemOffsets
) {

    private val resources: Resources
    private val rowHeight: Int
    private val minSpacing: Int
    private val textBaseline: Int
    private val bounds: Rect
    private val namePaint: TextPaint
    private val statusPaint: TextPaint
    private val nameSpacing: Int
    private val statusLabel: String
    /**
     * Keyed by author id; getOrPut in loadDisplayUser keeps at most one subscription per author
     * until clear empties the map.
     */
    private val displayUserHandles = hashMapOf<String, Subscription>()
    private val avatarDrawables = hashMapOf<String, Drawable>()
    private val displayNames = hashMapOf<String, String>()
    /**
     * Set as the callback of every avatar stored by loadDisplayUser, so a drawable that changes
     * after loading redraws the whole timeline.
     */
    private val drawableCallback = object : DrawableCallbackListener() {
        override fun invalidateDrawable(who: Drawable) {
            invalidator.invalidate()
        }
    }
    /**
     * Replaced as a whole by setHighlightedAuthors; membership only decides whether onDraw tries
     * to fit the status label after the name.
     */
    private var highlightedAuthors: Set<String> = hashSetOf()

    init {
        resources = activity.resources
        rowHeight = resources.getDimensionPixelSize(R.dimen.row_height)
        minSpacing = DisplayUtils.dpToPxInt(5)
        textBaseline = resources.getDimensionPixelSize(R.dimen.text_baseline)
        bounds = Rect()
        namePaint = TextPaint().apply {
            textSize = DisplayUtils.spIntToPxFloat(12)
            color = ContextColorHelper.getColor(activity, R.attr.colorTextSecondary)
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            typeface = typefaceProvider.mediumTypeface
        }
        statusPaint = TextPaint().apply {
            textSize = DisplayUtils.spIntToPxFloat(12)
            color = ContextColorHelper.getColor(activity, R.attr.colorTextSecondary)
            alpha = 123
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            typeface = typefaceProvider.regularTypeface
        }
        nameSpacing = resources.getDimensionPixelSize(R.dimen.name_spacing)
        statusLabel = resources.getString(R.string.msg_status_organizations_at_mention)
    }

    fun clear() {
        for (handle in displayUserHandles.values) {
            handle.close()
        }
        for (drawable in avatarDrawables.values) {
            drawable.callback = null
        }
        displayUserHandles.clear()
        avatarDrawables.clear()
    }

    fun onDraw(parent: RecyclerView, child: View, canvas: Canvas) {
        val vh = parent.getChildViewHolder(child) as BaseTimelineViewHolder
        if (!vh.groupArgs.showsAuthor()) {
            return
        }
        Assertions.assertEquals(0, child.paddingTop)
        Assertions.assertEquals(0, child.paddingBottom)
        val authorId = vh.groupArgs.authorId
        val isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
        // The author offset goes on the start side: left in left-to-right layouts, right in
        // right-to-left ones.
        val paddingLeft = if (isRtl) 0 else timelineItemOffsets.authorOffset
        val paddingRight = if (isRtl) timelineItemOffsets.authorOffset else 0
        child.getHitRect(bounds)
        // Removes the child's horizontal padding, widens the rect by the offset and extends it
        // rowHeight upward into the space getItemOffset reserved; e.g. hit left 0, paddingLeft 16,
        // authorOffset 48 in LTR gives left -32.
        bounds.set(
            bounds.left + child.paddingLeft - paddingLeft,
            bounds.top - rowHeight,
            bounds.right - child.paddingRight + paddingRight,
            bounds.bottom
        )
        // On first sight this only subscribes, so the name stays "" and the avatar absent until
        // the callback stores them.
        loadDisplayUser(authorId)
        var displayName = displayNames.getOrElse(authorId) { "" }
        var textWidth = namePaint.measureText(displayName)
        // Example: a 400 px wide row with authorOffset 48 leaves 352 px for the name plus any
        // status label.
        val maxTextWidth = bounds.width() - timelineItemOffsets.authorOffset
        var statusWidth: Float = 0f
        var statusText: String? = null
        // A name that does not fit is ellipsized and the status label is skipped, even for a
        // highlighted author.
        if (maxTextWidth < textWidth) {
            displayName = TextUtils.ellipsize(
                displayName,
                namePaint,
                maxTextWidth.toFloat(),
                TextUtils.TruncateAt.END
            ).toString()
            textWidth = namePaint.measureText(displayName)
        } else if (highlightedAuthors.contains(authorId)) {
            val statusLabelWidth = statusPaint.measureText(statusLabel)
            // Example: 352 available, name 200, nameSpacing 8 leaves 144; a 160 px label is
            // ellipsized to 144, and no label is drawn if the space is below minSpacing.
            val availableWidth = maxTextWidth - textWidth - nameSpacing
            if (availableWidth < statusLabelWidth) {
                if (availableWidth >= minSpacing) {
                    statusText = TextUtils.ellipsize(
                        statusLabel,
                        statusPaint,
                        availableWidth.toFloat(),
                        TextUtils.TruncateAt.END
                    ).toString()
                    statusWidth = statusPaint.measureText(statusText)
                }
            } else {
                statusText = statusLabel
                statusWidth = statusLabelWidth
            }
        }
        val textY = bounds.top + textBaseline.toFloat()
        if (isRtl) {
            // In RTL the name ends authorOffset from the right edge and the status label sits to
            // its left, nameSpacing apart.
            val fromX = bounds.right - timelineItemOffsets.authorOffset - textWidth
            if (statusText != null) {
                val statusFromX = fromX - (statusWidth + nameSpacing)
                canvas.drawText(statusText, statusFromX, textY, statusPaint)
            }
            canvas.drawText(displayName, fromX, textY, namePaint)
            // The touch area runs from the name's start to the row's right edge, covering the name
            // and the avatar square but not the status label.
            vh.hitRect.set(fromX.toInt(), bounds.top, bounds.right, bounds.top + rowHeight)
        } else {
            val fromX = bounds.left + timelineItemOffsets.authorOffset.toFloat()
            canvas.drawText(displayName, fromX, textY, namePaint)
            if (statusText != null) {
                val statusFromX = nameSpacing + textWidth + fromX
                canvas.drawText(statusText, statusFromX, textY, statusPaint)
            }
            // The touch area covers the avatar square and the name, ending where the name ends.
            vh.hitRect.set(bounds.left, bounds.top, (fromX + textWidth).toInt(), bounds.top + rowHeight)
        }
        // Reuses bounds as a rowHeight square at the start edge; drawAvatar reads it next.
        if (isRtl) {
            bounds.set(bounds.right - rowHeight, bounds.top, bounds.right, bounds.top + rowHeight)
        } else {
            bounds.set(bounds.left, bounds.top, bounds.left + rowHeight, bounds.top + rowHeight)
        }
        drawAvatar(authorId, canvas)
    }

    /**
     * The callback is detached while bounds are assigned, so any invalidation from setBounds does
     * not reach drawableCallback and trigger another timeline redraw during drawing.
     */
    private fun drawAvatar(authorId: String, c: Canvas) {
        val avatarDrawable = avatarDrawables[authorId] ?: return
        val callback = avatarDrawable.callback
        avatarDrawable.callback = null
        avatarDrawable.bounds = bounds
        avatarDrawable.callback = callback
        avatarDrawable.draw(c)
    }

    /**
     * The callback can fire more than once; the earlier drawable is detached first so it no longer
     * invalidates the timeline.
     */
    private fun loadDisplayUser(authorId: String) = displayUserHandles.getOrPut(authorId) {
        displayUserObservable.get().subscribe(
            authorId,
            R.dimen.avatar_size
        ) { displayUser ->
            val avatarDrawable = avatarDrawables[authorId]
            avatarDrawable?.callback = null
            displayUser.avatar.callback = drawableCallback
            avatarDrawables[authorId] = displayUser.avatar
            displayNames[authorId] = displayUser.displayName
            invalidator.invalidate()
        }
    }

    /**
     * Scans children in index order and returns the first whose last drawn hitRect contains the
     * point; if that holder has no author or forward chat id, it returns null instead of checking
     * later children.
     */
    fun findAuthorAt(parent: RecyclerView, e: MotionEvent): Pair<String, String>? {
        val x = e.x.toInt()
        val y = e.y.toInt()
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val vh = parent.getChildViewHolder(view) as BaseTimelineViewHolder
            if (vh.hitRect.contains(x, y)) {
                return Pair(vh.authorId() ?: return null, vh.forwardChatId() ?: return null)
            }
        }

        return null
    }

    fun getItemOffset(parent: RecyclerView, child: View): Int {
        val vh = parent.getChildViewHolder(child) as BaseTimelineViewHolder
        // Uses the same showsAuthor check as onDraw, so reserved space and drawing agree.
        return if (vh.groupArgs.showsAuthor()) rowHeight else 0
    }

    fun setHighlightedAuthors(value: Set<String>) {
        highlightedAuthors = value
        invalidator.invalidate()
    }
}
