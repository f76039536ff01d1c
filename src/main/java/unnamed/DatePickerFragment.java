package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker dialog that writes the picked date into an editor's text views. type 1 writes the
 * month ("Jan") into the month view, 2 the year into the year view, 3 the whole date
 * ("01 Jan 2000") into the one view given. With limit 0 no date after today can be picked
 * (birthdays, past jobs); any other limit leaves the future open (expiry dates).
 */
public class DatePickerFragment extends BaseDialogFragment implements DatePickerDialog.OnDateSetListener {
    private TextView monthView, yearView, dateView;
    private int type, limit;

    public DatePickerFragment() {
    }

    public DatePickerFragment(TextView dateView, int type, int limit) {
        this.dateView = dateView;
        this.type = type;
        this.limit = limit;
    }

    public DatePickerFragment(TextView monthView, TextView yearView, int type, int limit) {
        this.monthView = monthView;
        this.yearView = yearView;
        this.type = type;
        this.limit = limit;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), this, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        if (limit == 0) {
            dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar picked = Calendar.getInstance();
        picked.set(year, month, dayOfMonth);
        if (type == 1 && monthView != null) {
            monthView.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(picked.getTime()));
            monthView.setError(null);
        } else if (type == 2 && yearView != null) {
            yearView.setText(String.valueOf(year));
            yearView.setError(null);
        } else if (dateView != null) {
            dateView.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(picked.getTime()));
            dateView.setError(null);
        }
    }
}
