package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;

import java.util.Calendar;

/**
 * Picks a date: year, month (1–12) and day, today to start with; {@link Builder#setIgnoreDay()}
 * picks a year and month only. Confirm hands year, month and day to the listener.
 */
public final class DateDialog {

    private DateDialog() {
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        /** How many years back and forward the year picker reaches from this year. */
        private static final int YEAR_RANGE = 100;

        private final TextView titleView;
        private final NumberPicker yearView;
        private final NumberPicker monthView;
        private final NumberPicker dayView;
        private final View cancelView;
        private final View confirmView;

        private boolean autoDismiss = true;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.date_dialog);
            titleView = findViewById(R.id.tv_date_dialog_title);
            yearView = findViewById(R.id.np_date_dialog_year);
            monthView = findViewById(R.id.np_date_dialog_month);
            dayView = findViewById(R.id.np_date_dialog_day);
            cancelView = findViewById(R.id.tv_date_dialog_cancel);
            confirmView = findViewById(R.id.tv_date_dialog_confirm);
            setOnClickListener(cancelView, confirmView);

            Calendar today = Calendar.getInstance();
            int year = today.get(Calendar.YEAR);
            yearView.setMinValue(year - YEAR_RANGE);
            yearView.setMaxValue(year + YEAR_RANGE);
            yearView.setWrapSelectorWheel(false);
            monthView.setMinValue(1);
            monthView.setMaxValue(12);
            dayView.setMinValue(1);
            NumberPicker.OnValueChangeListener refresh = (picker, oldVal, newVal) -> refreshDays();
            yearView.setOnValueChangedListener(refresh);
            monthView.setOnValueChangedListener(refresh);
            setDate(year, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        }

        public Builder setTitle(int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            titleView.setText(text);
            return this;
        }

        /** Shows this date (month 1–12). */
        public Builder setDate(int year, int month, int day) {
            yearView.setValue(year);
            monthView.setValue(month);
            refreshDays();
            dayView.setValue(Math.min(Math.max(day, 1), dayView.getMaxValue()));
            return this;
        }

        public Builder setYear(int year) {
            return setDate(year, monthView.getValue(), dayView.getValue());
        }

        public Builder setMonth(int month) {
            return setDate(yearView.getValue(), month, dayView.getValue());
        }

        public Builder setDay(int day) {
            return setDate(yearView.getValue(), monthView.getValue(), day);
        }

        /** Picks year and month only (the day handed on is then the one shown, hidden). */
        public Builder setIgnoreDay() {
            dayView.setVisibility(View.GONE);
            return this;
        }

        /** The same as {@link #setIgnoreDay()}. */
        public Builder ignoreDay() {
            return setIgnoreDay();
        }

        /** The same as {@link #setIgnoreDay()}. */
        public Builder setYearMonthOnly() {
            return setIgnoreDay();
        }

        public Builder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        private void refreshDays() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(yearView.getValue(), monthView.getValue() - 1, 1);
            dayView.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onClick(View view) {
            if (autoDismiss) dismiss();
            if (listener == null) return;
            if (view == confirmView) {
                listener.onSelected(getDialog(), yearView.getValue(), monthView.getValue(), dayView.getValue());
            } else if (view == cancelView) {
                listener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /** The date chosen; month 1–12. */
        void onSelected(BaseDialog dialog, int year, int month, int day);

        default void onCancel(BaseDialog dialog) {
        }
    }
}
