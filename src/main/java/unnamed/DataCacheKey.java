/*
 * Combines a source key and a signature key into one Glide Key, so a cached data entry matches
 * only when both parts match.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A container class for the two keys used to determine if a cached data entry is valid.
 */
public final class DataCacheKey implements Key {
    public final Key signature;

    public final Key sourceKey;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The source goes into the digest before the signature; swapping the order would give a
        // different disk cache key for the same pair.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey)
                    && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        // Mixes both hashes as 31 * source + signature, in step with equals, which also requires
        // both keys to be equal.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{"
                + "sourceKey=" + sourceKey
                + ", signature=" + signature
                + '}';
    }
}
