/*
 * Supplies a BatchViewModel built from a BatchUseCase, a MyContentUseCase and a
 * BatchPackageUIMapper, held for the factory's lifetime and reused by every create call. The base
 * class ties the factory to a SavedStateRegistryOwner and an optional bundle of default arguments.
 */
package app.batch;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import usecase.MyContentUseCase;

import com.torvador.feature.myContent.data.BatchViewModel;

public final class BatchViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
    public final BatchPackageUIMapper batchPackageUIMapper;
    public final BatchUseCase batchUseCase;
    public final MyContentUseCase myContentUseCase;

    /**
     * With defaultsMask 16, 16 & 16 is non-zero, so the bundle becomes null; with mask 0 the given
     * bundle passes through.
     */
    public BatchViewModelFactory(androidx.savedstate.SavedStateRegistryOwner savedStateRegistryOwner, BatchUseCase batchUseCase, MyContentUseCase myContentUseCase, BatchPackageUIMapper batchPackageUIMapper, Bundle bundle, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0x10 marks the bundle argument as defaulted
        this(savedStateRegistryOwner, batchUseCase, myContentUseCase, batchPackageUIMapper, (defaultsMask & 16) != 0 ? null : bundle);
    }

    // The form Kotlin callers use, with the bundle defaulted.
    public BatchViewModelFactory(androidx.savedstate.SavedStateRegistryOwner savedStateRegistryOwner, BatchUseCase batchUseCase, MyContentUseCase myContentUseCase, BatchPackageUIMapper batchPackageUIMapper) {
        // Passes mask 16, so the five-argument constructor always receives a null bundle.
        this(savedStateRegistryOwner, batchUseCase, myContentUseCase, batchPackageUIMapper, null, 16, null);
    }

    /**
     * super must run first, so the null checks follow it; a null owner therefore reaches the base
     * class before being rejected here.
     */
    public BatchViewModelFactory(androidx.savedstate.SavedStateRegistryOwner savedStateRegistryOwner, BatchUseCase batchUseCase, MyContentUseCase myContentUseCase, BatchPackageUIMapper batchPackageUIMapper, Bundle bundle) {
        super(savedStateRegistryOwner, bundle);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(savedStateRegistryOwner, "savedStateRegistryOwner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(batchUseCase, "batchUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myContentUseCase, "myContentUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(batchPackageUIMapper, "batchPackageUIMapper");
        this.batchUseCase = batchUseCase;
        this.myContentUseCase = myContentUseCase;
        this.batchPackageUIMapper = batchPackageUIMapper;
    }

    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handle, "handle");

        return (T) new BatchViewModel(this.batchUseCase,this.myContentUseCase,this.batchPackageUIMapper);
    }
}
