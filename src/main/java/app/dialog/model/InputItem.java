package app.dialog.model;

/**
 * The item an input dialog asks about; InputDialogClickListener hands it back with the answer.
 */
public class InputItem {
}
