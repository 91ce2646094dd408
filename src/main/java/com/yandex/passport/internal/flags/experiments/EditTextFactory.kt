/*
 * Builds an EditText for a Context and two style values, exposing itself as a three-parameter
 * function reference to ViewCreation.createView. A table chooses the constructor from the view
 * class: with both style values zero it uses the plain one-argument constructor, otherwise a
 * styled constructor. Classes missing from the table go to FallbackViewFactory. The view class is
 * fixed to EditText, so the EditText row of each table decides the result.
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
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView

import kotlin.jvm.internal.FunctionReferenceImpl

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import unnamed.FallbackViewFactory
import unnamed.ViewCreation

// Creates an EditText, using the default constructor when no style is given
object EditTextFactory : FunctionReferenceImpl(
    3,
    ViewCreation::class.java,
    "createView",
    "createView(Landroid/content/Context;II)Landroid/view/View;",
    1
), (Context, Int, Int) -> Any? {
    /**
     * p1 is the Context, p2 the default style attribute and p3 the default style resource, the
     * order Android's View constructors take them in. The return type is narrowed from Any? to
     * EditText, so callers get a typed view.
     */
    override fun invoke(p1: Context, p2: Int, p3: Int): EditText {
        // Fixed to EditText, so each when below resolves to its EditText arm:
        // AppCompatEditText(p1) in the unstyled branch and EditText(p1, null, p2, p3) in the
        // styled one.
        val viewClass: Class<*> = EditText::class.java
        // The unstyled path needs both values to be zero; one non-zero value is enough for the
        // styled path. For example, p2 = 0 with a non-zero p3 still builds EditText(p1, null, 0,
        // p3).
        return if (p2 == 0 && p3 == 0) {
            // AppCompat classes and their platform bases share one arm here, so either request
            // yields the AppCompat widget built with only the Context.
            val view: View? = when (viewClass) {
                TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(p1)
                Button::class.java -> Button(p1)
                ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(p1)
                EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(p1)
                Spinner::class.java -> Spinner(p1)
                ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(p1)
                CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(p1)
                RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(p1)
                RadioGroup::class.java -> RadioGroup(p1)
                CheckedTextView::class.java -> CheckedTextView(p1)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(p1)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(p1)
                RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(p1)
                SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(p1)
                ProgressBar::class.java -> ProgressBar(p1)
                Space::class.java -> Space(p1)
                RecyclerView::class.java -> RecyclerView(p1)
                View::class.java -> View(p1)
                Toolbar::class.java -> Toolbar(p1)
                FloatingActionButton::class.java -> FloatingActionButton(p1)
                SwitchCompat::class.java -> SwitchCompat(p1)
                else -> FallbackViewFactory.createView(viewClass.asSubclass(View::class.java), p1)
            }
            // Safe for the EditText arm because AppCompatEditText extends EditText. A result of
            // another class would throw ClassCastException.
            view as EditText
        } else {
            // The attribute set is always null here, so only the default style values shape the
            // view. AppCompat and other three-argument constructors take no style resource, so p3
            // is dropped for those rows.
            val view: View? = when (viewClass) {
                TextView::class.java -> TextView(p1, null, p2, p3)
                AppCompatTextView::class.java -> AppCompatTextView(p1, null, p2)
                Button::class.java -> Button(p1, null, p2, p3)
                ImageView::class.java -> ImageView(p1, null, p2, p3)
                AppCompatImageView::class.java -> AppCompatImageView(p1, null, p2)
                EditText::class.java -> EditText(p1, null, p2, p3)
                AppCompatEditText::class.java -> AppCompatEditText(p1, null, p2)
                Spinner::class.java -> Spinner(p1, null, p2, p3)
                ImageButton::class.java -> ImageButton(p1, null, p2, p3)
                AppCompatImageButton::class.java -> AppCompatImageButton(p1, null, p2)
                CheckBox::class.java -> CheckBox(p1, null, p2, p3)
                AppCompatCheckBox::class.java -> AppCompatCheckBox(p1, null, p2)
                RadioButton::class.java -> RadioButton(p1, null, p2, p3)
                AppCompatRadioButton::class.java -> AppCompatRadioButton(p1, null, p2)
                CheckedTextView::class.java -> CheckedTextView(p1, null, p2, p3)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(p1, null, p2, p3)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(p1, null, p2, p3)
                RatingBar::class.java -> RatingBar(p1, null, p2, p3)
                AppCompatRatingBar::class.java -> AppCompatRatingBar(p1, null, p2)
                SeekBar::class.java -> SeekBar(p1, null, p2, p3)
                AppCompatSeekBar::class.java -> AppCompatSeekBar(p1, null, p2)
                ProgressBar::class.java -> ProgressBar(p1, null, p2, p3)
                Space::class.java -> Space(p1, null, p2, p3)
                RecyclerView::class.java -> RecyclerView(p1, null, p2)
                Toolbar::class.java -> Toolbar(p1, null, p2)
                View::class.java -> View(p1, null, p2, p3)
                FloatingActionButton::class.java -> FloatingActionButton(p1, null, p2)
                SwitchCompat::class.java -> SwitchCompat(p1, null, p2)
                SlotView::class.java -> SlotView(p1, null, p2, p3)
                else -> FallbackViewFactory.createStyledView(viewClass.asSubclass(View::class.java), p1, p2, p3)
            }
            // EditText(p1, null, p2, p3) is already an EditText, so this cast holds for the fixed
            // class.
            view as EditText
        }
    }
}
