package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on the editor's background worker.
 */
public class ThreadUtils {

    private static final Worker worker = new Worker();

    /**
     * @return true on the main thread.
     */
    public static boolean thisIsUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the runnable at once on the main thread, or posts it there from any other thread.
     */
    public static void runOnMainThread(@NonNull MainThreadRunnable runnable) {
        if (thisIsUiThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }

    /**
     * Always posts the runnable to the main thread, even from the main thread itself.
     */
    public static void postToMainThread(@NonNull MainThreadRunnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @NonNull
    public static Worker getWorker() {
        return worker;
    }

    /**
     * Work for the main thread.
     */
    public abstract static class MainThreadRunnable implements Runnable {
    }

    /**
     * Work for the worker. A queued task is replaced by a newer one with the same id.
     */
    public abstract static class ReplaceThreadRunnable implements Runnable {

        @NonNull
        private final String id;

        public ReplaceThreadRunnable(@NonNull String id) {
            this.id = id;
        }
    }

    /**
     * One background thread that runs its tasks in order.
     */
    public static class Worker {

        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        private final HashMap<String, ReplaceThreadRunnable> queued = new HashMap<>();

        /**
         * Queues the task, or puts it in the place of a queued task with the same id.
         */
        public void addTask(@NonNull ReplaceThreadRunnable task) {
            final String id = task.id;
            synchronized (queued) {
                if (queued.put(id, task) != null) {
                    return;
                }
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    ReplaceThreadRunnable latest;
                    synchronized (queued) {
                        latest = queued.remove(id);
                    }
                    latest.run();
                }
            });
        }
    }
}
