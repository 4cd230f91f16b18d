package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.content.CatalogEntry;
import app.di.factory.MultiApiInterface;
import app.resource.ResultHolder;

import com.torvador.app.MainApp;
import com.torvador.modules.videos.pojos.PackageDetailResponse;

import java.io.IOException;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads one course package (its subjects and purchase state) into packageLiveData. The result
 * codes are those the screens switch on: 1 while loading, 0 loaded, 3 failed, 4 no network.
 */
public class PackageViewModel extends AndroidViewModel {

    public MultiApiInterface multiApiInterface;

    public final MutableLiveData<ResultHolder<CatalogEntry>> packageLiveData = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    public PackageViewModel(@NonNull Application application) {
        super(application);
        MainApp.getInstance().getAppComponent().injectBzDependency(this);
    }

    public MutableLiveData<ResultHolder<CatalogEntry>> getPackageLiveData() {
        return packageLiveData;
    }

    /**
     * A purchased package keeps its id; the flag only tells the screens whether to re-read their
     * saved copy.
     */
    public void fetchPackage(int packageId, boolean purchased) {
        packageLiveData.postValue(new ResultHolder<>(null, 1));
        disposables.add(multiApiInterface.setCourseId(packageId)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onPackage, this::onPackageError));
    }

    private void onPackage(PackageDetailResponse response) {
        if (response == null || response.getData() == null) {
            packageLiveData.postValue(new ResultHolder<>(null, 3));
            return;
        }
        packageLiveData.postValue(new ResultHolder<>(new CatalogEntry(0, response.getData()), 0));
    }

    private void onPackageError(Throwable error) {
        packageLiveData.postValue(new ResultHolder<>(null, error instanceof IOException ? 4 : 3));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
