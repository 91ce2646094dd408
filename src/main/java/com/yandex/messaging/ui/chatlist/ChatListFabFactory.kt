/*
 * Builds the floating action button of the chat list screen and exposes that builder as a shared
 * three-argument function. ChatListUi calls INSTANCE.invoke with a theme-wrapped context and 0, 0,
 * and invoke hands both ints to createFabView. That method matches FloatingActionButton against a
 * fixed list of widget classes and constructs the match. It uses one chain when either style value
 * is non-zero and another when both are zero, and routes unlisted classes to FallbackViewFactory.
 * The result is cast to FloatingActionButton and returned as a View.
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
 * A three-argument function reference owned by ViewCreation and naming createView (Context, Int,
 * Int) -> View. Implementing Function3 lets the singleton be invoked like a lambda of that shape.
 */
class ChatListFabFactory : FunctionReferenceImpl(3, ViewCreation::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1), Function3<Context, Int, Int, Any?> {

    /**
     * Returns a FloatingActionButton typed as View. No constructor here gets an attribute set, so
     * the button's look depends only on the context's theme and the two style ids.
     */
    fun createFabView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        val view: View? =
        if (defStyleAttr != 0 || defStyleRes != 0) {
           if (FloatingActionButton::class == TextView::class) {
              TextView(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == AppCompatTextView::class) {
              // AppCompat constructors take no style resource, so on these branches only
              // defStyleAttr is passed on.
              AppCompatTextView(context, null, defStyleAttr)
           } else if (FloatingActionButton::class == Button::class) {
              Button(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == ImageView::class) {
              ImageView(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == AppCompatImageView::class) {
              AppCompatImageView(context, null, defStyleAttr)
           } else if (FloatingActionButton::class == EditText::class) {
              EditText(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == AppCompatEditText::class) {
              AppCompatEditText(context, null, defStyleAttr)
           } else if (FloatingActionButton::class == Spinner::class) {
              Spinner(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == ImageButton::class) {
              ImageButton(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == AppCompatImageButton::class) {
              AppCompatImageButton(context, null, defStyleAttr)
           } else if (FloatingActionButton::class == CheckBox::class) {
              CheckBox(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == AppCompatCheckBox::class) {
              AppCompatCheckBox(context, null, defStyleAttr)
           } else if (FloatingActionButton::class == RadioButton::class) {
              RadioButton(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == AppCompatRadioButton::class) {
              AppCompatRadioButton(context, null, defStyleAttr)
           } else if (FloatingActionButton::class == CheckedTextView::class) {
              CheckedTextView(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == AutoCompleteTextView::class) {
              AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == MultiAutoCompleteTextView::class) {
              MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == RatingBar::class) {
              RatingBar(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == AppCompatRatingBar::class) {
              AppCompatRatingBar(context, null, defStyleAttr)
           } else if (FloatingActionButton::class == SeekBar::class) {
              SeekBar(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == AppCompatSeekBar::class) {
              AppCompatSeekBar(context, null, defStyleAttr)
           } else if (FloatingActionButton::class == ProgressBar::class) {
              ProgressBar(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == Space::class) {
              Space(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == BrickSlotView::class) {
              BrickSlotView(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == RecyclerView::class) {
              RecyclerView(context, null, defStyleAttr)
           } else if (FloatingActionButton::class == Toolbar::class) {
              Toolbar(context, null, defStyleAttr)
           } else if (FloatingActionButton::class == View::class) {
              // FloatingActionButton is a View subclass, but KClass equality ignores subtyping, so
              // this branch does not match. The exact comparison two branches down is the one that
              // does.
              View(context, null, defStyleAttr, defStyleRes)
           } else if (FloatingActionButton::class == FloatingActionButton::class) {
              // The styled chain ends here for this subject. The constructor takes only
              // defStyleAttr, so for (0, r) the button is built with defStyleAttr 0 and r is not
              // used.
              FloatingActionButton(context, null, defStyleAttr)
           } else if (FloatingActionButton::class == SwitchCompat::class) {
              SwitchCompat(context, null, defStyleAttr)
           } else {
              // Classes with no branch on this path, RadioGroup among them, are built through
              // FallbackViewFactory with both style values.
              FallbackViewFactory.createStyledView(FloatingActionButton::class.java, context, defStyleAttr, defStyleRes)
           }
        } else (if (FloatingActionButton::class == TextView::class || FloatingActionButton::class == AppCompatTextView::class) {
           // On the unstyled chain, platform text, image, edit, image-button, check, radio, rating
           // and seek widgets are replaced by their AppCompat forms, starting with TextView here.
           AppCompatTextView(context)
        } else if (FloatingActionButton::class == Button::class) {
           Button(context)
        } else if (FloatingActionButton::class == ImageView::class || FloatingActionButton::class == AppCompatImageView::class) {
           AppCompatImageView(context)
        } else if (FloatingActionButton::class == EditText::class || FloatingActionButton::class == AppCompatEditText::class) {
           AppCompatEditText(context)
        } else if (FloatingActionButton::class == Spinner::class) {
           Spinner(context)
        } else if (FloatingActionButton::class == ImageButton::class || FloatingActionButton::class == AppCompatImageButton::class) {
           AppCompatImageButton(context)
        } else if (FloatingActionButton::class == CheckBox::class || FloatingActionButton::class == AppCompatCheckBox::class) {
           AppCompatCheckBox(context)
        } else if (FloatingActionButton::class == RadioButton::class || FloatingActionButton::class == AppCompatRadioButton::class) {
           AppCompatRadioButton(context)
        } else if (FloatingActionButton::class == RadioGroup::class) {
           RadioGroup(context)
        } else if (FloatingActionButton::class == CheckedTextView::class) {
           CheckedTextView(context)
        } else if (FloatingActionButton::class == AutoCompleteTextView::class) {
           AutoCompleteTextView(context)
        } else if (FloatingActionButton::class == MultiAutoCompleteTextView::class) {
           MultiAutoCompleteTextView(context)
        } else if (FloatingActionButton::class == RatingBar::class || FloatingActionButton::class == AppCompatRatingBar::class) {
           AppCompatRatingBar(context)
        } else if (FloatingActionButton::class == SeekBar::class || FloatingActionButton::class == AppCompatSeekBar::class) {
           AppCompatSeekBar(context)
        } else if (FloatingActionButton::class == ProgressBar::class) {
           ProgressBar(context)
        } else if (FloatingActionButton::class == Space::class) {
           Space(context)
        } else if (FloatingActionButton::class == BrickSlotView::class) {
           BrickSlotView(context)
        } else if (FloatingActionButton::class == RecyclerView::class) {
           RecyclerView(context)
        } else if (FloatingActionButton::class == View::class) {
           View(context)
        } else if (FloatingActionButton::class == Toolbar::class) {
           Toolbar(context)
        } else if (FloatingActionButton::class == FloatingActionButton::class) {
           // Taken when both style values are zero, as ChatListUi passes them, and yields
           // FloatingActionButton(context) with the library's own default style.
           FloatingActionButton(context)
        } else if (FloatingActionButton::class == SwitchCompat::class) {
           SwitchCompat(context)
        } else {
           // FallbackViewFactory is reached here with only the class and the context; no style
           // values are handed over on this chain.
           FallbackViewFactory.createView(FloatingActionButton::class.java, context)
        })

       // The runtime cast throws ClassCastException if the built view is not a
       // FloatingActionButton. ChatListUi performs the same cast before setting the icon, tints
       // and content description.
       return view as FloatingActionButton
    }

    /**
     * Function3 entry point. The first int is forwarded as defStyleAttr and the second as
     * defStyleRes, in that order.
     */
    override fun invoke(context: Context, i: Int, i2: Int): View {
       return createFabView(context, i, i2)
    }

    companion object {
        @JvmField
        val INSTANCE = ChatListFabFactory()
    }
}
