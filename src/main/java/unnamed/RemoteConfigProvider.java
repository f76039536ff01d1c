/*
 * Stateless provider shared through one INSTANCE, whose get returns null.
 */
package unnamed;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class RemoteConfigProvider implements Provider {
  public static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();

  @Override
  public final Object get() {
    String str = RemoteConfigComponent.ACTIVATE_FILE_NAME;
    // Callers receive null rather than a component instance.
    return null;
  }
}
