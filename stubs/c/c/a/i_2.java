package c.c.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.PickerDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView's TimePickerView, under the names its callers use (builder a_2,
 * listener b_2, show k): wheels for the year, month, day, hour, minute and second fields that the
 * type turns on, in a bottom dialog; submit hands the chosen date, kept within the range, to the
 * listener. Hidden fields keep the values of the date the picker opens on.
 */
public class i_2 {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final PickerDialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final a_2 options;
    private final int startYear;

    private i_2(a_2 options) {
        this.options = options;
        dialog = options.dialog;
        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays();
            }
        };
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        startYear = options.start != null ? options.start.get(Calendar.YEAR) : 1900;
        int endYear = options.end != null ? options.end.get(Calendar.YEAR) : 2100;
        int[] min = {startYear, 0, 1, 0, 0, 0};
        int[] max = {endYear, 11, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            wheels[i] = dialog.addColumn();
            String[] values = new String[max[i] - min[i] + 1];
            for (int v = 0; v < values.length; v++) {
                values[v] = (min[i] + v + (i == 1 ? 1 : 0)) + options.labels[i];
            }
            PickerDialog.fill(wheels[i], values);
            int value = Math.min(Math.max(date.get(FIELDS[i]), min[i]), max[i]) - min[i];
            wheels[i].setValue(value);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        wheels[0].setOnValueChangedListener(dayUpdater);
        wheels[1].setOnValueChangedListener(dayUpdater);
        fillDays();
    }

    /** Limits the day wheel to the days of the chosen month. */
    private void fillDays() {
        Calendar month = chosen();
        month.set(Calendar.DAY_OF_MONTH, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
    }

    private Calendar chosen() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + wheels[0].getValue(), wheels[1].getValue(), 1, wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void submit(View v) {
        Calendar c = chosen();
        if (options.start != null && c.before(options.start)) c = (Calendar) options.start.clone();
        if (options.end != null && c.after(options.end)) c = (Calendar) options.end.clone();
        options.listener.a(c.getTime(), v);
    }

    /** Shows the picker. */
    public void k() {
        dialog.show();
    }

    public interface b_2 {
        /** The chosen date, and the submit button. */
        void a(Date date, View v);
    }

    /**
     * The builder. The wheels have no line spacing to set, and the dialog needs no decor view, so
     * a(float) and a(ViewGroup) change nothing.
     */
    public static class a_2 {
        private final PickerDialog dialog;
        private final b_2 listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private i_2 picker;

        public a_2(Context context, b_2 listener) {
            this.listener = listener;
            dialog = new PickerDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picker.submit(v);
                }
            });
        }

        /** Which of year, month, day, hour, minute and second are shown. */
        public a_2 a(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The labels after the year, month, day, hour, minute and second values. */
        public a_2 a(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Whether the wheels wrap around. */
        public a_2 a(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        /** The text colour of the wheels. */
        public a_2 b(int color) {
            dialog.centerColor = color;
            return this;
        }

        /** The title text size, in sp. */
        public a_2 a(int size) {
            dialog.titleSize = size;
            return this;
        }

        /** The wheels' text size, in sp. */
        public a_2 c(int size) {
            dialog.contentSize = size;
            return this;
        }

        public a_2 a(float lineSpacingMultiplier) {
            return this;
        }

        /** The date the wheels start on. */
        public a_2 a(Calendar date) {
            this.date = date;
            return this;
        }

        public a_2 a(String title) {
            dialog.title = title;
            return this;
        }

        /** The earliest and the latest date that can be chosen. */
        public a_2 a(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public a_2 a(ViewGroup decorView) {
            return this;
        }

        /** Builds the picker. */
        public i_2 a() {
            picker = new i_2(this);
            return picker;
        }
    }
}
