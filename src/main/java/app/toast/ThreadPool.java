/*
 * Shares one fixed pool of ten threads, created when the class first loads.
 */
package app.toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    public static ExecutorService executor;

    static {
        executor = Executors.newFixedThreadPool(10);
    }
}
