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
import unnamed.PairFactory
import unnamed.Styles
import unnamed.ViewIds
import unnamed.dimenPixels
import unnamed.px
import unnamed.wrapWithTheme

/**
 * Row for the starred list: avatar at the start, time at the top end, a one-line title between
 * them, and up to two lines of content under the title.
 */
class StarredListItemUi(ctx: Context) : ConstraintLayoutUi(ctx) {
    /**
     * Each child is built with defStyleAttr and defStyleRes of 0, so its look comes only from the
     * theme wrapped around the context.
     */
    val avatarView: AvatarImageView = run {
        val viewId = nextViewId()
        val view = AvatarViewFactory(this.ctx.wrapWithTheme(Styles.starredAvatar), 0, 0)
        // -1 is View.NO_ID; in that case the view keeps the id it was created with.
        if (viewId != -1) {
            view.id = viewId
        }
        addView(view)
        view
    }

    /**
     * Title and content take fixed ids from ViewIds, while avatar and time get generated ones.
     */
    val titleView: AppCompatEmojiTextView = run {
        val viewId = ViewIds.starredTitle
        val view = TitleViewFactory(this.ctx.wrapWithTheme(Styles.starredTitle), 0, 0)
        if (viewId != -1) {
            view.id = viewId
        }
        addView(view)
        // With maxLines 1, a long title is cut to one line ending in an ellipsis.
        view.ellipsize = TextUtils.TruncateAt.END
        view.maxLines = 1
        view
    }

    val timeView: TextView = run {
        val viewId = nextViewId()
        val view = TimeViewFactory(this.ctx.wrapWithTheme(Styles.starredTime), 0, 0)
        if (viewId != -1) {
            view.id = viewId
        }
        addView(view)
        view
    }

    val contentView: AppCompatEmojiTextView = run {
        val viewId = ViewIds.starredContent
        val view = ContentViewFactory(this.ctx.wrapWithTheme(Styles.starredContent), 0, 0)
        if (viewId != -1) {
            view.id = viewId
        }
        addView(view)
        view.ellipsize = TextUtils.TruncateAt.END
        view.maxLines = 2
        view
    }

    init {
        root.applyBackground(Backgrounds.listItem)
        root.isClickable = true
        root.isFocusable = true
        // The minimum height matches the default height, so a row given wrap_content params
        // elsewhere still stays at least 84.px tall.
        root.minimumHeight = 84.px
        val height = 84.px
        // Existing layout params are kept; otherwise the row fills the parent's width.
        root.layoutParams = root.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    override fun ConstraintSetBuilder.buildConstraints() {
        constrain(avatarView) {
            width = dimenPixels(this@StarredListItemUi.ctx, Dimen.starredAvatarSize)
            // Height 0 stretches the avatar between the parent's top and bottom margins; in an
            // 84.px row that leaves about 84 - 9 - 9 = 66 px-units.
            height = 0
            val top = withMargin(ofId(PairFactory.of(Side.TOP, Side.TOP), parentId), 9.px)
            val bottom = withMargin(ofId(PairFactory.of(Side.BOTTOM, Side.BOTTOM), parentId), 9.px)
            connect(top, bottom, withMargin(ofId(PairFactory.of(Side.START, Side.START), parentId), 9.px))
        }

        constrain(timeView) {
            // -2 is wrap_content.
            width = -2
            height = -2
            val top = withMargin(ofId(PairFactory.of(Side.TOP, Side.TOP), parentId), 7.px)
            connect(top, withMargin(ofId(PairFactory.of(Side.END, Side.END), parentId), 10.px))
        }

        constrain(titleView) {
            // Width 0 fills the gap from the avatar's end plus 10.px to the time's start minus
            // 7.px, so a wider time string narrows the title.
            width = 0
            height = -2
            val top = ofView(PairFactory.of(Side.TOP, Side.TOP), avatarView)
            connect(
                top,
                withMargin(ofView(PairFactory.of(Side.START, Side.END), avatarView), 10.px),
                withMargin(ofView(PairFactory.of(Side.END, Side.START), timeView), 7.px),
            )
        }

        constrain(contentView) {
            width = 0
            // Height runs from the title's bottom to the avatar's bottom; maxLines 2 caps the text
            // inside that band.
            height = 0
            val top = ofView(PairFactory.of(Side.TOP, Side.BOTTOM), titleView)
            val bottom = ofView(PairFactory.of(Side.BOTTOM, Side.BOTTOM), avatarView)
            val start = ofView(PairFactory.of(Side.START, Side.START), titleView)
            connect(
                top,
                bottom,
                start,
                withMargin(
                    ofId(PairFactory.of(Side.END, Side.END), parentId),
                    dimenPixels(this@StarredListItemUi.ctx, Dimen.starredContentEndMargin),
                ),
            )
        }
    }
}
