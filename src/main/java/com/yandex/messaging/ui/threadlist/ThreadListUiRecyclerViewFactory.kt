/*
 * Builds the thread list's RecyclerView through a function object that ThreadListUi calls with a
 * context and two style values. invoke unboxes its Any? arguments for create. create checks for
 * the unstyled case first, then walks a list of widget classes and compares each with RecyclerView
 * by exact class equality. Only the RecyclerView branch can match. The result is
 * RecyclerView(context) when both styles are 0, and RecyclerView(context, null, attr) otherwise,
 * which drops the style resource. The object also carries function-reference metadata naming
 * ViewCreation.createView with three parameters.
 */
package com.yandex.messaging.ui.threadlist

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

import kotlin.jvm.internal.FunctionReferenceImpl

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import unnamed.FallbackViewFactory
import unnamed.ViewCreation

/**
 * FunctionReferenceImpl gives the object arity 3 and metadata for ViewCreation.createView(Context,
 * Int, Int): View. Function3 makes it callable as invoke(context, attr, res).
 */
object ThreadListUiRecyclerViewFactory :
    FunctionReferenceImpl(3, ViewCreation::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1),
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * The context is cast to Context, and each style value is cast to Number and narrowed with
     * toInt. Any Number type is accepted, for example invoke(ctx, 0L, 0). A null or mistyped
     * argument throws here.
     */
    override fun invoke(context: Any?, defStyleAttr: Any?, defStyleRes: Any?): Any? {
        return create(context as Context, (defStyleAttr as Number).toInt(), (defStyleRes as Number).toInt())
    }

    // Styled constructors are used only when a style attribute or resource is given.
    fun create(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // The unstyled case is tested first. create(ctx, 0, 0) enters this block, while
        // create(ctx, 0, res) with a non-zero res skips to the styled list below.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            val plainView: View?
            if (RecyclerView::class.java == TextView::class.java || RecyclerView::class.java == AppCompatTextView::class.java) {
                // The plain list folds framework classes into their AppCompat versions, so
                // TextView and AppCompatTextView both yield AppCompatTextView.
                plainView = AppCompatTextView(context)
            } else if (RecyclerView::class.java == Button::class.java) {
                plainView = Button(context)
            } else if (RecyclerView::class.java == ImageView::class.java || RecyclerView::class.java == AppCompatImageView::class.java) {
                plainView = AppCompatImageView(context)
            } else if (RecyclerView::class.java == EditText::class.java || RecyclerView::class.java == AppCompatEditText::class.java) {
                plainView = AppCompatEditText(context)
            } else if (RecyclerView::class.java == Spinner::class.java) {
                plainView = Spinner(context)
            } else if (RecyclerView::class.java == ImageButton::class.java || RecyclerView::class.java == AppCompatImageButton::class.java) {
                plainView = AppCompatImageButton(context)
            } else if (RecyclerView::class.java == CheckBox::class.java || RecyclerView::class.java == AppCompatCheckBox::class.java) {
                plainView = AppCompatCheckBox(context)
            } else if (RecyclerView::class.java == RadioButton::class.java || RecyclerView::class.java == AppCompatRadioButton::class.java) {
                plainView = AppCompatRadioButton(context)
            } else if (RecyclerView::class.java == RadioGroup::class.java) {
                // RadioGroup has an entry only in this plain list. On the styled path it would go
                // to the fallback.
                plainView = RadioGroup(context)
            } else if (RecyclerView::class.java == CheckedTextView::class.java) {
                plainView = CheckedTextView(context)
            } else if (RecyclerView::class.java == AutoCompleteTextView::class.java) {
                plainView = AutoCompleteTextView(context)
            } else if (RecyclerView::class.java == MultiAutoCompleteTextView::class.java) {
                plainView = MultiAutoCompleteTextView(context)
            } else if (RecyclerView::class.java == RatingBar::class.java || RecyclerView::class.java == AppCompatRatingBar::class.java) {
                plainView = AppCompatRatingBar(context)
            } else if (RecyclerView::class.java == SeekBar::class.java || RecyclerView::class.java == AppCompatSeekBar::class.java) {
                plainView = AppCompatSeekBar(context)
            } else if (RecyclerView::class.java == ProgressBar::class.java) {
                plainView = ProgressBar(context)
            } else if (RecyclerView::class.java == Space::class.java) {
                plainView = Space(context)
            } else if (RecyclerView::class.java == BrickSlotView::class.java) {
                // BrickSlotView(context) is not reached for this object, because the == comparison
                // is exact and RecyclerView is not BrickSlotView.
                plainView = BrickSlotView(context)
            } else if (RecyclerView::class.java == RecyclerView::class.java) {
                // The branch this object reaches when both style values are 0. ThreadListUi's list
                // view always comes from here, since it passes 0 and 0.
                plainView = RecyclerView(context)
            } else if (RecyclerView::class.java == View::class.java) {
                plainView = View(context)
            } else if (RecyclerView::class.java == Toolbar::class.java) {
                plainView = Toolbar(context)
            } else if (RecyclerView::class.java == FloatingActionButton::class.java) {
                plainView = FloatingActionButton(context)
            } else {
                // Only classes absent from every branch reach FallbackViewFactory. RecyclerView is
                // matched earlier, so this line is not reached for this object.
                plainView = if (RecyclerView::class.java == SwitchCompat::class.java) SwitchCompat(context) else FallbackViewFactory.createView(RecyclerView::class.java, context)
            }
            // The cast matches the branch above, which builds a RecyclerView.
            return plainView as RecyclerView
        }
        val view: View?
        if (RecyclerView::class.java == TextView::class.java) {
            // Framework widgets in this styled list get both defStyleAttr and defStyleRes, while
            // AppCompat widgets get only defStyleAttr.
            view = TextView(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == AppCompatTextView::class.java) {
            view = AppCompatTextView(context, null, defStyleAttr)
        } else if (RecyclerView::class.java == Button::class.java) {
            view = Button(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == ImageView::class.java) {
            view = ImageView(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == AppCompatImageView::class.java) {
            view = AppCompatImageView(context, null, defStyleAttr)
        } else if (RecyclerView::class.java == EditText::class.java) {
            view = EditText(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == AppCompatEditText::class.java) {
            view = AppCompatEditText(context, null, defStyleAttr)
        } else if (RecyclerView::class.java == Spinner::class.java) {
            view = Spinner(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == ImageButton::class.java) {
            view = ImageButton(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == AppCompatImageButton::class.java) {
            view = AppCompatImageButton(context, null, defStyleAttr)
        } else if (RecyclerView::class.java == CheckBox::class.java) {
            view = CheckBox(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == AppCompatCheckBox::class.java) {
            view = AppCompatCheckBox(context, null, defStyleAttr)
        } else if (RecyclerView::class.java == RadioButton::class.java) {
            view = RadioButton(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == AppCompatRadioButton::class.java) {
            view = AppCompatRadioButton(context, null, defStyleAttr)
        } else if (RecyclerView::class.java == CheckedTextView::class.java) {
            view = CheckedTextView(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == AutoCompleteTextView::class.java) {
            view = AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == MultiAutoCompleteTextView::class.java) {
            view = MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == RatingBar::class.java) {
            view = RatingBar(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == AppCompatRatingBar::class.java) {
            view = AppCompatRatingBar(context, null, defStyleAttr)
        } else if (RecyclerView::class.java == SeekBar::class.java) {
            view = SeekBar(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == AppCompatSeekBar::class.java) {
            view = AppCompatSeekBar(context, null, defStyleAttr)
        } else if (RecyclerView::class.java == ProgressBar::class.java) {
            view = ProgressBar(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == Space::class.java) {
            view = Space(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == BrickSlotView::class.java) {
            view = BrickSlotView(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == RecyclerView::class.java) {
            // The styled branch for this object. RecyclerView is built with its three-argument
            // constructor, so a non-zero defStyleRes has no effect. For example, create(ctx, 0,
            // res) yields RecyclerView(ctx, null, 0).
            view = RecyclerView(context, null, defStyleAttr)
        } else if (RecyclerView::class.java == Toolbar::class.java) {
            view = Toolbar(context, null, defStyleAttr)
        } else if (RecyclerView::class.java == View::class.java) {
            view = View(context, null, defStyleAttr, defStyleRes)
        } else if (RecyclerView::class.java == FloatingActionButton::class.java) {
            view = FloatingActionButton(context, null, defStyleAttr)
        } else {
            // Reached only for classes missing from the styled list, which does not happen here.
            view = if (RecyclerView::class.java == SwitchCompat::class.java) SwitchCompat(context, null, defStyleAttr) else FallbackViewFactory.createStyledView(RecyclerView::class.java, context, defStyleAttr, defStyleRes)
        }
        // Throws ClassCastException only if a branch had produced something other than a
        // RecyclerView.
        return view as RecyclerView
    }
}
