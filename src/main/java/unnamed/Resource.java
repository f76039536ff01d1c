/*
 * Declares access to a typed value, its class, size and release.
 */
package unnamed;

public interface Resource<Z> {
    Class<Z> getResourceClass();

    int getSize();

    Z get();

    void recycle();
}
