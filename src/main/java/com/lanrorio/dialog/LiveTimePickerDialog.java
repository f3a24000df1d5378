/*
 * Lets the user pick a moment between min and max, to the minute, on three NumberPickers. The day
 * wheel indexes whole days counted from midnight of min's day, and the hour and minute wheels give
 * the time within that day. The constructor lays out the days from the Builder's settings and sets
 * the wheels to the current time. The sure button adds the three values back onto mFirstDay,
 * clamps the sum into range and hands it to the listener. The Builder only collects values, so all
 * of them must be set before build.
 */
package com.lanrorio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.lanrorio.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom time picker with day, hour and minute wheels between a first and a last moment.
 */
public class LiveTimePickerDialog extends Dialog {

    public interface OnDateSetListener {
        void onDateSet(LiveTimePickerDialog dialog, long millseconds);
    }

    /**
     * One day in milliseconds; wheel positions are converted with it, so every day is taken to be
     * exactly this long.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Builder mBuilder;
    private final NumberPicker npDay;
    private final NumberPicker npHour;
    private final NumberPicker npMinute;
    /**
     * Midnight at the start of min's day; day index 0 stands for it.
     */
    private final long mFirstDay;

    private LiveTimePickerDialog(Builder builder) {
        super(builder.activity);
        mBuilder = builder;
        setContentView(R.layout.dialog_live_time_picker);
        npDay = findViewById(R.id.np_day);
        npHour = findViewById(R.id.np_hour);
        npMinute = findViewById(R.id.np_minute);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvSure = findViewById(R.id.tv_sure);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvTitle.setText(builder.title);
        tvTitle.setTextColor(builder.themeColor);
        tvSure.setTextColor(builder.themeColor);
        tvCancel.setTextColor(builder.normalColor);

        mFirstDay = startOfDay(builder.minMillseconds);
        // Whole days between the two midnights: min at 15:20 and max two days later at 09:00 give
        // days 2 and three labels, indexes 0 to 2. This needs max on or after min's day, or the
        // array size below goes negative.
        int days = (int) ((startOfDay(builder.maxMillseconds) - mFirstDay) / DAY);
        String[] labels = new String[days + 1];
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        for (int i = 0; i <= days; i++) {
            // Each label is the month and day of that index's midnight, in the pattern above.
            labels[i] = format.format(mFirstDay + i * DAY);
        }
        npDay.setMinValue(0);
        npDay.setMaxValue(days);
        npDay.setDisplayedValues(labels);
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        // Only the MONTH_DAY_HOUR_MIN type shows the day wheel; when hidden, the wheel keeps the
        // value set below, so the result still lands on the current time's day.
        npDay.setVisibility(builder.type == Type.MONTH_DAY_HOUR_MIN ? View.VISIBLE : View.GONE);
        for (NumberPicker picker : new NumberPicker[]{npDay, npHour, npMinute}) {
            picker.setWrapSelectorWheel(builder.cyclic);
            // NumberPicker.setTextColor exists only from API 29, so older devices keep the default
            // wheel colour.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(builder.selectorColor);
            }
        }
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(builder.currentMillseconds);
        // Current is placed by its day offset from mFirstDay and by its hour and minute. Seconds
        // are dropped, so an unchanged pick returns current rounded down to the minute, unless the
        // clamp moves it.
        npDay.setValue((int) ((startOfDay(builder.currentMillseconds) - mFirstDay) / DAY));
        npHour.setValue(current.get(Calendar.HOUR_OF_DAY));
        npMinute.setValue(current.get(Calendar.MINUTE));

        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            // The dialog closes first, and the listener gets the value afterwards.
            dismiss();
            // For example, day 1 at 08:30 gives mFirstDay + 86400000 + 28800000 + 1800000.
            long time = mFirstDay + npDay.getValue() * DAY + npHour.getValue() * 3600000L + npMinute.getValue() * 60000L;
            // Picks outside the range are pulled back: choosing 10:05 on min's day when min is
            // 15:20 returns min exactly, seconds included.
            time = Math.max(mBuilder.minMillseconds, Math.min(mBuilder.maxMillseconds, time));
            if (mBuilder.callBack != null) {
                mBuilder.callBack.onDateSet(this, time);
            }
        });
    }

    /**
     * Gives local midnight of the day containing millis by zeroing the time fields in the default
     * time zone.
     */
    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public void showBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    /**
     * Collects the dialog's settings. Unset numbers stay 0, so min, max and current should all be
     * set, and a null type hides the day wheel.
     */
    public static class Builder {
        private final Activity activity;
        private OnDateSetListener callBack;
        private String title;
        private boolean cyclic;
        private Type type;
        private long minMillseconds;
        private long maxMillseconds;
        private long currentMillseconds;
        private int themeColor;
        private int normalColor;
        private int selectorColor;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setMinMillseconds(long minMillseconds) {
            this.minMillseconds = minMillseconds;
            return this;
        }

        public Builder setMaxMillseconds(long maxMillseconds) {
            this.maxMillseconds = maxMillseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long currentMillseconds) {
            this.currentMillseconds = currentMillseconds;
            return this;
        }

        /**
         * Colours the title and the sure button.
         */
        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /**
         * Colours the cancel button's text.
         */
        public Builder setWheelItemTextNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        /**
         * Applied to the text of all three wheels, on API 29 and above only.
         */
        public Builder setWheelItemTextSelectorColor(int selectorColor) {
            this.selectorColor = selectorColor;
            return this;
        }

        /**
         * Each call builds a new dialog that reads this builder's values. The dialog keeps the
         * builder, so later setters still change the clamp and the callback its sure button uses.
         */
        public LiveTimePickerDialog build() {
            return new LiveTimePickerDialog(this);
        }
    }
}
