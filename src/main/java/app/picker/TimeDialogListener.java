/*
 * Reports a picked hour and minute, or a cancelled dialog.
 */
package app.picker;

/**
 * Time dialog listener.
 */
public interface TimeDialogListener {
    void onTimeSelected(int hoursOfDay, int minutes);
    void onTimeDialogCancelled();
}
