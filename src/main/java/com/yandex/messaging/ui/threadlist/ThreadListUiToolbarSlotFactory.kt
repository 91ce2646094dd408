/*
 * Builds the toolbar slot view, always a BrickSlotView, through a function object that
 * ThreadListUi calls with a context and two style values. invoke unboxes the Any? arguments and
 * forwards them to create. create picks styled or plain constructors by whether either style value
 * is non-zero. It then compares BrickSlotView with a fixed list of widget classes by exact
 * equality and builds the first match. Only the BrickSlotView entry can match, so the result is
 * BrickSlotView(context) or BrickSlotView(context, null, attr, res). Function-reference metadata
 * on the object names ViewCreation.createView with three parameters.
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
 * FunctionReferenceImpl supplies arity 3 and metadata pointing at ViewCreation.createView(Context,
 * Int, Int): View, and Function3 exposes the matching invoke.
 */
object ThreadListUiToolbarSlotFactory :
    FunctionReferenceImpl(3, ViewCreation::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1),
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each argument is cast before use: the context to Context, and the two style values to Number
     * and then to Int. This means invoke(ctx, 0, 0L) works too. Null or mistyped arguments throw
     * before create runs.
     */
    override fun invoke(context: Any?, defStyleAttr: Any?, defStyleRes: Any?): Any? {
        return create(context as Context, (defStyleAttr as Number).toInt(), (defStyleRes as Number).toInt())
    }

    // Styled constructors are used only when a style attribute or resource is given.
    fun create(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // A non-zero attribute or resource takes the styled list. With ThreadListUi's values of 0
        // and 0, control skips to the plain list below.
        if (defStyleAttr != 0 || defStyleRes != 0) {
            val styledView: View?
            if (BrickSlotView::class.java == TextView::class.java) {
                // Branches are tested in order with == on Class objects. No other widget class
                // equals BrickSlotView, so every test before the BrickSlotView entry fails.
                styledView = TextView(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatTextView::class.java) {
                // The AppCompat constructors used in this list take only a style attribute, so
                // defStyleRes is ignored for those classes. The same holds for RecyclerView,
                // Toolbar, FloatingActionButton and SwitchCompat below.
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
                // The styled branch for this object: BrickSlotView receives both defStyleAttr and
                // defStyleRes. For example, create(ctx, attr, res) yields BrickSlotView(ctx, null,
                // attr, res).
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
                // Used only when no entry matches, which can't happen for BrickSlotView because
                // its own entry comes first.
                styledView = if (BrickSlotView::class.java == SwitchCompat::class.java) SwitchCompat(context, null, defStyleAttr) else FallbackViewFactory.createStyledView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
            }
            // The cast matches what the BrickSlotView branch builds. A branch producing another
            // class would throw here.
            return styledView as BrickSlotView
        }
        // In the plain list each framework class and its AppCompat twin map to the AppCompat
        // widget, so ImageView and AppCompatImageView both give AppCompatImageView.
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
            // RadioGroup is listed only here, so a styled request for it would reach the fallback
            // instead.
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
            // The branch ThreadListUi's toolbar slot comes from, because both style values it
            // passes are 0.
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
            // Fallback without style values, reached only when no entry above matches.
            view = if (BrickSlotView::class.java == SwitchCompat::class.java) SwitchCompat(context) else FallbackViewFactory.createView(BrickSlotView::class.java, context)
        }
        // The cast can't fail for this object, since the branch reached builds a BrickSlotView.
        return view as BrickSlotView
    }
}
