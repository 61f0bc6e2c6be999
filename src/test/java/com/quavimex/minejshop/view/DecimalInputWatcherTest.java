/*
 * Checks what DecimalInputWatcher keeps of text set on a plain EditText, its integer digit limit,
 * and the text it passes to its listener.
 */
package com.quavimex.minejshop.view;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The money fields (cash out, red packets, prices) rest on this watcher's rules. */
@RunWith(RobolectricTestRunner.class)
public class DecimalInputWatcherTest {

    @Test
    public void keepsTwoDecimalsOneLeadingZeroAndTheIntegerLimit() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new DecimalInputWatcher(field));
        // Typed and kept pairs: a third decimal is dropped, a lone dot gets a leading zero, a
        // leading zero swallows the next integer digit, and 0.5 stays as it is.
        String[][] typedAndKept = {{"12.345", "12.34"}, {".", "0."}, {"05", "0"}, {"0.5", "0.5"}};
        for (String[] c : typedAndKept) {
            field.setText(c[0]);
            assertEquals(c[0], c[1], field.getText().toString());
        }
        EditText limited = new EditText(RuntimeEnvironment.getApplication());
        limited.addTextChangedListener(new DecimalInputWatcher(limited).setIntegerDigits(3));
        limited.setText("12345.6");
        // Only three integer digits are kept, while the fraction .6 stays.
        assertEquals("123.6", limited.getText().toString());
    }

    @Test
    public void tellsItsListenerTheTextItKept() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        DecimalInputWatcher watcher = new DecimalInputWatcher(field);
        String[] heard = {null};
        watcher.setListener(input -> heard[0] = input);
        field.addTextChangedListener(watcher);
        field.setText("12.345");
        // The listener hears the trimmed 12.34, not the text as typed.
        assertEquals("12.34", heard[0]);
        assertEquals(field.getText().toString(), heard[0]);
    }
}
