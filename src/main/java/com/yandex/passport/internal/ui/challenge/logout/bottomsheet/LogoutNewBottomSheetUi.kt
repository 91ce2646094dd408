/*
 * Builds the logout bottom sheet as a vertical LinearLayout holding a title, a centered
 * delete-account link with a trailing icon, a divider, two radio-style options, and cancel and
 * confirm buttons. The init block creates every child view and styles it, and createView then
 * places those already built views with layout params. Each option row is a horizontal layout
 * whose radio does not take clicks. A click on a row checks that row's radio and unchecks its
 * siblings, and getCheckedOption maps the checked row back to LogoutOption by its position. Bottom
 * padding tracks the system bar inset.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.graphics.drawable.StateListDrawableCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.get
import com.evraro.visum.dp
import com.evraro.visum.imageView
import com.evraro.visum.layouts.LinearLayoutBuilder
import com.evraro.visum.layouts.horizontalLayout
import com.evraro.visum.layouts.verticalLayout
import com.evraro.visum.onClick
import com.evraro.visum.radioButton
import com.evraro.visum.textColorRes
import com.evraro.visum.textView
import com.evraro.visum.typefaceFromResource
import com.evraro.visum.ui.LayoutUi
import com.evraro.visum.view
import com.yandex.passport.R
import unnamed.BoldFontResource
import unnamed.MediumFontResource
import unnamed.ContextOwner
import unnamed.ViewStyle

/**
 * Views are fields so that init builds each one once and createView then reuses it. deleteIcon is
 * private and is only placed inside createDeleteAccountButton.
 */
internal class LogoutNewBottomSheetUi(
    activity: Activity
) : LayoutUi<LinearLayout>(activity) {

    val titleView: TextView
    val divider: View
    val deleteAccountView: TextView
    private val deleteIcon: ImageView
    val deleteAccountButton: ViewGroup
    val logoutThisTitle: TextView
    val logoutThisHint: TextView
    val logoutAllTitle: TextView
    val logoutAllHint: TextView
    val optionsGroup: LinearLayout
    val cancelButton: TextView
    val confirmButton: TextView

    private val titleStyle = TitleStyle()
    private val linkStyle = LinkStyle()
    private val optionStyle = OptionStyle()
    private val hintStyle = HintStyle()
    private val buttonStyle = PrimaryButtonStyle<TextView>()
    private val deleteButtonStyle = ProminentButtonStyle<TextView>()
    /**
     * Replaces the radio's button drawable with a two-state list: a brand-tinted checked image and
     * a border-tinted normal image.
     */
    private val radioStyle: ViewStyle<RadioButton> = object : ViewStyle<RadioButton> {
        override fun applyStyle(view: RadioButton) {
            val context = view.context
            view.buttonDrawable = StateListDrawableCompat().apply {
                // The checked state is added first because a state list uses the first entry that
                // matches. The empty state set added after it matches every state and acts as the
                // fallback.
                addState(
                    intArrayOf(android.R.attr.state_checked),
                    tintedDrawable(context, R.drawable.passport_logout_radio_checked, R.color.passport_logout_brand_background)
                )
                addState(
                    intArrayOf(),
                    tintedDrawable(context, R.drawable.passport_logout_radio_normal, R.color.passport_logout_border)
                )
            }
        }
    }

    /**
     * Order matters here: deleteAccountView and deleteIcon are assigned before
     * createDeleteAccountButton, and the four option title and hint views before
     * createOptionsGroup, because both builders read these fields.
     */
    init {
        titleView = textView {
            titleStyle.applyStyle(this)
        }
        divider = view()
        deleteAccountView = textView {
            linkStyle.applyStyle(this)
            // Replaces the single color set by LinkStyle with a color state list from the same
            // resource, so the text color can follow the view's state.
            setTextColor(ContextCompat.getColorStateList(context, R.color.passport_logout_link))
        }
        deleteIcon = imageView {
            setImageDrawable(
                tintedDrawable(context, R.drawable.passport_logout_delete_trailing, R.color.passport_logout_secondary)
            )
            // The view-level state-list tint is set after the drawable has already been tinted
            // with the secondary color by tintedDrawable.
            imageTintList = ContextCompat.getColorStateList(context, R.color.passport_logout_link)
        }
        deleteAccountButton = createDeleteAccountButton()
        logoutThisTitle = textView {
            optionStyle.applyStyle(this)
        }
        logoutThisHint = textView {
            hintStyle.applyStyle(this)
        }
        logoutAllTitle = textView {
            optionStyle.applyStyle(this)
        }
        logoutAllHint = textView {
            hintStyle.applyStyle(this)
        }
        optionsGroup = createOptionsGroup()
        // Cancel gets the prominent style and confirm gets the primary style.
        cancelButton = textView {
            deleteButtonStyle.applyStyle(this)
        }
        confirmButton = textView {
            buttonStyle.applyStyle(this)
        }
    }

    override fun ContextOwner.createView(): LinearLayout {
        return verticalLayout {
            // Only the top padding is fixed here; the bottom padding is set later by applyInsets.
            val topPadding = 44.dp
            setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)

            // Shared 16dp start and end margins for every row except the divider, which spans the
            // full width at 1dp tall.
            val horizontalMargin: LinearLayout.LayoutParams.() -> Unit = {
                marginStart = 16.dp
                marginEnd = 16.dp
            }
            titleView {
                lParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply(horizontalMargin)
            }
            deleteAccountButton {
                lParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply(horizontalMargin)
            }
            divider {
                lParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dp)
            }
            optionsGroup {
                lParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply(horizontalMargin)
            }

            // For now the button params only add the same horizontal margins as the other rows.
            val buttonParams: LinearLayout.LayoutParams.() -> Unit = {
                horizontalMargin(this)
            }
            cancelButton {
                lParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply(buttonParams)
            }
            confirmButton {
                lParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply(buttonParams)
            }

            // Reapplies the bottom padding each time the window insets are dispatched to the root.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                applyInsets(this, insets)
            }
        }
    }

    /**
     * Sets the bottom padding to the system bars' bottom inset and keeps the other three paddings.
     * For example, a 48px navigation bar gives paddingBottom 48px. Returns CONSUMED so the insets
     * are not passed on to the children.
     */
    private fun applyInsets(root: LinearLayoutBuilder, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, bottomInset)
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Each row gets a freshly generated id, so sibling rows have distinct ids for bindCheckOnClick
     * to compare. checkboxId goes to the radio button itself.
     */
    private fun createOptionRadio(
        title: TextView,
        hint: TextView,
        checkboxId: Int
    ): View = horizontalLayout(ViewCompat.generateViewId()) {
        setPadding(0, 10.dp, 0, 10.dp)

        radioButton(checkboxId) {
            radioStyle.applyStyle(this)
            // Reuses the existing params when they support margins, and otherwise creates
            // wrap-content ones, so a 12dp end margin can separate the radio from the text.
            val params = layoutParams as? ViewGroup.MarginLayoutParams
                ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.marginEnd = 12.dp
            layoutParams = params
            // The radio ignores touches and focus so that clicks land on the whole row, where
            // bindCheckOnClick handles them.
            isClickable = false
            isFocusable = false
            isFocusableInTouchMode = false
        }

        // The text column fills the remaining width, with the title above the hint.
        verticalLayout {
            layoutParams = lParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            title { }
            hint {
                lParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Row order is fixed: logout-this is child 0 and logout-all is child 1, which getCheckedOption
     * depends on. The first row starts checked, so the sheet opens with THIS selected.
     */
    private fun createOptionsGroup(): LinearLayout {
        return verticalLayout {
            val logoutThis = createOptionRadio(logoutThisTitle, logoutThisHint, R.id.passport_logout_option_logout_this).also {
                bindCheckOnClick(it, this)
                setCheckedRecursively(it, true)
            }
            logoutThis {
                lParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val logoutAll = createOptionRadio(logoutAllTitle, logoutAllHint, R.id.passport_logout_option_logout_all).also {
                bindCheckOnClick(it, this)
            }
            logoutAll {
                lParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Visits only the direct children of view and sets the value on each child that implements
     * Checkable. A view that is not a group is left unchanged.
     */
    private fun setCheckedRecursively(view: View, checked: Boolean) {
        if (view is ViewGroup) {
            view.children.forEach {
                (it as? Checkable)?.isChecked = checked
            }
        }
    }

    // Checks the clicked option and unchecks its siblings in the parent group.
    private fun bindCheckOnClick(root: View, parent: ViewGroup) {
        // Trace: clicking the logout-all row sets its radio to true, so isChecked on that row
        // returns true. Every sibling with a different id, here the logout-this row, then gets
        // false.
        root.onClick {
            setCheckedRecursively(root, true)
            parent.children.forEach { child ->
                if (child.id != root.id) {
                    setCheckedRecursively(child, !root.isChecked())
                }
            }
        }
    }

    /**
     * Centers the link text and the trailing icon side by side. The whole row is exposed as
     * deleteAccountButton.
     */
    private fun createDeleteAccountButton(): ViewGroup = horizontalLayout {
        gravity = Gravity.CENTER
        deleteAccountView {
            lParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        deleteIcon { }
    }

    /**
     * Takes the first row whose radio is checked and compares its id with child 0 and child 1,
     * matching the order built in createOptionsGroup. With no checked row, checkedId is null, no
     * branch matches and the result is null.
     */
    fun ViewGroup.getCheckedOption(): LogoutOption? {
        val checkedId = children.firstOrNull { it.isChecked() }?.id
        return when (checkedId) {
            this[0].id -> LogoutOption.THIS
            this[1].id -> LogoutOption.ALL
            else -> null
        }
    }

    /**
     * Reads the first direct Checkable child of a row. A plain view, or a row without a Checkable
     * child, counts as unchecked.
     */
    private fun View.isChecked(): Boolean {
        if (this !is ViewGroup) return false
        return (children.firstOrNull { it is Checkable } as? Checkable)?.isChecked ?: false
    }

    private fun tintedDrawable(
        context: Context,
        @DrawableRes drawableRes: Int,
        @ColorRes colorRes: Int
    ): Drawable? {
        // Wraps and mutates the drawable before tinting, so the tint applies only to this instance
        // and not to the drawable state shared with other uses of the same resource. A null
        // drawable yields null.
        return ContextCompat.getDrawable(context, drawableRes)
            ?.let { DrawableCompat.wrap(it).mutate() }
            ?.also { tinted ->
                DrawableCompat.setTint(tinted, ContextCompat.getColor(context, colorRes))
            }
    }

    /**
     * THIS corresponds to the first option row and ALL to the second.
     */
    enum class LogoutOption {
        THIS,
        ALL
    }

    /**
     * Text sizes in these styles are in sp, the unit TextView.setTextSize(Float) uses. The title
     * is 24sp, bold and horizontally centered.
     */
    internal class TitleStyle : ViewStyle<TextView> {
        override fun applyStyle(view: TextView) {
            with(view) {
                textSize = 24f
                textColorRes(R.color.passport_logout_primary)
                typefaceFromResource(BoldFontResource.id)
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    /**
     * The link is 16sp, bold and centered, and its color is later replaced by a state list in
     * init.
     */
    internal class LinkStyle : ViewStyle<TextView> {
        override fun applyStyle(view: TextView) {
            with(view) {
                textSize = 16f
                textColorRes(R.color.passport_logout_link)
                typefaceFromResource(BoldFontResource.id)
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    /**
     * Option titles are 16sp in the medium font with the primary color.
     */
    internal class OptionStyle : ViewStyle<TextView> {
        override fun applyStyle(view: TextView) {
            with(view) {
                textSize = 16f
                textColorRes(R.color.passport_logout_primary)
                typefaceFromResource(MediumFontResource.id)
            }
        }
    }

    /**
     * Hints are smaller at 14sp and use the secondary color.
     */
    internal class HintStyle : ViewStyle<TextView> {
        override fun applyStyle(view: TextView) {
            with(view) {
                textSize = 14f
                textColorRes(R.color.passport_logout_secondary)
                typefaceFromResource(MediumFontResource.id)
            }
        }
    }
}
