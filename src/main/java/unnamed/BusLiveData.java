package unnamed;

import androidx.lifecycle.MutableLiveData;

/** The live data LiveDataBus keeps for one key. */
public final class BusLiveData<T> extends MutableLiveData<T> {
}
