/*
 * Builds the zero-screen ViewStub through a function object that ThreadListUi calls with a context
 * and two style values. invoke unboxes the Any? arguments for create. create tries the unstyled
 * case first and then a styled one, and each walks a list of widget classes compared with ViewStub
 * by exact class equality. ViewStub is in neither list, so both paths end at FallbackViewFactory
 * with ViewStub's class, and the result is cast to ViewStub. Function-reference metadata names
 * ViewCreation.createView with three parameters.
 */
package com.yandex.messaging.ui.threadlist

import android.content.Context
import android.view.View
import android.view.ViewStub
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

import kotlin.jvm.internal.FunctionReferenceImpl

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import unnamed.FallbackViewFactory
import unnamed.ViewCreation

/**
 * FunctionReferenceImpl gives the object arity 3 and metadata for ViewCreation.createView(Context,
 * Int, Int): View, and Function3 supplies the invoke ThreadListUi calls.
 */
object ThreadListUiViewStubFactory :
    FunctionReferenceImpl(3, ViewCreation::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1),
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * The context is cast to Context, and the two style values are cast to Number before toInt.
     * For example, invoke(ctx, 0, 0L) is accepted. A null or mistyped argument throws before
     * create runs.
     */
    override fun invoke(context: Any?, defStyleAttr: Any?, defStyleRes: Any?): Any? {
        return create(context as Context, (defStyleAttr as Number).toInt(), (defStyleRes as Number).toInt())
    }

    // Styled constructors are used only when a style attribute or resource is given.
    fun create(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Both values at 0 choose the plain list. ThreadListUi passes 0 and 0, so its stub comes
        // from this block, while create(ctx, attr, 0) with a non-zero attr skips to the styled
        // list.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            val plainView: View?
            if (ViewStub::class.java == TextView::class.java || ViewStub::class.java == AppCompatTextView::class.java) {
                // Framework classes share a branch with their AppCompat twins here, so TextView
                // and AppCompatTextView both build AppCompatTextView.
                plainView = AppCompatTextView(context)
            } else if (ViewStub::class.java == Button::class.java) {
                plainView = Button(context)
            } else if (ViewStub::class.java == ImageView::class.java || ViewStub::class.java == AppCompatImageView::class.java) {
                plainView = AppCompatImageView(context)
            } else if (ViewStub::class.java == EditText::class.java || ViewStub::class.java == AppCompatEditText::class.java) {
                plainView = AppCompatEditText(context)
            } else if (ViewStub::class.java == Spinner::class.java) {
                plainView = Spinner(context)
            } else if (ViewStub::class.java == ImageButton::class.java || ViewStub::class.java == AppCompatImageButton::class.java) {
                plainView = AppCompatImageButton(context)
            } else if (ViewStub::class.java == CheckBox::class.java || ViewStub::class.java == AppCompatCheckBox::class.java) {
                plainView = AppCompatCheckBox(context)
            } else if (ViewStub::class.java == RadioButton::class.java || ViewStub::class.java == AppCompatRadioButton::class.java) {
                plainView = AppCompatRadioButton(context)
            } else if (ViewStub::class.java == RadioGroup::class.java) {
                plainView = RadioGroup(context)
            } else if (ViewStub::class.java == CheckedTextView::class.java) {
                plainView = CheckedTextView(context)
            } else if (ViewStub::class.java == AutoCompleteTextView::class.java) {
                plainView = AutoCompleteTextView(context)
            } else if (ViewStub::class.java == MultiAutoCompleteTextView::class.java) {
                plainView = MultiAutoCompleteTextView(context)
            } else if (ViewStub::class.java == RatingBar::class.java || ViewStub::class.java == AppCompatRatingBar::class.java) {
                plainView = AppCompatRatingBar(context)
            } else if (ViewStub::class.java == SeekBar::class.java || ViewStub::class.java == AppCompatSeekBar::class.java) {
                plainView = AppCompatSeekBar(context)
            } else if (ViewStub::class.java == ProgressBar::class.java) {
                plainView = ProgressBar(context)
            } else if (ViewStub::class.java == Space::class.java) {
                plainView = Space(context)
            } else if (ViewStub::class.java == BrickSlotView::class.java) {
                plainView = BrickSlotView(context)
            } else if (ViewStub::class.java == RecyclerView::class.java) {
                plainView = RecyclerView(context)
            } else if (ViewStub::class.java == View::class.java) {
                // ViewStub extends View, but == on Class is exact, so this View branch does not
                // catch it.
                plainView = View(context)
            } else if (ViewStub::class.java == Toolbar::class.java) {
                plainView = Toolbar(context)
            } else if (ViewStub::class.java == FloatingActionButton::class.java) {
                plainView = FloatingActionButton(context)
            } else {
                // No entry lists ViewStub and it is not SwitchCompat, so this call to
                // FallbackViewFactory.createView with ViewStub's class is what produces the view
                // on the plain path.
                plainView = if (ViewStub::class.java == SwitchCompat::class.java) SwitchCompat(context) else FallbackViewFactory.createView(ViewStub::class.java, context)
            }
            // Throws ClassCastException if the fallback returns anything other than a ViewStub.
            // ThreadListUi relies on the cast result to set layoutResource.
            return plainView as ViewStub
        }
        val view: View?
        if (ViewStub::class.java == TextView::class.java) {
            // Framework widgets in the styled list get both style values, while AppCompat widgets
            // get only defStyleAttr. Neither kind applies to ViewStub.
            view = TextView(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == AppCompatTextView::class.java) {
            view = AppCompatTextView(context, null, defStyleAttr)
        } else if (ViewStub::class.java == Button::class.java) {
            view = Button(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == ImageView::class.java) {
            view = ImageView(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == AppCompatImageView::class.java) {
            view = AppCompatImageView(context, null, defStyleAttr)
        } else if (ViewStub::class.java == EditText::class.java) {
            view = EditText(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == AppCompatEditText::class.java) {
            view = AppCompatEditText(context, null, defStyleAttr)
        } else if (ViewStub::class.java == Spinner::class.java) {
            view = Spinner(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == ImageButton::class.java) {
            view = ImageButton(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == AppCompatImageButton::class.java) {
            view = AppCompatImageButton(context, null, defStyleAttr)
        } else if (ViewStub::class.java == CheckBox::class.java) {
            view = CheckBox(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == AppCompatCheckBox::class.java) {
            view = AppCompatCheckBox(context, null, defStyleAttr)
        } else if (ViewStub::class.java == RadioButton::class.java) {
            view = RadioButton(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == AppCompatRadioButton::class.java) {
            view = AppCompatRadioButton(context, null, defStyleAttr)
        } else if (ViewStub::class.java == CheckedTextView::class.java) {
            view = CheckedTextView(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == AutoCompleteTextView::class.java) {
            view = AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == MultiAutoCompleteTextView::class.java) {
            view = MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == RatingBar::class.java) {
            view = RatingBar(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == AppCompatRatingBar::class.java) {
            view = AppCompatRatingBar(context, null, defStyleAttr)
        } else if (ViewStub::class.java == SeekBar::class.java) {
            view = SeekBar(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == AppCompatSeekBar::class.java) {
            view = AppCompatSeekBar(context, null, defStyleAttr)
        } else if (ViewStub::class.java == ProgressBar::class.java) {
            view = ProgressBar(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == Space::class.java) {
            view = Space(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == BrickSlotView::class.java) {
            // BrickSlotView is skipped as well, for the same reason of exact class equality.
            view = BrickSlotView(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == RecyclerView::class.java) {
            view = RecyclerView(context, null, defStyleAttr)
        } else if (ViewStub::class.java == Toolbar::class.java) {
            view = Toolbar(context, null, defStyleAttr)
        } else if (ViewStub::class.java == View::class.java) {
            // A styled ViewStub also passes this View entry by, since View and ViewStub are
            // different Class objects.
            view = View(context, null, defStyleAttr, defStyleRes)
        } else if (ViewStub::class.java == FloatingActionButton::class.java) {
            view = FloatingActionButton(context, null, defStyleAttr)
        } else {
            // With a non-zero style, the view comes from FallbackViewFactory.createStyledView,
            // which receives both defStyleAttr and defStyleRes along with ViewStub's class.
            view = if (ViewStub::class.java == SwitchCompat::class.java) SwitchCompat(context, null, defStyleAttr) else FallbackViewFactory.createStyledView(ViewStub::class.java, context, defStyleAttr, defStyleRes)
        }
        // The fallback's result must be a ViewStub for this cast to pass.
        return view as ViewStub
    }
}
