/*
 * Creates the TextView used for takePhotoButton. The ui calls the untyped three-argument invoke,
 * which casts its arguments and forwards them to the typed invoke. That method matches a fixed
 * viewClass of TextView against one of two class tables. The result is an AppCompatTextView when
 * both style values are 0, and a plain TextView built with those styles otherwise. The class also
 * extends FunctionReferenceImpl with arity 3, naming ViewCreators.createView(Context, int, int) as
 * its target, and its companion holds the shared instance the ui passes in.
 */
package com.yandex.messaging.attachments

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
import com.yandex.dsl.views.ViewFactory
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.ThemedRatingBar
import unnamed.ThemedSeekBar
import unnamed.ThemedSwitch
import unnamed.ThreeArgFunction
import unnamed.ViewCreators

// Creates a TextView, using the default style only when no style attribute or resource is given.
class TextViewFactory1_1 : FunctionReferenceImpl(
    3,
    ViewCreators::class.java,
    "createView",
    "createView(Landroid/content/Context;II)Landroid/view/View;",
    1
), ThreeArgFunction {

    /**
     * Typed entry point: builds a view in context with a theme attribute and a style resource,
     * where 0 for both means no style, and returns it as a TextView.
     */
    fun invoke( context:Context,  defStyleAttr:Int,  defStyleRes:Int): View {
        // Both tables are keyed on this class, so with TextView the first case of each table
        // decides the result: invoke(ctx, 0, 0) gives AppCompatTextView, and invoke(ctx, attr, 0)
        // with attr nonzero gives TextView.
        val viewClass: Class<*> = TextView::class.java
        // The plain table is used only when both values are 0; (attr, 0) and (0, res) both take
        // the styled table.
        val view: View? = if(defStyleAttr == 0 && defStyleRes==0)
        // Cases compare Class objects with equals, not instanceof, so a TextView subclass passed
        // here would match no case and fall to else.
        when(viewClass) {
            // Unstyled TextView requests are upgraded to AppCompatTextView, and because that is a
            // TextView subclass the final cast still holds.
            TextView::class.java, AppCompatTextView::class.java ->{
                AppCompatTextView(context)
            }
            Button::class.java ->{
                Button(context)
            }
            ImageView::class.java, AppCompatImageView::class.java ->{
                AppCompatImageView(context)
            }
            EditText::class.java, AppCompatEditText::class.java ->{
                AppCompatEditText(context)
            }
            Spinner::class.java ->{
                Spinner(context)
            }
            ImageButton::class.java, AppCompatImageButton::class.java ->{
                AppCompatImageButton(context)
            }
            CheckBox::class.java, AppCompatCheckBox::class.java ->{
                AppCompatCheckBox(context)
            }
            RadioButton::class.java, AppCompatRadioButton::class.java ->{
                AppCompatRadioButton(context)
            }
            RadioGroup::class.java ->{
                RadioGroup(context)
            }
            CheckedTextView::class.java ->{
                CheckedTextView(context)
            }
            AutoCompleteTextView::class.java ->{
                AutoCompleteTextView(context)
            }
            MultiAutoCompleteTextView::class.java ->{
                MultiAutoCompleteTextView(context)
            }
            // In the plain table, platform rating bars map to ThemedRatingBar, while the styled
            // table keeps RatingBar and ThemedRatingBar apart.
            RatingBar::class.java, ThemedRatingBar::class.java ->{
                ThemedRatingBar(context)
            }
            SeekBar::class.java, ThemedSeekBar::class.java ->{
                ThemedSeekBar(context)
            }
            ProgressBar::class.java ->{
                ProgressBar(context)
            }
            Space::class.java ->{
                Space(context)
            }
            BrickSlotView::class.java ->{
                BrickSlotView(context)
            }
            RecyclerView::class.java ->{
                RecyclerView(context)
            }
            View::class.java ->{
                View(context)
            }
            Toolbar::class.java ->{
                Toolbar(context)
            }
            FloatingActionButton::class.java ->{
                FloatingActionButton(context)
            }
            // SwitchCompat is served by ThemedSwitch in both tables.
            SwitchCompat::class.java ->{
                ThemedSwitch(context)
            }
            else -> {
                // Unlisted classes go to the shared ViewFactory, with TextView::class.java as the
                // class to build.
                ViewFactory.instance.createPlain(TextView::class.java, context)
            }
        }else
        when(viewClass) {
            // Styled table: platform classes use the four-argument constructor with null
            // attributes, so only the theme attribute and the style resource shape the view.
            TextView::class.java ->{
                // The framework reads defStyleRes only when defStyleAttr is 0 or not set in the
                // theme; for example, (0, res) styles the view from res alone.
                TextView(context, null, defStyleAttr, defStyleRes)
            }
            AppCompatTextView::class.java ->{
                // AppCompat, Themed, RecyclerView, Toolbar and FloatingActionButton constructors
                // here take three arguments, so defStyleRes is dropped and a (0, res) request for
                // them builds with no style.
                AppCompatTextView(context, null, defStyleAttr)
            }
            Button::class.java ->{
                Button(context, null, defStyleAttr, defStyleRes)
            }
            ImageView::class.java ->{
                ImageView(context, null, defStyleAttr, defStyleRes)
            }
            AppCompatImageView::class.java ->{
                AppCompatImageView(context, null, defStyleAttr)
            }
            EditText::class.java ->{
                EditText(context, null, defStyleAttr, defStyleRes)
            }
            AppCompatEditText::class.java ->{
                AppCompatEditText(context, null, defStyleAttr)
            }
            Spinner::class.java ->{
                Spinner(context, null, defStyleAttr, defStyleRes)
            }
            ImageButton::class.java ->{
                ImageButton(context, null, defStyleAttr, defStyleRes)
            }
            AppCompatImageButton::class.java ->{
                AppCompatImageButton(context, null, defStyleAttr)
            }
            CheckBox::class.java ->{
                CheckBox(context, null, defStyleAttr, defStyleRes)
            }
            AppCompatCheckBox::class.java ->{
                AppCompatCheckBox(context, null, defStyleAttr)
            }
            RadioButton::class.java ->{
                RadioButton(context, null, defStyleAttr, defStyleRes)
            }
            AppCompatRadioButton::class.java ->{
                AppCompatRadioButton(context, null, defStyleAttr)
            }
            CheckedTextView::class.java ->{
                CheckedTextView(context, null, defStyleAttr, defStyleRes)
            }
            AutoCompleteTextView::class.java ->{
                AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            }
            MultiAutoCompleteTextView::class.java ->{
                MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            }
            RatingBar::class.java ->{
                RatingBar(context, null, defStyleAttr, defStyleRes)
            }
            ThemedRatingBar::class.java ->{
                ThemedRatingBar(context, null, defStyleAttr)
            }
            SeekBar::class.java ->{
                SeekBar(context, null, defStyleAttr, defStyleRes)
            }
            ThemedSeekBar::class.java ->{
                ThemedSeekBar(context, null, defStyleAttr)
            }
            ProgressBar::class.java ->{
                ProgressBar(context, null, defStyleAttr, defStyleRes)
            }
            Space::class.java ->{
                Space(context, null, defStyleAttr, defStyleRes)
            }
            BrickSlotView::class.java ->{
                BrickSlotView(context, null, defStyleAttr, defStyleRes)
            }
            RecyclerView::class.java ->{
                RecyclerView(context, null, defStyleAttr)
            }
            Toolbar::class.java ->{
                Toolbar(context, null, defStyleAttr)
            }
            View::class.java ->{
                View(context, null, defStyleAttr, defStyleRes)
            }
            FloatingActionButton::class.java ->{
                FloatingActionButton(context, null, defStyleAttr)
            }
            SwitchCompat::class.java ->{
                ThemedSwitch(context, null, defStyleAttr)
            }
            else -> {
                // Unlisted classes go to ViewFactory together with both style values.
                ViewFactory.instance.createStyled(TextView::class.java, context, defStyleAttr, defStyleRes)
            }
        }
        // The cast throws if the chosen branch returned null or something other than a TextView.
        return view as TextView
    }

    /**
     * Untyped ThreeArgFunction entry used by the ui: o must be a Context and o1 and o2 must be
     * Numbers, or the casts throw. toInt truncates, so 2.9 becomes 2, and the Long 4294967297
     * keeps its low 32 bits and becomes 1.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        return invoke(o as Context, (o1 as Number).toInt(), (o2 as Number).toInt())
    }

    companion object {
        @JvmField
        val instance = TextViewFactory1_1()
    }
}
