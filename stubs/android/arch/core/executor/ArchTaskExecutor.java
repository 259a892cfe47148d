// Stand-in for android.arch.core:runtime's ArchTaskExecutor, which no registry serves: only the
// members that Room 1.1.1 calls. Disk work really runs on a background thread.
package android.arch.core.executor;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike the library class, it has no setDelegate to swap executors.
 */
public class ArchTaskExecutor {
    private static final ArchTaskExecutor sInstance = new ArchTaskExecutor();

    private final ExecutorService mDiskIO = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "arch_disk_io");
        thread.setDaemon(true);
        return thread;
    });

    public static ArchTaskExecutor getInstance() {
        return sInstance;
    }

    public void executeOnDiskIO(Runnable runnable) {
        mDiskIO.execute(runnable);
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
