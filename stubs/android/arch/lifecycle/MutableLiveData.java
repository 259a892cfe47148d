// Stand-in for android.arch.lifecycle:livedata's MutableLiveData, which no registry serves: a
// posted value is handed to the main thread, where getValue then reads it.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class MutableLiveData<T> {
    private volatile T mValue;

    public void postValue(final T value) {
        // Posts are not coalesced here, unlike LiveData.
        new Handler(Looper.getMainLooper()).post(() -> mValue = value);
    }

    public T getValue() {
        return mValue;
    }
}
