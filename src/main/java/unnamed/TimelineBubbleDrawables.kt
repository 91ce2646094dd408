/*
 * Supplies the bubble drawables for timeline messages, chosen by whether a message is own,
 * starred, first or last in its group, and in progress. Each variant is a BubbleDrawableSet built
 * once in init from theme colors and an item type code. A set creates its static or progress
 * drawable lazily on first request and then returns that same instance every time. Radii-based
 * variants are built on demand and kept in drawableCache, keyed by the radii array's contents.
 * Progress drawables are all driven by the shared progressAnimator.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.yandex.messaging.internal.view.timeline.DialogItemDrawable
import com.yandex.messaging.internal.view.timeline.DialogItemProgressDrawable
import com.yandex.messaging.internal.view.timeline.DialogItemStaticDrawable

class TimelineBubbleDrawables(
    private val activity: Activity,
    private val progressAnimator: TimelineAnimationClock
) {
    private val resources: Resources = activity.resources

    /**
     * Keyed by radiiTypes.contentToString(), so two distinct arrays with equal elements map to one
     * set; entries are only added after init, one per distinct radii combination.
     */
    private val drawableCache: HashMap<String, BubbleDrawableSet> = HashMap()
    private val ownFirstPlain: BubbleDrawableSet
    private val ownFirstStarred: BubbleDrawableSet
    private val ownPlain: BubbleDrawableSet
    private val ownStarred: BubbleDrawableSet
    private val lastPlain: BubbleDrawableSet
    private val lastStarred: BubbleDrawableSet
    private val plain: BubbleDrawableSet
    private val starred: BubbleDrawableSet
    /**
     * Unlike the sets, this is built eagerly in init as a single static drawable, with no progress
     * variant.
     */
    val staticDialogItem: DialogItemDrawable
    private val lastInGroupDrawables: BubbleDrawableSet
    private val inGroupDrawables: BubbleDrawableSet

    val leftTail: Drawable
    val rightTail: Drawable

    init {
        // Colors are resolved once from the activity's theme here, and every set built in init
        // keeps these values.
        val bgColor = ContextColorHelper.resolveColor(activity, AttrResources.ownBubbleColor)
        val ownStrokeColor = ContextColorHelper.resolveColor(activity, AttrResources.starredStrokeColor)
        val incomingColor = ContextColorHelper.resolveColor(activity, AttrResources.incomingBubbleColor)
        val neutralColor = ContextColorHelper.resolveColor(activity, AttrResources.neutralBubbleColor)
        // Plain variants pass 0 as the stroke color; each starred variant reuses the same item
        // type and fill but passes ownStrokeColor as the stroke.
        plain = BubbleDrawableSet(
            8194,
            incomingColor,
            0
        )
        starred = BubbleDrawableSet(
            8194,
            incomingColor,
            ownStrokeColor
        )
        lastPlain = BubbleDrawableSet(
            4098,
            incomingColor,
            0
        )
        lastStarred = BubbleDrawableSet(
            4098,
            incomingColor,
            ownStrokeColor
        )
        // Own messages use bgColor as fill and their own item type codes, separate from the
        // incoming ones above.
        ownFirstPlain = BubbleDrawableSet(528, bgColor, 0)
        ownFirstStarred = BubbleDrawableSet(
            528,
            bgColor,
            ownStrokeColor
        )
        ownPlain = BubbleDrawableSet(544, bgColor, 0)
        ownStarred = BubbleDrawableSet(544, bgColor, ownStrokeColor)
        staticDialogItem = DialogItemStaticDrawable(
            resources,
            12834,
            neutralColor,
            0
        )
        lastInGroupDrawables = BubbleDrawableSet(
            13090,
            neutralColor,
            0
        )
        inGroupDrawables = BubbleDrawableSet(
            8994,
            neutralColor,
            0
        )
        // A missing tail resource fails construction with NullPointerException instead of leaving
        // a null field.
        leftTail = ContextCompat.getDrawable(activity, DrawableResources.leftTail)
            ?: throw NullPointerException("resource not found")
        rightTail = ContextCompat.getDrawable(activity, DrawableResources.rightTail)
            ?: throw NullPointerException("resource not found")
        Assertions.assertTrue(this.drawableCache.isEmpty())
        this.drawableCache.clear()
    }

    /**
     * Own messages choose by isFirstInGroup and ignore isLastInGroup; incoming ones choose by
     * isLastInGroup and ignore isFirstInGroup. For example, own, first, not starred and in
     * progress returns ownFirstPlain's progress drawable. The same flags always return the same
     * Drawable instance.
     */
    fun getDrawable(
        isFirstInGroup: Boolean,
        isLastInGroup: Boolean,
        isOwn: Boolean,
        isStarred: Boolean,
        isInProgress: Boolean
    ): Drawable {
        val drawableSet = if (isOwn) {
            if (isFirstInGroup) {
                if (isStarred) ownFirstStarred else ownFirstPlain
            } else {
                if (isStarred) ownStarred else ownPlain
            }
        } else {
            if (isLastInGroup) {
                if (isStarred) lastStarred else lastPlain
            } else {
                if (isStarred) this.starred else this.plain
            }
        }

        return drawableSet.select(isInProgress)
    }

    /**
     * On the first call for a given radii combination this builds a set from the item type derived
     * from the radii and the neutral color, then reuses it. For example, [1, 2] and a fresh [1, 2]
     * both give the key "[1, 2]". The color comes from the context of that first call; later calls
     * with another context reuse it.
     */
    fun getRadiiDrawable(context: Context, radiiTypes: IntArray, isInProgress: Boolean = false): Drawable {
        val key = radiiTypes.contentToString()
        var drawableSet = drawableCache[key]
        if (drawableSet == null) {
            drawableSet = BubbleDrawableSet(
                DialogItemDrawable.Companion.itemTypeFromRadii(radiiTypes),
                ContextColorHelper.resolveColor(context, AttrResources.neutralBubbleColor),
                0
            )
            drawableCache[key] = drawableSet
        }
        return drawableSet.select(isInProgress)
    }

    /**
     * Chooses between the two neutral-colored sets built in init.
     */
    fun getDrawableForPosition(isLastInGroup: Boolean, isInProgress: Boolean = false): Drawable {
        return if (isLastInGroup) {
            lastInGroupDrawables.select(isInProgress)
        } else {
            inGroupDrawables.select(isInProgress)
        }
    }

    /**
     * An inner class so its lazy drawables can read the outer resources, activity and
     * progressAnimator. Each set holds at most one static and one progress drawable, each created
     * on the first select for that state.
     */
    private inner class BubbleDrawableSet(
        itemType: Int,
        fillColor: Int,
        strokeColor: Int
    ) {
        val staticDrawable: Drawable by lazy {
            DialogItemStaticDrawable(resources, itemType, fillColor, strokeColor)
        }
        val progressDrawable: Drawable by lazy {
            DialogItemProgressDrawable(progressAnimator, activity, itemType, fillColor, strokeColor)
        }

        fun select(isInProgress: Boolean): Drawable {
            return if (isInProgress) progressDrawable else staticDrawable
        }
    }
}
