/*
 * Holds a single raw MutableLiveData inside a ViewModel, so its value outlives the ViewModel's
 * owner being recreated.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LiveDataViewModel extends ViewModel {
    /**
     * Raw type, so it can hold a value of any type.
     */
    public final MutableLiveData liveData = new MutableLiveData();
}
