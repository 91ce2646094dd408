/*
 * Lays out one list row in code: an avatar at the start, a title beside it, a time label at the
 * top end, and content below the title. Each view is made by its factory from a context wrapped in
 * its own style theme, gets an id and is added to the layout inside its property initialiser, so
 * views are added in declaration order before init configures the root. applyConstraints then pins
 * the avatar to the start and stretches it vertically. The time goes to the top end corner, the
 * title fills the gap between avatar and time, and the content fills the area under the title.
 */
package com.yandex.messaging.ui.starred

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.dsl.views.applyBackground
import com.yandex.dsl.views.layouts.constraint.ConstraintLayoutUi
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder.Side
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.views.AppCompatEmojiTextView
import unnamed.Backgrounds
import unnamed.Dimen
import unnamed.Styles
import unnamed.ViewIds
import unnamed.dpToPxRounded
import unnamed.wrapWithTheme

class StarredListItemUi(ctx: Context) : ConstraintLayoutUi(ctx) {
    /**
     * The id comes from newViewId() and is applied only when it is not -1, the same guard the
     * other three views use.
     */
    val avatarView: AvatarImageView = run {
        val viewId = newViewId()
        // Zero style arguments send the factory down its unstyled path, so the avatar's look comes
        // only from the Styles.starredAvatar theme.
        val view = AvatarViewFactory(this.ctx.wrapWithTheme(Styles.starredAvatar), 0, 0)
        if (viewId != -1) {
            view.id = viewId
        }
        addToLayout(view)
        view
    }

    val titleView: AppCompatEmojiTextView = run {
        // A fixed id from ViewIds instead of a generated one. Title and content are the two views
        // given fixed ids.
        val viewId = ViewIds.starredTitle
        val view = TitleViewFactory(this.ctx.wrapWithTheme(Styles.starredTitle), 0, 0)
        if (viewId != -1) {
            view.id = viewId
        }
        addToLayout(view)
        // A single line ending in an ellipsis, so a long title cannot make the row taller.
        view.ellipsize = TextUtils.TruncateAt.END
        view.maxLines = 1
        view
    }

    val timeView: TextView = run {
        val viewId = newViewId()
        val view = TimeViewFactory(this.ctx.wrapWithTheme(Styles.starredTime), 0, 0)
        if (viewId != -1) {
            view.id = viewId
        }
        addToLayout(view)
        view
    }

    val contentView: AppCompatEmojiTextView = run {
        val viewId = ViewIds.starredContent
        val view = ContentViewFactory(this.ctx.wrapWithTheme(Styles.starredContent), 0, 0)
        if (viewId != -1) {
            view.id = viewId
        }
        addToLayout(view)
        view.ellipsize = TextUtils.TruncateAt.END
        // At most two lines, ending in an ellipsis; the height constraint in applyConstraints also
        // bounds the view.
        view.maxLines = 2
        view
    }

    /**
     * Kotlin runs property initialisers and init blocks in textual order, so all four views are
     * already added when this runs.
     */
    init {
        root.applyBackground(Backgrounds.listItem)
        root.isClickable = true
        root.isFocusable = true
        // The minimum height matches the default height, so a row given wrap_content params
        // elsewhere still stays at least 84dp tall.
        root.minimumHeight = 84.dpToPxRounded()
        val height = 84.dpToPxRounded()
        // Existing layout params are kept; otherwise the row fills the parent's width.
        root.layoutParams = root.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    override fun ConstraintSetBuilder.applyConstraints() {
        // The avatar has top, bottom and start links but no end link, so its start margin fixes
        // its position and the dimension resource fixes its width.
        constrainView(avatarView) {
            widthDimension = this@StarredListItemUi.ctx.resources.getDimensionPixelSize(Dimen.starredAvatarSize)
            // Height 0 stretches the avatar between the parent's top and bottom margins; in an
            // 84dp row that leaves about 84 - 9 - 9 = 66dp.
            heightDimension = 0
            val top = withMargin(connectTo(Side.TOP to Side.TOP, parent), 9.dpToPxRounded())
            val bottom = withMargin(connectTo(Side.BOTTOM to Side.BOTTOM, parent), 9.dpToPxRounded())
            connect(top, bottom, withMargin(connectTo(Side.START to Side.START, parent), 9.dpToPxRounded()))
        }

        constrainView(timeView) {
            // -2 is the wrap_content value, so the time label takes the size of its text.
            widthDimension = -2
            heightDimension = -2
            val top = withMargin(connectTo(Side.TOP to Side.TOP, parent), 7.dpToPxRounded())
            connect(top, withMargin(connectTo(Side.END to Side.END, parent), 10.dpToPxRounded()))
        }

        constrainView(titleView) {
            // Width 0 fills the gap from the avatar's end plus 10dp to the time's start minus
            // 7dp, so a wider time string narrows the title.
            widthDimension = 0
            heightDimension = -2
            // The title's top lines up with the avatar's top, 9dp below the row's top.
            val top = connectToView(Side.TOP to Side.TOP, avatarView)
            connect(
                top,
                withMargin(connectToView(Side.START to Side.END, avatarView), 10.dpToPxRounded()),
                withMargin(connectToView(Side.END to Side.START, timeView), 7.dpToPxRounded()),
            )
        }

        // The content ends at the parent's end minus starredContentEndMargin, not at the time
        // label, so it can run under the time column.
        constrainView(contentView) {
            widthDimension = 0
            // Height 0 fills the span from the title's bottom to the avatar's bottom, so a taller
            // title leaves less room for the two content lines.
            heightDimension = 0
            val top = connectToView(Side.TOP to Side.BOTTOM, titleView)
            val bottom = connectToView(Side.BOTTOM to Side.BOTTOM, avatarView)
            val start = connectToView(Side.START to Side.START, titleView)
            connect(
                top,
                bottom,
                start,
                withMargin(
                    connectTo(Side.END to Side.END, parent),
                    this@StarredListItemUi.ctx.resources.getDimensionPixelSize(Dimen.starredContentEndMargin),
                ),
            )
        }
    }
}
