/*
 * Strings kept as files in one folder of their own, one file per key.
 */
package app.deviceinfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class DiskCache {
    public final CacheIndex index;

    /**
     * The folder is created if missing, then the index is rebuilt from the files already in it, so
     * entries and size carry over between runs; if listFiles returns null, the index starts empty.
     */
    public DiskCache(File directory) {
        directory.mkdirs();
        this.index = new CacheIndex(directory);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                index.entries.put(file, file.length());
                index.size.addAndGet(file.length());
            }
        }
    }

    /**
     * A key maps to a file named by its hashCode in decimal, so a key whose hash is -5 is stored
     * in file "-5", and two keys with the same hash share one file.
     */
    private File fileOf(String key) {
        return new File(index.directory, String.valueOf(key.hashCode()));
    }

    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String key, String value) {
        File file = fileOf(key);
        try {
            Files.write(file.toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            // When the write fails, the index is left as it was.
            return;
        }
        // put returns this file's previous length, so the total changes only by the difference:
        // replacing a 10-byte file with 4 bytes adds -6.
        Long old = index.entries.put(file, file.length());
        index.size.addAndGet(file.length() - (old == null ? 0 : old));
    }
}
