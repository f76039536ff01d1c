package com.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.FloatParser;

public class FloatParserTest {

    @Test
    public void aTinyNumberWithManyDigitsScalesBelowTheTable() {
        // 19 digits times 1e-60 gives about 1.2345679e-42, a subnormal float.
        String tiny = "1234567890123456789e-60";
        assertEquals(1.2345679e-42f, new FloatParser().parseFloat(tiny, 0, tiny.length()), 1e-44f);
    }
}
