/*
 * Applies text edits to a wrapped EditText: it deletes by dispatching a key event and inserts by
 * replacing the current selection.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.EditText;

public class EditTextInputHandler implements TextInputHandler {
    private final EditText editText;

    public EditTextInputHandler(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public void deleteBackward() {
        // Skips empty text so that no delete key event is sent when there is nothing to remove.
        if (this.editText.getText().length() > 0) {
            this.editText.dispatchKeyEvent(new KeyEvent(0, 67));
        }
    }

    @Override
    public void insertText(final String text) {
        final int selectionStart = this.editText.getSelectionStart();
        final int selectionEnd = this.editText.getSelectionEnd();
        // The selection ends may be reversed; start 5 and end 2 become replace(2, 5, text). Equal
        // ends insert at the cursor.
        this.editText.getText().replace(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), text);
    }
}
