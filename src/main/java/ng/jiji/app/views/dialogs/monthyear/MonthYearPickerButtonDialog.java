/*
 * Builds the month and year wheels once, in the constructor, from the given year and zero-based
 * month. The month wheel spans 0 to 11 and shows the locale's short month names. The year wheel
 * spans from seventy years back to the current year, widened to include the given year. OK reads
 * both wheels and passes them to the listener; Cancel cancels without calling it.
 */
package ng.jiji.app.views.dialogs.monthyear;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

import ng.jiji.app.R;
import ng.jiji.app.databinding.MonthYearPickerBinding;

/**
 * Dialog with a month and a year wheel and OK / Cancel buttons; OK hands the year and the
 * zero-based month to the listener.
 */
public class MonthYearPickerButtonDialog extends AlertDialog {

    private static final int YEARS_BACK = 70;

    public MonthYearPickerButtonDialog(Context context, @StyleRes int themeResId, int year, int month,
                                       final OnDateSetListener listener) {
        super(context, themeResId);
        final MonthYearPickerBinding binding = MonthYearPickerBinding.inflate(LayoutInflater.from(context));

        binding.month.setMinValue(0);
        binding.month.setMaxValue(11);
        // Only the first 12 names are kept, one for each wheel value from 0 to 11.
        binding.month.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        binding.month.setValue(Math.max(0, Math.min(11, month)));

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // A year outside the default span stretches the range, so the starting value can always be
        // selected.
        binding.year.setMinValue(Math.min(year, currentYear - YEARS_BACK));
        binding.year.setMaxValue(Math.max(year, currentYear));
        binding.year.setValue(year);

        setView(binding.getRoot());
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), (dialog, which) -> {
            if (listener != null) {
                listener.onDateSet(binding.year.getValue(), binding.month.getValue());
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> dialog.cancel());
    }
}
