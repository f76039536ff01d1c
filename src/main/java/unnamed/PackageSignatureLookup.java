/*
 * Looks up the signing signatures of an installed package by name, and throws
 * NameNotFoundException when no such package exists.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class PackageSignatureLookup extends SignatureLookup {
    @Override
    public Signature[] getSignatures(final PackageManager packageManager, final String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }
}
