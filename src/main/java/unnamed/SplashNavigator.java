/*
 * Runnable that moves from the splash screen to the main business card screen.
 */
package unnamed;

import android.content.Intent;

import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;

public class SplashNavigator implements Runnable {
  public final SplashActivity activity;

  public SplashNavigator(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }

  @Override
  public void run() {
    Intent intent = new Intent(activity, NEWBusinessCardMainActivity.class);
    activity.startActivity(intent);
    // Finishing the splash removes it from the back stack, so Back does not return to it.
    activity.finish();
  }
}
