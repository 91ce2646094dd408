/*
 * Builds the view for the chat list's toolbar slot and exposes that builder as a shared
 * three-argument function. ChatListUi calls INSTANCE.invoke with a theme-wrapped context and 0, 0,
 * wraps the result in BrickSlotWrapper and pins it to the top of the layout. invoke forwards to
 * createBrickSlotView, which matches BrickSlotView against a fixed list of widget classes. It uses
 * one chain when a style value is non-zero and another when both are zero. Unlisted classes go to
 * FallbackViewFactory, and the result is cast to BrickSlotView before it is returned.
 */
package com.yandex.messaging.ui.chatlist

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
 * Arity-three function reference naming ViewCreation.createView with signature (Context, Int, Int)
 * -> View. Because it implements Function3, the object itself can be called like such a lambda.
 */
class ChatListToolbarSlotFactory : FunctionReferenceImpl(3, ViewCreation::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1), Function3<Context, Int, Int, Any?> {

    /**
     * Gives back a BrickSlotView under the View type. Attribute sets are null throughout, so only
     * the context's theme and the two ids affect styling.
     */
    fun createBrickSlotView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        val view: View? =
        if (defStyleAttr != 0 || defStyleRes != 0) {
           if (BrickSlotView::class == TextView::class) {
              TextView(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == AppCompatTextView::class) {
              // AppCompat, RecyclerView, Toolbar, FloatingActionButton and SwitchCompat branches
              // use three-argument constructors, so defStyleRes does not reach those widgets.
              AppCompatTextView(context, null, defStyleAttr)
           } else if (BrickSlotView::class == Button::class) {
              Button(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == ImageView::class) {
              ImageView(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == AppCompatImageView::class) {
              AppCompatImageView(context, null, defStyleAttr)
           } else if (BrickSlotView::class == EditText::class) {
              EditText(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == AppCompatEditText::class) {
              AppCompatEditText(context, null, defStyleAttr)
           } else if (BrickSlotView::class == Spinner::class) {
              Spinner(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == ImageButton::class) {
              ImageButton(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == AppCompatImageButton::class) {
              AppCompatImageButton(context, null, defStyleAttr)
           } else if (BrickSlotView::class == CheckBox::class) {
              CheckBox(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == AppCompatCheckBox::class) {
              AppCompatCheckBox(context, null, defStyleAttr)
           } else if (BrickSlotView::class == RadioButton::class) {
              RadioButton(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == AppCompatRadioButton::class) {
              AppCompatRadioButton(context, null, defStyleAttr)
           } else if (BrickSlotView::class == CheckedTextView::class) {
              CheckedTextView(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == AutoCompleteTextView::class) {
              AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == MultiAutoCompleteTextView::class) {
              MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == RatingBar::class) {
              RatingBar(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == AppCompatRatingBar::class) {
              AppCompatRatingBar(context, null, defStyleAttr)
           } else if (BrickSlotView::class == SeekBar::class) {
              SeekBar(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == AppCompatSeekBar::class) {
              AppCompatSeekBar(context, null, defStyleAttr)
           } else if (BrickSlotView::class == ProgressBar::class) {
              ProgressBar(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == Space::class) {
              Space(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == BrickSlotView::class) {
              // Exact KClass equality makes this the styled chain's match for BrickSlotView. Both
              // style ids reach the constructor.
              BrickSlotView(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == RecyclerView::class) {
              RecyclerView(context, null, defStyleAttr)
           } else if (BrickSlotView::class == Toolbar::class) {
              Toolbar(context, null, defStyleAttr)
           } else if (BrickSlotView::class == View::class) {
              View(context, null, defStyleAttr, defStyleRes)
           } else if (BrickSlotView::class == FloatingActionButton::class) {
              FloatingActionButton(context, null, defStyleAttr)
           } else if (BrickSlotView::class == SwitchCompat::class) {
              SwitchCompat(context, null, defStyleAttr)
           } else {
              // Classes with no branch on this path, RadioGroup among them, are built through
              // FallbackViewFactory with both style values.
              FallbackViewFactory.createStyledView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
           }
        } else (if (BrickSlotView::class == TextView::class || BrickSlotView::class == AppCompatTextView::class) {
           // When no style is given, TextView and AppCompatTextView are both built as
           // AppCompatTextView, and the following branches pair the other platform widgets with
           // their AppCompat forms likewise.
           AppCompatTextView(context)
        } else if (BrickSlotView::class == Button::class) {
           Button(context)
        } else if (BrickSlotView::class == ImageView::class || BrickSlotView::class == AppCompatImageView::class) {
           AppCompatImageView(context)
        } else if (BrickSlotView::class == EditText::class || BrickSlotView::class == AppCompatEditText::class) {
           AppCompatEditText(context)
        } else if (BrickSlotView::class == Spinner::class) {
           Spinner(context)
        } else if (BrickSlotView::class == ImageButton::class || BrickSlotView::class == AppCompatImageButton::class) {
           AppCompatImageButton(context)
        } else if (BrickSlotView::class == CheckBox::class || BrickSlotView::class == AppCompatCheckBox::class) {
           AppCompatCheckBox(context)
        } else if (BrickSlotView::class == RadioButton::class || BrickSlotView::class == AppCompatRadioButton::class) {
           AppCompatRadioButton(context)
        } else if (BrickSlotView::class == RadioGroup::class) {
           RadioGroup(context)
        } else if (BrickSlotView::class == CheckedTextView::class) {
           CheckedTextView(context)
        } else if (BrickSlotView::class == AutoCompleteTextView::class) {
           AutoCompleteTextView(context)
        } else if (BrickSlotView::class == MultiAutoCompleteTextView::class) {
           MultiAutoCompleteTextView(context)
        } else if (BrickSlotView::class == RatingBar::class || BrickSlotView::class == AppCompatRatingBar::class) {
           AppCompatRatingBar(context)
        } else if (BrickSlotView::class == SeekBar::class || BrickSlotView::class == AppCompatSeekBar::class) {
           AppCompatSeekBar(context)
        } else if (BrickSlotView::class == ProgressBar::class) {
           ProgressBar(context)
        } else if (BrickSlotView::class == Space::class) {
           Space(context)
        } else if (BrickSlotView::class == BrickSlotView::class) {
           // Used for ChatListUi's 0, 0 call, which yields BrickSlotView(context).
           BrickSlotView(context)
        } else if (BrickSlotView::class == RecyclerView::class) {
           RecyclerView(context)
        } else if (BrickSlotView::class == View::class) {
           View(context)
        } else if (BrickSlotView::class == Toolbar::class) {
           Toolbar(context)
        } else if (BrickSlotView::class == FloatingActionButton::class) {
           FloatingActionButton(context)
        } else if (BrickSlotView::class == SwitchCompat::class) {
           SwitchCompat(context)
        } else {
           // Fallback without style ids: FallbackViewFactory gets just the class and the context.
           FallbackViewFactory.createView(BrickSlotView::class.java, context)
        })

       // Throws ClassCastException unless the built view is a BrickSlotView. ChatListUi casts the
       // result again before building the toolbar slot's BrickSlotWrapper.
       return view as BrickSlotView
    }

    /**
     * Function3 entry point. The two ints arrive as i and i2 and become defStyleAttr and
     * defStyleRes in that order.
     */
    override fun invoke(context: Context, i: Int, i2: Int): View {
       return createBrickSlotView(context, i, i2)
    }

    companion object {
        @JvmField
        val INSTANCE = ChatListToolbarSlotFactory()
    }
}
