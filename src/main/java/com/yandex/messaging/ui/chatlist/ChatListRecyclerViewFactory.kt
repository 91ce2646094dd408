/*
 * Builds the RecyclerView that lists chats and exposes that builder as a shared three-argument
 * function. ChatListUi calls INSTANCE.invoke with a theme-wrapped context and 0, 0, and invoke
 * forwards to createRecyclerView. That method compares RecyclerView against a fixed list of widget
 * classes and constructs the matching one. It uses a chain that carries the style values when
 * either is non-zero, and a plain-constructor chain when both are zero. Classes without a branch
 * go to FallbackViewFactory, and the view is cast to RecyclerView and returned typed as View.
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
 * Function reference of arity three with ViewCreation as owner and createView (Context, Int, Int)
 * -> View as target. Function3 lets the instance be invoked as a lambda.
 */
class ChatListRecyclerViewFactory : FunctionReferenceImpl(3, ViewCreation::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1), Function3<Context, Int, Int, Any?> {

    /**
     * Returns a RecyclerView typed as View. No branch passes an attribute set, so only the theme
     * and the two style ids can style it.
     */
    fun createRecyclerView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        val view: View? =
        if (defStyleAttr != 0 || defStyleRes != 0) {
           if (RecyclerView::class == TextView::class) {
              TextView(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == AppCompatTextView::class) {
              // AppCompat widgets here get only defStyleAttr through their three-argument
              // constructors; defStyleRes is not passed.
              AppCompatTextView(context, null, defStyleAttr)
           } else if (RecyclerView::class == Button::class) {
              Button(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == ImageView::class) {
              ImageView(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == AppCompatImageView::class) {
              AppCompatImageView(context, null, defStyleAttr)
           } else if (RecyclerView::class == EditText::class) {
              EditText(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == AppCompatEditText::class) {
              AppCompatEditText(context, null, defStyleAttr)
           } else if (RecyclerView::class == Spinner::class) {
              Spinner(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == ImageButton::class) {
              ImageButton(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == AppCompatImageButton::class) {
              AppCompatImageButton(context, null, defStyleAttr)
           } else if (RecyclerView::class == CheckBox::class) {
              CheckBox(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == AppCompatCheckBox::class) {
              AppCompatCheckBox(context, null, defStyleAttr)
           } else if (RecyclerView::class == RadioButton::class) {
              RadioButton(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == AppCompatRadioButton::class) {
              AppCompatRadioButton(context, null, defStyleAttr)
           } else if (RecyclerView::class == CheckedTextView::class) {
              CheckedTextView(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == AutoCompleteTextView::class) {
              AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == MultiAutoCompleteTextView::class) {
              MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == RatingBar::class) {
              RatingBar(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == AppCompatRatingBar::class) {
              AppCompatRatingBar(context, null, defStyleAttr)
           } else if (RecyclerView::class == SeekBar::class) {
              SeekBar(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == AppCompatSeekBar::class) {
              AppCompatSeekBar(context, null, defStyleAttr)
           } else if (RecyclerView::class == ProgressBar::class) {
              ProgressBar(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == Space::class) {
              Space(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == BrickSlotView::class) {
              BrickSlotView(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == RecyclerView::class) {
              // The styled chain's match for this subject. RecyclerView's constructor takes only
              // defStyleAttr, so for (0, r) the list is built with defStyleAttr 0 and r is not
              // used.
              RecyclerView(context, null, defStyleAttr)
           } else if (RecyclerView::class == Toolbar::class) {
              Toolbar(context, null, defStyleAttr)
           } else if (RecyclerView::class == View::class) {
              // RecyclerView extends View, yet KClass equality does not consider subtypes. This
              // branch therefore does not match, and the RecyclerView branch above already has.
              View(context, null, defStyleAttr, defStyleRes)
           } else if (RecyclerView::class == FloatingActionButton::class) {
              FloatingActionButton(context, null, defStyleAttr)
           } else if (RecyclerView::class == SwitchCompat::class) {
              SwitchCompat(context, null, defStyleAttr)
           } else {
              // Classes with no branch on this path, RadioGroup among them, are built through
              // FallbackViewFactory with both style values.
              FallbackViewFactory.createStyledView(RecyclerView::class.java, context, defStyleAttr, defStyleRes)
           }
        } else (if (RecyclerView::class == TextView::class || RecyclerView::class == AppCompatTextView::class) {
           // On the plain chain, TextView and AppCompatTextView both yield AppCompatTextView, and
           // further down other platform widgets are paired with their AppCompat forms.
           AppCompatTextView(context)
        } else if (RecyclerView::class == Button::class) {
           Button(context)
        } else if (RecyclerView::class == ImageView::class || RecyclerView::class == AppCompatImageView::class) {
           AppCompatImageView(context)
        } else if (RecyclerView::class == EditText::class || RecyclerView::class == AppCompatEditText::class) {
           AppCompatEditText(context)
        } else if (RecyclerView::class == Spinner::class) {
           Spinner(context)
        } else if (RecyclerView::class == ImageButton::class || RecyclerView::class == AppCompatImageButton::class) {
           AppCompatImageButton(context)
        } else if (RecyclerView::class == CheckBox::class || RecyclerView::class == AppCompatCheckBox::class) {
           AppCompatCheckBox(context)
        } else if (RecyclerView::class == RadioButton::class || RecyclerView::class == AppCompatRadioButton::class) {
           AppCompatRadioButton(context)
        } else if (RecyclerView::class == RadioGroup::class) {
           RadioGroup(context)
        } else if (RecyclerView::class == CheckedTextView::class) {
           CheckedTextView(context)
        } else if (RecyclerView::class == AutoCompleteTextView::class) {
           AutoCompleteTextView(context)
        } else if (RecyclerView::class == MultiAutoCompleteTextView::class) {
           MultiAutoCompleteTextView(context)
        } else if (RecyclerView::class == RatingBar::class || RecyclerView::class == AppCompatRatingBar::class) {
           AppCompatRatingBar(context)
        } else if (RecyclerView::class == SeekBar::class || RecyclerView::class == AppCompatSeekBar::class) {
           AppCompatSeekBar(context)
        } else if (RecyclerView::class == ProgressBar::class) {
           ProgressBar(context)
        } else if (RecyclerView::class == Space::class) {
           Space(context)
        } else if (RecyclerView::class == BrickSlotView::class) {
           BrickSlotView(context)
        } else if (RecyclerView::class == RecyclerView::class) {
           // Reached for the 0, 0 call from ChatListUi; the list is created with
           // RecyclerView(context).
           RecyclerView(context)
        } else if (RecyclerView::class == View::class) {
           View(context)
        } else if (RecyclerView::class == Toolbar::class) {
           Toolbar(context)
        } else if (RecyclerView::class == FloatingActionButton::class) {
           FloatingActionButton(context)
        } else if (RecyclerView::class == SwitchCompat::class) {
           SwitchCompat(context)
        } else {
           // The plain-chain fallback passes only the class and the context to
           // FallbackViewFactory.
           FallbackViewFactory.createView(RecyclerView::class.java, context)
        })

       // Throws ClassCastException if the built view is not a RecyclerView. ChatListUi repeats
       // this cast before setting the animator, fixed size, scroll listener and decoration.
       return view as RecyclerView
    }

    /**
     * Function3 entry point, forwarding i as defStyleAttr and i2 as defStyleRes to
     * createRecyclerView.
     */
    override fun invoke(context: Context, i: Int, i2: Int): View {
       return createRecyclerView(context, i, i2)
    }

    companion object {
        @JvmField
        val INSTANCE = ChatListRecyclerViewFactory()
    }
}
