/*
 * The shared pool that runs the blocking HTTP tasks of ApiRequest.
 */
package deviceinfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static ExecutorHolder instance;

    public final ExecutorService executor = Executors.newCachedThreadPool();
}
