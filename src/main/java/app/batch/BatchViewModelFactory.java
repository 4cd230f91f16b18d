package app.batch;

import android.os.Bundle;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.n0_2;

import app.mycontent.MyContentUseCase;

import com.torvador.feature.myContent.data.BatchViewModel;

/**
 * Every model it creates shares the three collaborators passed in here. The saved-state owner and
 * bundle go only to the superclass.
 */
public final class BatchViewModelFactory extends androidx.lifecycle.a_2 {
    public final BatchPackageUIMapper batchPackageUIMapper;
    public final BatchUseCase batchUseCase;
    public final MyContentUseCase myContentUseCase;

    /**
     * Defaults-mask overload. Only bit 0x10 is read; every other argument is passed through as
     * given.
     */
    public BatchViewModelFactory(s4.e_2 savedStateRegistryOwner, BatchUseCase batchUseCase, MyContentUseCase myContentUseCase, BatchPackageUIMapper batchPackageUIMapper, Bundle bundle, int defaultsMask, u20.i_2 defaultConstructorMarker) {
        // Bit 0x10 marks the bundle argument as defaulted
        this(savedStateRegistryOwner, batchUseCase, myContentUseCase, batchPackageUIMapper, (defaultsMask & 16) != 0 ? null : bundle);
    }

    public BatchViewModelFactory(s4.e_2 savedStateRegistryOwner, BatchUseCase batchUseCase, MyContentUseCase myContentUseCase, BatchPackageUIMapper batchPackageUIMapper, Bundle bundle) {
        super(savedStateRegistryOwner, bundle);
        u20.p_2.f(savedStateRegistryOwner, "savedStateRegistryOwner");
        u20.p_2.f(batchUseCase, "batchUseCase");
        u20.p_2.f(myContentUseCase, "myContentUseCase");
        u20.p_2.f(batchPackageUIMapper, "batchPackageUIMapper");
        this.batchUseCase = batchUseCase;
        this.myContentUseCase = myContentUseCase;
        this.batchPackageUIMapper = batchPackageUIMapper;
    }

    /**
     * Returns a new BatchViewModel for every request, whatever the key, modelClass or handle.
     * Those three take part only in the argument checks.
     */
    public <T extends n0_2> T e(String key, Class<T> modelClass, i0_2 handle) {
        u20.p_2.f(key, "key");
        u20.p_2.f(modelClass, "modelClass");
        u20.p_2.f(handle, "handle");

        return (T) new BatchViewModel(this.batchUseCase,this.myContentUseCase,this.batchPackageUIMapper);
    }
}
