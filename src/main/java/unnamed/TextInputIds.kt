package unnamed

/** Material's ids of the views a TextInputLayout makes itself. */
object TextInputIds {
    @JvmField val iconButton: Int = com.google.android.material.R.id.text_input_end_icon
}
