package com.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ui.activity.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {

    /** Settings sends 2 (feedback), for which the tree has no screen: the host closes instead of crashing. */
    @Test
    public void unknownNumberClosesTheHost() {
        // 2 maps to no fragment, so this checks the fallback path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", 2);
        ActivityController<BaseFragmentActivity> controller = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup();
        // Finishing right after setup, with no exception thrown, is the expected outcome.
        assertTrue(controller.get().isFinishing());
    }
}
