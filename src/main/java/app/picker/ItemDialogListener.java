package app.picker;

/**
 * Item dialog listener.
 */
public interface ItemDialogListener {
    /**
     * Receives the id of the chosen item; cancelling uses onDialogCancelled.
     */
    void onItemSelected(long id);
    void onDialogCancelled();
}
