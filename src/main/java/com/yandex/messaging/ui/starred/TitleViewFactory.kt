/*
 * Creates the title text view by matching the fixed class token AppCompatEmojiTextView against two
 * constructor tables, chosen by whether any style argument is nonzero. The unstyled table merges
 * framework widgets with their AppCompat twins and calls context-only constructors. The styled
 * table keeps them apart and passes the style on. An unmatched class is delegated to
 * FallbackViewFactory with the same context and style values, and the resulting view is cast to
 * AppCompatEmojiTextView. StarredListItemUi calls it with a context themed by Styles.starredTitle
 * and zero styles, then limits the view to one ellipsized line.
 */
package com.yandex.messaging.ui.starred

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.views.AppCompatEmojiTextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import unnamed.FallbackViewFactory

/** Creates the title view; without a style, framework widgets are replaced by their AppCompat counterparts. */
object TitleViewFactory : (Context, Int, Int) -> AppCompatEmojiTextView {

    /**
     * Invoked like a function, this builds a new view on every call, and the caller owns the
     * result.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): AppCompatEmojiTextView {
        // The class is constant, so both tables test the same token on every call. Comparison with
        // == on Class objects means a branch fires only for that exact class.
        val viewClass: Class<*> = AppCompatEmojiTextView::class.java
        // Only (0, 0) selects this table. For example, (ctx, someAttr, 0) or (ctx, 0,
        // someStyleRes) selects the styled table below.
        val view: View? = if (defStyleAttr == 0 && defStyleRes == 0) {
            when {
                // A request for TextView or AppCompatTextView yields an AppCompatTextView
                // configured only by the context's theme.
                viewClass == TextView::class.java || viewClass == AppCompatTextView::class.java -> AppCompatTextView(context)
                // Button here is built as itself, and so are Spinner, RadioGroup, CheckedTextView,
                // the auto-complete fields, ProgressBar and Space in this table.
                viewClass == Button::class.java -> Button(context)
                viewClass == ImageView::class.java || viewClass == AppCompatImageView::class.java -> AppCompatImageView(context)
                viewClass == EditText::class.java || viewClass == AppCompatEditText::class.java -> AppCompatEditText(context)
                viewClass == Spinner::class.java -> Spinner(context)
                viewClass == ImageButton::class.java || viewClass == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                viewClass == CheckBox::class.java || viewClass == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                viewClass == RadioButton::class.java || viewClass == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                viewClass == RadioGroup::class.java -> RadioGroup(context)
                viewClass == CheckedTextView::class.java -> CheckedTextView(context)
                viewClass == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                viewClass == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                viewClass == RatingBar::class.java || viewClass == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                viewClass == SeekBar::class.java || viewClass == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                viewClass == ProgressBar::class.java -> ProgressBar(context)
                viewClass == Space::class.java -> Space(context)
                // The rest of the table maps each class to itself. No match at all leads to
                // createView in the else branch.
                viewClass == BrickSlotView::class.java -> BrickSlotView(context)
                viewClass == RecyclerView::class.java -> RecyclerView(context)
                viewClass == View::class.java -> View(context)
                viewClass == Toolbar::class.java -> Toolbar(context)
                viewClass == FloatingActionButton::class.java -> FloatingActionButton(context)
                viewClass == SwitchCompat::class.java -> SwitchCompat(context)
                else -> FallbackViewFactory.createView(AppCompatEmojiTextView::class.java, context)
            }
        } else {
            // Framework and AppCompat variants of the same widget get separate branches here, so a
            // styled TextView request is not turned into an AppCompatTextView.
            when {
                // A null AttributeSet with both style values: the theme attribute defStyleAttr is
                // tried first, and defStyleRes applies when it resolves to nothing.
                viewClass == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // The three-argument AppCompat constructors have no defStyleRes slot, so that
                // value is dropped. RecyclerView, Toolbar, FloatingActionButton and SwitchCompat
                // are also given only defStyleAttr.
                viewClass == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                viewClass == Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
                viewClass == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                viewClass == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                viewClass == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                viewClass == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                viewClass == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                viewClass == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                // No RadioGroup branch exists in this table, so a styled RadioGroup would be
                // passed to createStyledView.
                viewClass == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                viewClass == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                viewClass == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                viewClass == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                viewClass == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                viewClass == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                viewClass == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                viewClass == BrickSlotView::class.java -> BrickSlotView(context, null, defStyleAttr, defStyleRes)
                viewClass == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                viewClass == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                viewClass == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                viewClass == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                viewClass == SwitchCompat::class.java -> SwitchCompat(context, null, defStyleAttr)
                else -> FallbackViewFactory.createStyledView(AppCompatEmojiTextView::class.java, context, defStyleAttr, defStyleRes)
            }
        }
        // An unchecked cast: a null or differently typed result throws here instead of being
        // returned.
        return view as AppCompatEmojiTextView
    }
}
