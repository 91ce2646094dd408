/*
 * Builds a BrickSlotView from a context and two integer style arguments, exposed as a
 * three-argument function object so callers can use it as a view factory. createView10 chooses
 * between two if-else chains by class: a styled chain when either integer is nonzero and an
 * unstyled chain when both are zero. Both chains compare a fixed class value against a list of
 * widget classes and hand anything unmatched to FallbackViewFactory. invoke unpacks untyped
 * arguments and forwards them to createView10, so every call goes through that single method.
 */
package com.yandex.messaging.ui.timeline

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
 * Reference to the generic `createView` factory, specialised for [BrickSlotView].
 * Without a style it prefers the AppCompat variants; with a style it passes it to the view constructor.
 */
object BrickSlotViewCreator : FunctionReferenceImpl(
    3,
    ViewCreation::class.java,
    "createView",
    "createView(Landroid/content/Context;II)Landroid/view/View;",
    1
), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns the view built for viewClass, cast to BrickSlotView. With attrs and defStyle both 0
     * the constructor gets only the context; otherwise each integer is passed straight through to
     * the constructor along with a null attribute set.
     */
    fun createView10(context: Context, attrs: Int, defStyle: Int): View {
        // The class is fixed here, so both chains below resolve to their BrickSlotView branch: for
        // example, createView10(ctx, 0, 0) yields BrickSlotView(ctx), and createView10(ctx, 5, 0)
        // yields BrickSlotView(ctx, null, 5, 0).
        val viewClass: Class<*> = BrickSlotView::class.java
        // A single nonzero value is enough to take the styled path; both must be 0 for the
        // context-only constructors further down.
        if (attrs != 0 || defStyle != 0) {
            return (if (viewClass == TextView::class.java) {
                TextView(context, null, attrs, defStyle)
            } else if (viewClass == AppCompatTextView::class.java) {
                AppCompatTextView(context, null, attrs)
            } else if (viewClass == Button::class.java) {
                Button(context, null, attrs, defStyle)
            } else if (viewClass == ImageView::class.java) {
                ImageView(context, null, attrs, defStyle)
            } else if (viewClass == AppCompatImageView::class.java) {
                AppCompatImageView(context, null, attrs)
            } else if (viewClass == EditText::class.java) {
                EditText(context, null, attrs, defStyle)
            } else if (viewClass == AppCompatEditText::class.java) {
                AppCompatEditText(context, null, attrs)
            } else if (viewClass == Spinner::class.java) {
                Spinner(context, null, attrs, defStyle)
            } else if (viewClass == ImageButton::class.java) {
                ImageButton(context, null, attrs, defStyle)
            } else if (viewClass == AppCompatImageButton::class.java) {
                AppCompatImageButton(context, null, attrs)
            } else if (viewClass == CheckBox::class.java) {
                CheckBox(context, null, attrs, defStyle)
            } else if (viewClass == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(context, null, attrs)
            } else if (viewClass == RadioButton::class.java) {
                RadioButton(context, null, attrs, defStyle)
            } else if (viewClass == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(context, null, attrs)
            } else if (viewClass == CheckedTextView::class.java) {
                CheckedTextView(context, null, attrs, defStyle)
            } else if (viewClass == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context, null, attrs, defStyle)
            } else if (viewClass == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context, null, attrs, defStyle)
            } else if (viewClass == RatingBar::class.java) {
                RatingBar(context, null, attrs, defStyle)
            } else if (viewClass == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(context, null, attrs)
            } else if (viewClass == SeekBar::class.java) {
                SeekBar(context, null, attrs, defStyle)
            } else if (viewClass == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context, null, attrs)
            } else if (viewClass == ProgressBar::class.java) {
                ProgressBar(context, null, attrs, defStyle)
            } else if (viewClass == Space::class.java) {
                Space(context, null, attrs, defStyle)
            } else if (viewClass == BrickSlotView::class.java) {
                // The four-argument constructor forwards both style values, so a nonzero defStyle
                // reaches BrickSlotView even when attrs is 0.
                BrickSlotView(context, null, attrs, defStyle)
            } else if (viewClass == RecyclerView::class.java) {
                // RecyclerView, Toolbar, FloatingActionButton and SwitchCompat are built with
                // three arguments, so defStyle is dropped for them as for the AppCompat widgets.
                RecyclerView(context, null, attrs)
            } else if (viewClass == Toolbar::class.java) {
                Toolbar(context, null, attrs)
            } else if (viewClass == View::class.java) {
                View(context, null, attrs, defStyle)
            } else if (viewClass == FloatingActionButton::class.java) {
                FloatingActionButton(context, null, attrs)
            } else if (viewClass == SwitchCompat::class.java) {
                SwitchCompat(context, null, attrs)
            } else {
                // Classes outside the list go to the fallback factory, which receives both style
                // values together with the class to build.
                FallbackViewFactory.createStyledView(BrickSlotView::class.java, context, attrs, defStyle)
            }) as BrickSlotView
        }
        // Unstyled path: where an AppCompat subclass exists it is preferred. For example, a
        // TextView or AppCompatTextView request both give AppCompatTextView, and RatingBar gives
        // AppCompatRatingBar.
        return (if (viewClass == TextView::class.java || viewClass == AppCompatTextView::class.java) {
            AppCompatTextView(context)
        } else if (viewClass == Button::class.java) {
            Button(context)
        } else if (viewClass == ImageView::class.java || viewClass == AppCompatImageView::class.java) {
            AppCompatImageView(context)
        } else if (viewClass == EditText::class.java || viewClass == AppCompatEditText::class.java) {
            AppCompatEditText(context)
        } else if (viewClass == Spinner::class.java) {
            Spinner(context)
        } else if (viewClass == ImageButton::class.java || viewClass == AppCompatImageButton::class.java) {
            AppCompatImageButton(context)
        } else if (viewClass == CheckBox::class.java || viewClass == AppCompatCheckBox::class.java) {
            AppCompatCheckBox(context)
        } else if (viewClass == RadioButton::class.java || viewClass == AppCompatRadioButton::class.java) {
            AppCompatRadioButton(context)
        } else if (viewClass == RadioGroup::class.java) {
            // RadioGroup is matched only on the unstyled path; with nonzero style values it would
            // reach the styled fallback instead.
            RadioGroup(context)
        } else if (viewClass == CheckedTextView::class.java) {
            CheckedTextView(context)
        } else if (viewClass == AutoCompleteTextView::class.java) {
            AutoCompleteTextView(context)
        } else if (viewClass == MultiAutoCompleteTextView::class.java) {
            MultiAutoCompleteTextView(context)
        } else if (viewClass == RatingBar::class.java || viewClass == AppCompatRatingBar::class.java) {
            AppCompatRatingBar(context)
        } else if (viewClass == SeekBar::class.java || viewClass == AppCompatSeekBar::class.java) {
            AppCompatSeekBar(context)
        } else if (viewClass == ProgressBar::class.java) {
            ProgressBar(context)
        } else if (viewClass == Space::class.java) {
            Space(context)
        } else if (viewClass == BrickSlotView::class.java) {
            // This is the branch taken on the unstyled path, for example when the toolbar calls
            // with 0 and 0.
            BrickSlotView(context)
        } else if (viewClass == RecyclerView::class.java) {
            RecyclerView(context)
        } else if (viewClass == View::class.java) {
            View(context)
        } else if (viewClass == Toolbar::class.java) {
            Toolbar(context)
        } else if (viewClass == FloatingActionButton::class.java) {
            FloatingActionButton(context)
        } else if (viewClass == SwitchCompat::class.java) {
            SwitchCompat(context)
        } else {
            // Unmatched classes on the unstyled path go to the fallback factory with only the
            // class and context.
            FallbackViewFactory.createView(BrickSlotView::class.java, context)
        }) as BrickSlotView
    }

    /**
     * Each argument is cast before forwarding, so a null or wrongly typed argument throws instead
     * of returning a view; the arity of 3 given to the superclass matches these three parameters.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return createView10(p1 as Context, p2 as Int, p3 as Int)
    }
}
