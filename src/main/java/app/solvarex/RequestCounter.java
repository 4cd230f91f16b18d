/*
 * Keeps one process-wide request count behind a lazily created singleton. Increment, decrement and
 * reads all lock on the class object, the same lock used to create the instance. The count is a
 * static field, so it is shared no matter which reference is used.
 */
package app.solvarex;

public class RequestCounter {
    public static RequestCounter instance;
    public static int count = 0;

    // Synchronized singleton method to get the instance
    public static RequestCounter getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists, and the second
        // check stops two racing threads from both creating one.
        if (instance == null) {
            synchronized (RequestCounter.class) {
                if (instance == null) {
                    instance = new RequestCounter();
                    // The count is reset only when the instance is first created. Later calls
                    // leave it unchanged.
                    count = 0;
                }
            }
        }
        return instance;
    }

    public void increment() {
        synchronized (RequestCounter.class) {
            count++;
        }
    }

    public int getCount() {
        synchronized (RequestCounter.class) {
            return count;
        }
    }

    public void decrement() {
        synchronized (RequestCounter.class) {
            // Nothing stops the count from going below zero if decrements outnumber increments.
            count--;
        }
    }
}
