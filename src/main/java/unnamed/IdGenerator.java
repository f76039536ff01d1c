/*
 * Holds a process-wide counter, starting at 1, that any thread can advance atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    public static final AtomicInteger nextId = new AtomicInteger(1);
}
