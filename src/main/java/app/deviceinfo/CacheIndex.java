/*
 * Index of a DiskCache: its folder, each entry file with its size, and the total size.
 */
package app.deviceinfo;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class CacheIndex {
    public final File directory;
    public final Map<File, Long> entries = new ConcurrentHashMap<>();
    public final AtomicLong size = new AtomicLong(0L);

    public CacheIndex(File directory) {
        this.directory = directory;
    }
}
