package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Calls back on the main thread once a time out has passed since it was last armed, with the
 * object of the last arming.
 */
public class TimeOutObject<T> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback<T> callback;
    private T object;

    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            T timedOut;
            synchronized (TimeOutObject.this) {
                timedOut = object;
                object = null;
            }
            callback.onTimeOut(timedOut);
        }
    };

    @NonNull
    public TimeOutObject<T> setCallback(@NonNull Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Arms the time out again, dropping a pending one.
     *
     * @param milliseconds time until the call back.
     * @param object       handed to the call back.
     */
    public synchronized void setTimeOut(int milliseconds, T object) {
        this.object = object;
        handler.removeCallbacks(fire);
        handler.postDelayed(fire, milliseconds);
    }

    public interface Callback<T> {
        @MainThread
        void onTimeOut(T object);
    }
}
