/*
 * Builds the card form's inputs in code, not from a layout. inflate takes the inflater's context
 * and makes three numeric EditTexts. It stacks them in a vertical LinearLayout and attaches that
 * root to the parent before it returns the binding holding all four views.
 */
package unnamed

import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

/**
 * The card form's view binding: the number, expiry (MM/YY) and CVN inputs in one row of views,
 * added to the form's view by inflate.
 */
class CardInputViewBinding private constructor(
    val root: LinearLayout,
    val cardNumberInput: EditText,
    val expirationDateInput: EditText,
    val cvnInput: EditText,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CardInputViewBinding {
            val context = inflater.context
            // Each input starts as a plain number field with its hint; the CVC input then replaces
            // its type to add the password variation, so its digits are masked.
            fun input(hint: String) = EditText(context).apply {
                this.hint = hint
                inputType = InputType.TYPE_CLASS_NUMBER
            }
            val binding = CardInputViewBinding(
                LinearLayout(context).apply { orientation = LinearLayout.VERTICAL },
                input("Card number"),
                input("MM/YY"),
                input("CVC").apply { inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD },
            )
            listOf(binding.cardNumberInput, binding.expirationDateInput, binding.cvnInput).forEach { binding.root.addView(it) }
            // The root is attached here, so a caller must not add binding.root to a view again;
            // Android rejects a child that already has a parent.
            parent.addView(binding.root)
            return binding
        }
    }
}
