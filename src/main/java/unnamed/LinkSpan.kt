/*
 * Clickable text span that forwards every click on its widget to the wrapped link's a method.
 */
package unnamed

import android.text.style.ClickableSpan
import android.view.View

private class LinkSpan(private val link: androidx.compose.ui.text.c) : ClickableSpan() {
    override fun onClick(widget: View) {
        link.a()
    }
}
