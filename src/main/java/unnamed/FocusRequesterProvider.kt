/*
 * Modifier element exposing a FocusRequester, marked deprecated with Java's annotation rather than
 * Kotlin's.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

@java.lang.Deprecated
public interface FocusRequesterProvider : Modifier.Element {
    public val focusRequester: FocusRequester
}
