/*
 * Called from the month-year dialog's OK button with its two wheel values.
 */
package ng.jiji.app.views.dialogs.monthyear;

/**
 * Receives the two numbers a picker was closed with: year and zero-based month for the month-year
 * dialog, hour and minute for the hours picker.
 */
public interface OnDateSetListener {
    void onDateSet(int year, int month);
}
