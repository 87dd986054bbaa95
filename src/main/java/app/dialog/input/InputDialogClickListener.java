/*
 * Dialog button handler that forwards its item and the EditText's current text to an
 * InputListener.
 */
package app.dialog.input;

import android.content.DialogInterface;
import android.widget.EditText;

import app.dialog.model.InputItem;

public class InputDialogClickListener implements DialogInterface.OnClickListener {

    public final InputItem item;

    public final InputListener listener;

    public final EditText etInput;

    public InputDialogClickListener(InputListener listener, InputItem item, EditText etInput) {
        this.listener = listener;
        this.item = item;
        this.etInput = etInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // With a null listener the click does nothing; the text is read only at click time.
        if (listener != null) {
            listener.submit(item, etInput.getText().toString());
        }
    }
}
