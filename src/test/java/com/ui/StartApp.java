package com.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (mvn -B test -Dtest=StartApp): starts the backend stand-in, launches the
 * launcher activity, lets the splash count down and the catalog sync run, lands on the home
 * screen and writes a PNG of each screen shown to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends BackendTestBase {
    private final File screens = new File("target/screens");

    /** Runs the app's main looper for the given time, giving the network threads real time too. */
    private static void run(long millis) throws InterruptedException {
        // SystemClock here is Robolectric's clock, which only idleFor moves, so run(4000) takes 40
        // steps of 100 ms and about 1.6 s of real sleep for the network threads.
        for (long end = SystemClock.uptimeMillis() + millis; SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    private void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this needs the decor already laid out,
        // as setup() does.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(screens, name + ".png"));
    }

    @Test
    public void start() throws Exception {
        // The folder must exist before FileOutputStream can open a file in it.
        screens.mkdirs();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        run(4000);
        screenshot(splash, "1_splash");
        run(6500);
        // Null if the splash has started nothing in the 10.5 s run so far.
        Intent home = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash started: " + home);

        NEWBusinessCardMainActivity main = Robolectric.buildActivity(NEWBusinessCardMainActivity.class, home).setup().get();
        String[] tabs = {"2_home_featured", "3_home_categories", "4_home_my_designs"};
        for (int i = 0; i < tabs.length; i++) {
            // False jumps straight to the page, with no scroll animation to wait out.
            main.mainPager.setCurrentItem(i, false);
            run(3000);
            screenshot(main, tabs[i]);
        }
    }
}
