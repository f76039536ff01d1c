package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ObjectPool<T extends Poolable> {
    /**
     * At most 20 idle instances are kept; anything released beyond that is dropped for garbage
     * collection.
     */
    private static final int MAX_SIZE = 20;

    public final Queue<T> pool = new ArrayDeque<T>(MAX_SIZE);

    /**
     * Takes an instance from the pool.
     * @return a pooled instance, or a new one if the pool is empty.
     */
    public T acquire() {
        T item = pool.poll();
        // An empty pool never blocks; it builds a fresh instance through create.
        return item == null ? create() : item;
    }

    /**
     * Returns an instance to the pool unless the pool is full.
     */
    public void release(T used) {
        if (pool.size() < MAX_SIZE) {
            pool.offer(used);
        }
    }

    /** @return a new instance, used when the pool is empty. */
    public abstract T create();
}
