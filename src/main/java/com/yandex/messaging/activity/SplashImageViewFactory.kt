/*
 * Creates the ImageView that shows the splash logo. It tests a fixed list of widget classes
 * against ImageView in order and builds the first match. When either style argument is nonzero,
 * the first match is a plain ImageView built with both style values. When both are zero, it is an
 * AppCompatImageView built from the context alone. Either way, the result is cast to ImageView
 * before it is returned.
 */
package com.yandex.messaging.activity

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
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import unnamed.FallbackViewFactory

// Creates the splash image view; AppCompat widgets are used when no style is given.
object SplashImageViewFactory : (Context, Int, Int) -> ImageView {
    /**
     * Because the object is a function type, callers invoke it directly, as the splash UI does
     * with SplashImageViewFactory(context, 0, 0).
     */
    override fun invoke(
        context: Context,
        defStyleAttr: Int,
        defStyleRes: Int
    ): ImageView {
        // A nonzero value in either argument selects the styled path; for example, (context, 0, 0)
        // goes to the unstyled path, while a nonzero attribute with a zero resource goes to the
        // styled one.
        return if (defStyleAttr != 0 || defStyleRes != 0) {
            // A when without a subject tests its conditions from top to bottom and takes the first
            // one that is true. Each condition compares a fixed class with ImageView::class.java,
            // so only a row that names ImageView itself can be true.
            val view = when {
                // TextView, AppCompatTextView and Button are different classes from ImageView, so
                // the first three rows are passed over.
                TextView::class.java == ImageView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                AppCompatTextView::class.java == ImageView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                Button::class.java == ImageView::class.java -> Button(context, null, defStyleAttr, defStyleRes)
                // This is the first true row on the styled path, so the result is
                // ImageView(context, null, defStyleAttr, defStyleRes). The four-argument View
                // constructor requires API 21 or later.
                ImageView::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                // The AppCompat constructors used on this path take only the style attribute, so
                // defStyleRes is not passed to them.
                AppCompatImageView::class.java == ImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                EditText::class.java == ImageView::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                AppCompatEditText::class.java == ImageView::class.java -> AppCompatEditText(context, null, defStyleAttr)
                Spinner::class.java == ImageView::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                ImageButton::class.java == ImageView::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                AppCompatImageButton::class.java == ImageView::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                CheckBox::class.java == ImageView::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                AppCompatCheckBox::class.java == ImageView::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                RadioButton::class.java == ImageView::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                AppCompatRadioButton::class.java == ImageView::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                CheckedTextView::class.java == ImageView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                AutoCompleteTextView::class.java == ImageView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                MultiAutoCompleteTextView::class.java == ImageView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                RatingBar::class.java == ImageView::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                AppCompatRatingBar::class.java == ImageView::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                SeekBar::class.java == ImageView::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                AppCompatSeekBar::class.java == ImageView::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                ProgressBar::class.java == ImageView::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                Space::class.java == ImageView::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == ImageView::class.java -> BrickSlotView(context, null, defStyleAttr, defStyleRes)
                RecyclerView::class.java == ImageView::class.java -> RecyclerView(context, null, defStyleAttr)
                Toolbar::class.java == ImageView::class.java -> Toolbar(context, null, defStyleAttr)
                View::class.java == ImageView::class.java -> View(context, null, defStyleAttr, defStyleRes)
                FloatingActionButton::class.java == ImageView::class.java -> FloatingActionButton(context, null, defStyleAttr)
                SwitchCompat::class.java == ImageView::class.java -> SwitchCompat(context, null, defStyleAttr)
                else -> FallbackViewFactory.createStyledView(ImageView::class.java, context, defStyleAttr, defStyleRes)
            }
            // The when expression is typed as the common supertype View, so this cast narrows it
            // to the declared return type; the ImageView built at the matching row satisfies it.
            view as ImageView
        } else {
            // On this path, views are built from the context alone, and several platform classes
            // map to their AppCompat subclass, for example TextView to AppCompatTextView and
            // ImageView to AppCompatImageView.
            val view = when {
                // The TextView, AppCompatTextView and Button rows are false here as well, so
                // evaluation continues down the list.
                TextView::class.java == ImageView::class.java -> AppCompatTextView(context)
                AppCompatTextView::class.java == ImageView::class.java -> AppCompatTextView(context)
                Button::class.java == ImageView::class.java -> Button(context)
                // This is the first true row on the unstyled path, so the result is
                // AppCompatImageView(context). The splash UI gets this view because it passes zero
                // for both style arguments.
                ImageView::class.java == ImageView::class.java -> AppCompatImageView(context)
                AppCompatImageView::class.java == ImageView::class.java -> AppCompatImageView(context)
                EditText::class.java == ImageView::class.java -> AppCompatEditText(context)
                AppCompatEditText::class.java == ImageView::class.java -> AppCompatEditText(context)
                Spinner::class.java == ImageView::class.java -> Spinner(context)
                ImageButton::class.java == ImageView::class.java -> AppCompatImageButton(context)
                AppCompatImageButton::class.java == ImageView::class.java -> AppCompatImageButton(context)
                CheckBox::class.java == ImageView::class.java -> AppCompatCheckBox(context)
                AppCompatCheckBox::class.java == ImageView::class.java -> AppCompatCheckBox(context)
                RadioButton::class.java == ImageView::class.java -> AppCompatRadioButton(context)
                AppCompatRadioButton::class.java == ImageView::class.java -> AppCompatRadioButton(context)
                // RadioGroup appears only in the unstyled list; it has no row on the styled path.
                RadioGroup::class.java == ImageView::class.java -> RadioGroup(context)
                CheckedTextView::class.java == ImageView::class.java -> CheckedTextView(context)
                AutoCompleteTextView::class.java == ImageView::class.java -> AutoCompleteTextView(context)
                MultiAutoCompleteTextView::class.java == ImageView::class.java -> MultiAutoCompleteTextView(context)
                RatingBar::class.java == ImageView::class.java -> AppCompatRatingBar(context)
                AppCompatRatingBar::class.java == ImageView::class.java -> AppCompatRatingBar(context)
                SeekBar::class.java == ImageView::class.java -> AppCompatSeekBar(context)
                AppCompatSeekBar::class.java == ImageView::class.java -> AppCompatSeekBar(context)
                ProgressBar::class.java == ImageView::class.java -> ProgressBar(context)
                Space::class.java == ImageView::class.java -> Space(context)
                BrickSlotView::class.java == ImageView::class.java -> BrickSlotView(context)
                RecyclerView::class.java == ImageView::class.java -> RecyclerView(context)
                Toolbar::class.java == ImageView::class.java -> Toolbar(context)
                View::class.java == ImageView::class.java -> View(context)
                FloatingActionButton::class.java == ImageView::class.java -> FloatingActionButton(context)
                SwitchCompat::class.java == ImageView::class.java -> SwitchCompat(context)
                else -> FallbackViewFactory.createView(ImageView::class.java, context)
            }
            // AppCompatImageView extends ImageView, so the view built at the matching row passes
            // this cast.
            view as ImageView
        }
    }
}
