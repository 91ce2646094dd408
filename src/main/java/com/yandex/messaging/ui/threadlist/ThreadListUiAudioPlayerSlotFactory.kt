/*
 * Builds the audio player slot view, always a BrickSlotView, through a function object that
 * ThreadListUi calls with a context and two style values. invoke unboxes its Any? arguments and
 * hands them to create. create compares the fixed class BrickSlotView against a list of widget
 * classes and calls the constructor of the first exact match. Only the BrickSlotView branch can
 * match, so the result is BrickSlotView(context) when both styles are 0, and
 * BrickSlotView(context, null, attr, res) otherwise. The object also carries function-reference
 * metadata naming ViewCreation.createView with three parameters.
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
 * FunctionReferenceImpl supplies arity 3 and reflective metadata that points at
 * ViewCreation.createView(Context, Int, Int): View. Function3 lets callers use it as
 * invoke(context, attr, res).
 */
object ThreadListUiAudioPlayerSlotFactory :
    FunctionReferenceImpl(3, ViewCreation::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1),
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * The first argument is cast to Context and the other two to Number before their Int values
     * are taken. invoke(ctx, 0, 0L) works because Long is a Number. A null or wrongly typed
     * argument throws before create runs.
     */
    override fun invoke(context: Any?, defStyleAttr: Any?, defStyleRes: Any?): Any? {
        return create(context as Context, (defStyleAttr as Number).toInt(), (defStyleRes as Number).toInt())
    }

    // Styled constructors are used only when a style attribute or resource is given.
    fun create(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Either value being non-zero selects the styled constructors. create(ctx, 0, 0) skips to
        // the plain list below, while create(ctx, attr, 0) with a non-zero attr stays here.
        // ThreadListUi passes 0 and 0.
        if (defStyleAttr != 0 || defStyleRes != 0) {
            val styledView: View?
            if (BrickSlotView::class.java == TextView::class.java) {
                // Each test uses == on Class objects rather than an assignability check, so a
                // subclass never matches its parent's branch. BrickSlotView matches only its own
                // entry.
                styledView = TextView(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatTextView::class.java) {
                // AppCompat widgets, RecyclerView, Toolbar, FloatingActionButton and SwitchCompat
                // are built with three-argument constructors, so defStyleRes is dropped for them.
                // Framework widgets receive both values.
                styledView = AppCompatTextView(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == Button::class.java) {
                styledView = Button(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == ImageView::class.java) {
                styledView = ImageView(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatImageView::class.java) {
                styledView = AppCompatImageView(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == EditText::class.java) {
                styledView = EditText(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatEditText::class.java) {
                styledView = AppCompatEditText(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == Spinner::class.java) {
                styledView = Spinner(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == ImageButton::class.java) {
                styledView = ImageButton(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatImageButton::class.java) {
                styledView = AppCompatImageButton(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == CheckBox::class.java) {
                styledView = CheckBox(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatCheckBox::class.java) {
                styledView = AppCompatCheckBox(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == RadioButton::class.java) {
                styledView = RadioButton(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatRadioButton::class.java) {
                styledView = AppCompatRadioButton(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
                styledView = CheckedTextView(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) {
                styledView = AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) {
                styledView = MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == RatingBar::class.java) {
                styledView = RatingBar(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatRatingBar::class.java) {
                styledView = AppCompatRatingBar(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == SeekBar::class.java) {
                styledView = SeekBar(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatSeekBar::class.java) {
                styledView = AppCompatSeekBar(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == ProgressBar::class.java) {
                styledView = ProgressBar(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == Space::class.java) {
                styledView = Space(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
                // The branch this object reaches with non-zero styles: the slot view gets both the
                // style attribute and the style resource.
                styledView = BrickSlotView(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                styledView = RecyclerView(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == Toolbar::class.java) {
                styledView = Toolbar(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == View::class.java) {
                styledView = View(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
                styledView = FloatingActionButton(context, null, defStyleAttr)
            } else {
                // Reached only for a class that no branch above lists. BrickSlotView is matched
                // earlier, so this object never gets here.
                styledView = if (BrickSlotView::class.java == SwitchCompat::class.java) SwitchCompat(context, null, defStyleAttr) else FallbackViewFactory.createStyledView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
            }
            // Restates the slot type for callers that cast the result. A branch that built a
            // different class would throw ClassCastException here.
            return styledView as BrickSlotView
        }
        // On the plain path, a framework class and its AppCompat counterpart share one branch that
        // builds the AppCompat widget. For example, TextView gives AppCompatTextView here, whereas
        // the styled path keeps TextView.
        val view: View?
        if (BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java) {
            view = AppCompatTextView(context)
        } else if (BrickSlotView::class.java == Button::class.java) {
            view = Button(context)
        } else if (BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java) {
            view = AppCompatImageView(context)
        } else if (BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java) {
            view = AppCompatEditText(context)
        } else if (BrickSlotView::class.java == Spinner::class.java) {
            view = Spinner(context)
        } else if (BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java) {
            view = AppCompatImageButton(context)
        } else if (BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java) {
            view = AppCompatCheckBox(context)
        } else if (BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java) {
            view = AppCompatRadioButton(context)
        } else if (BrickSlotView::class.java == RadioGroup::class.java) {
            // RadioGroup is listed only on this plain path, so with non-zero styles it would go to
            // the fallback instead.
            view = RadioGroup(context)
        } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
            view = CheckedTextView(context)
        } else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) {
            view = AutoCompleteTextView(context)
        } else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) {
            view = MultiAutoCompleteTextView(context)
        } else if (BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java) {
            view = AppCompatRatingBar(context)
        } else if (BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java) {
            view = AppCompatSeekBar(context)
        } else if (BrickSlotView::class.java == ProgressBar::class.java) {
            view = ProgressBar(context)
        } else if (BrickSlotView::class.java == Space::class.java) {
            view = Space(context)
        } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
            // ThreadListUi's audio player slot comes from this branch, because it passes 0 for
            // both style values.
            view = BrickSlotView(context)
        } else if (BrickSlotView::class.java == RecyclerView::class.java) {
            view = RecyclerView(context)
        } else if (BrickSlotView::class.java == View::class.java) {
            view = View(context)
        } else if (BrickSlotView::class.java == Toolbar::class.java) {
            view = Toolbar(context)
        } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
            view = FloatingActionButton(context)
        } else {
            // Follows the same fallback rule as the styled path, but calls createView with no
            // style arguments.
            view = if (BrickSlotView::class.java == SwitchCompat::class.java) SwitchCompat(context) else FallbackViewFactory.createView(BrickSlotView::class.java, context)
        }
        // The cast can't fail for this object, since the branch above builds a BrickSlotView.
        return view as BrickSlotView
    }
}
