/*
 * Reports a picked month, day and year, or a cancelled dialog.
 */
package app.picker;

/**
 * Dates dialog listener.
 */
public interface DateDialogListener {
    void onDateSelected(int monthOfYear, int dayOfMonth, int year);
    void onDateDialogCancelled();
}
