/*
 * Builds a Button for a context and an optional style, as a function object taking the context,
 * defStyleAttr and defStyleRes. The single invoke picks one of two when lists by whether both
 * style values are zero, then walks that list top to bottom, comparing Button's class against
 * known widget classes. The first comparison that holds chooses the constructor, which for this
 * class is the Button entry. Each branch ends in a cast to Button, so a caller always gets a
 * Button or an exception.
 */
package com.yandex.passport.internal.flags.experiments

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
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView

import unnamed.FallbackViewFactory

/**
 * Creates a [Button]; without a style the AppCompat variants are preferred.
 */
object ArrayOfStringsViewFactory : (Context, Int, Int) -> View {

    /**
     * A new view is built on every call and nothing is cached. Only the pair (0, 0) counts as
     * unstyled. For example, defStyleAttr 0 with a nonzero defStyleRes still takes the styled
     * list, so the resource is passed on.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View =
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // Unstyled list: each widget is built with its one-argument constructor, so its look
            // comes only from the context's theme and the widget's own default style.
            when {
                // Entries are tested in order, and the first true one wins. Here TextView and
                // AppCompatTextView share one entry that builds the AppCompat class. The styled
                // list keeps the two apart.
                Button::class.java == TextView::class.java ||
                        Button::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
                // Button has no AppCompat pairing in this list, so the framework Button is built.
                // This is the comparison that holds for the class being tested.
                Button::class.java == Button::class.java -> Button(context)
                Button::class.java == ImageView::class.java ||
                        Button::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                Button::class.java == EditText::class.java ||
                        Button::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
                // Spinner, RadioGroup, CheckedTextView and the auto-complete views appear alone,
                // with no AppCompat twin, and are built as their own classes.
                Button::class.java == Spinner::class.java -> Spinner(context)
                Button::class.java == ImageButton::class.java ||
                        Button::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                Button::class.java == CheckBox::class.java ||
                        Button::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                Button::class.java == RadioButton::class.java ||
                        Button::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                Button::class.java == RadioGroup::class.java -> RadioGroup(context)
                Button::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                Button::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                Button::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                // Each paired entry, such as RatingBar with AppCompatRatingBar, builds the
                // AppCompat variant whichever of the two classes is matched.
                Button::class.java == RatingBar::class.java ||
                        Button::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                Button::class.java == SeekBar::class.java ||
                        Button::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                // ProgressBar, Space, RecyclerView, View, Toolbar and FloatingActionButton are
                // built as themselves with only the context.
                Button::class.java == ProgressBar::class.java -> ProgressBar(context)
                Button::class.java == Space::class.java -> Space(context)
                Button::class.java == RecyclerView::class.java -> RecyclerView(context)
                Button::class.java == View::class.java -> View(context)
                Button::class.java == Toolbar::class.java -> Toolbar(context)
                Button::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
                // SwitchCompat is built directly.
                Button::class.java == SwitchCompat::class.java -> SwitchCompat(context)
                else -> FallbackViewFactory.createView(Button::class.java, context)
            } as Button
        } else {
            // Framework widgets receive both defStyleAttr and defStyleRes. The AppCompat widgets,
            // RecyclerView, Toolbar, FloatingActionButton and SwitchCompat take only defStyleAttr,
            // so defStyleRes is not passed to them.
            when {
                // In the styled list, a plain TextView request gets the framework class, not the
                // AppCompat swap that the unstyled list makes.
                Button::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                Button::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                // Button gets both style values through its four-argument constructor. With
                // defStyleAttr 0 and a nonzero defStyleRes, the style resource alone applies,
                // because Android reads defStyleRes only when defStyleAttr is 0 or is not found in
                // the theme.
                Button::class.java == Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
                // Every constructor in this list gets null as its AttributeSet, so all styling
                // comes from the two style arguments and the theme, not from XML attributes.
                Button::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                Button::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                Button::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                Button::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                Button::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                Button::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                Button::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                Button::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                Button::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                Button::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                Button::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                Button::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                Button::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                Button::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                Button::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                Button::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                Button::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                Button::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                Button::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                Button::class.java == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                // The RecyclerView constructor called here has no defStyleRes parameter, so a
                // caller that passes only defStyleRes gets a RecyclerView styled by the theme
                // alone.
                Button::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                Button::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                // View sits after several of its subclasses, but its position does not change the
                // result, since each comparison tests exact class equality rather than subtyping.
                Button::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                Button::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                Button::class.java == SwitchCompat::class.java -> SwitchCompat(context, null, defStyleAttr)
                // SlotView appears only in the styled list; without a style it goes to
                // FallbackViewFactory.createView.
                Button::class.java == SlotView::class.java -> SlotView(context, null, defStyleAttr, defStyleRes)
                else -> FallbackViewFactory.createStyledView(Button::class.java, context, defStyleAttr, defStyleRes)
            } as Button
        }
}
