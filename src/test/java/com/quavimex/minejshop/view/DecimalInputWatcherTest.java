package com.quavimex.minejshop.view;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The money fields (cash out, red packets, prices) rest on this watcher's rules. */
@RunWith(RobolectricTestRunner.class)
public class DecimalInputWatcherTest {
    private EditText field;

    @Before
    public void setUp() {
        field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new DecimalInputWatcher(field));
    }

    @Test
    public void cutsDecimalsToTwoDigits() {
        field.setText("12.345");
        assertEquals("12.34", field.getText().toString());
    }

    @Test
    public void leadingDotBecomesZeroDot() {
        field.setText(".");
        assertEquals("0.", field.getText().toString());
    }

    @Test
    public void leadingZeroKeepsOnlyZeroUnlessDecimal() {
        field.setText("05");
        assertEquals("0", field.getText().toString());
        field.setText("0.5");
        assertEquals("0.5", field.getText().toString());
    }

    @Test
    public void integerLimitCutsTheIntegerPart() {
        EditText limited = new EditText(RuntimeEnvironment.getApplication());
        limited.addTextChangedListener(new DecimalInputWatcher(limited).setIntegerDigits(3));
        limited.setText("12345.6");
        assertEquals("123.6", limited.getText().toString());
    }
}
