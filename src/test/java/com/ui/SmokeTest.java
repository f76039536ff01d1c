package com.ui;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import com.resumebuilder.cvmaker.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void app() {
        assertEquals("Resume Maker", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
