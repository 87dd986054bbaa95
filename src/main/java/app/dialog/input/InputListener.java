/*
 * Callback that receives a dialog's input item together with the text the user submitted.
 */
package app.dialog.input;

import app.dialog.model.InputItem;

public interface InputListener {

    void submit(InputItem item, String answer);
}
