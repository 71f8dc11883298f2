/*
 * Reacts only after each edit, parsing the whole trimmed text of the field. The other two
 * TextWatcher callbacks do nothing.
 */
package app.shop.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.gildaswise.horizontalcounter.HorizontalCounter;

/**
 * Keeps an add-to-basket sheet's quantity counter in step with the quantity typed into its text
 * field (kind 0 product page, 3 product grid, 4 product carousel): a typed whole number above
 * zero becomes the counter's value.
 */
public final class CounterTextWatcher implements TextWatcher {
    public final HorizontalCounter counter;
    public final EditText editText;
    public final int kind;

    public CounterTextWatcher(HorizontalCounter counter, EditText editText, int kind) {
        this.counter = counter;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Empty or non-numeric text, or a number beyond int range, throws
            // NumberFormatException, which is ignored. For example, "" or "2a" leave the counter
            // unchanged.
            int typed = Integer.parseInt(s.toString().trim());
            // Zero and negatives are skipped, and so is a value the counter already holds. For
            // example, typing 5 while the counter shows 5.0 sets nothing.
            if (typed > 0 && typed != counter.getCurrentValue().intValue()) {
                counter.setCurrentValue((double) typed);
            }
        } catch (Exception ignored) {
        }
    }
}
