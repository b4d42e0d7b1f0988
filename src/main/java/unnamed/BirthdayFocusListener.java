/*
 * One focus listener class serves both the day and the month fields of a birthday input view: kind
 * 0 handles the day and kind 1 the month. When its field loses focus, it parses the text as an
 * integer and rewrites any value from 1 to 9 with a leading zero. Gaining focus changes nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.eldarel.partner.view.BirthdayInputTextView;

import app.res.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class BirthdayFocusListener implements View.OnFocusChangeListener {
    /**
     * This must be a BirthdayInputTextView that contains both fields, because the field is looked
     * up by id on each call.
     */
    public final Object birthdayView;
    /**
     * A value of 0 selects the day field and 1 the month field. Any other value throws a
     * NullPointerException on the next focus change.
     */
    public final int kind;

    // Pads a single-digit day or month with a leading zero once its field loses focus.
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only one branch runs per call, so the flag is never shared between the two fields.
        boolean isSingleDigit = false;
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            if (!hasFocus) {
                TextInputEditText etMonth = (TextInputEditText) ((BirthdayInputTextView) this.birthdayView).findViewById(ViewIds.etMonth);
                Intrinsics.checkNotNullExpressionValue(etMonth, "etMonth");
                // toIntOrNull yields null for empty or non-numeric text such as "ab", and null
                // leaves the text untouched.
                Integer month = kotlin.text.StringsKt.toIntOrNull(String.valueOf(etMonth.getText()));
                IntProgression range = new IntRange(1, 9);
                if (month != null) {
                    int intValue = month;
                    // Example: "7" parses to 7, which lies inside 1..9, so it becomes "07". "07"
                    // also parses to 7 and is rewritten to "07" again. "0", "12" and "-3" are left
                    // as they are.
                    if (range.getFirst() <= intValue && intValue <= range.getLast()) {
                        isSingleDigit = true;
                    }
                }
                if (isSingleDigit) {
                    ((TextInputEditText) ((BirthdayInputTextView) this.birthdayView).findViewById(ViewIds.etMonth)).setText("0" + month);
                }
            }
        } else if (!hasFocus) {
            // The day branch repeats the month logic, reading and writing etDay instead.
            TextInputEditText etDay = (TextInputEditText) ((BirthdayInputTextView) this.birthdayView).findViewById(ViewIds.etDay);
            Intrinsics.checkNotNullExpressionValue(etDay, "etDay");
            Integer day = kotlin.text.StringsKt.toIntOrNull(String.valueOf(etDay.getText()));
            IntProgression range = new IntRange(1, 9);
            if (day != null) {
                int intValue = day;
                if (range.getFirst() <= intValue && intValue <= range.getLast()) {
                    isSingleDigit = true;
                }
            }
            // The field is fetched again by id before writing, so the padded text goes to the same
            // view that was read.
            if (isSingleDigit) {
                ((TextInputEditText) ((BirthdayInputTextView) this.birthdayView).findViewById(ViewIds.etDay)).setText("0" + day);
            }
        }
    }

    public BirthdayFocusListener(int i, Object obj) {
        this.kind = i;
        this.birthdayView = obj;
    }
}
