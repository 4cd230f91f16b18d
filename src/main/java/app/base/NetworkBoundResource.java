/*
 * Serves data from a local store and refreshes it from the network, publishing Resource states
 * through a single MediatorLiveData. The constructor emits loading, reads loadFromDb and asks
 * shouldFetch. While createCall runs, a fetch re-emits local data as loading. On success it saves
 * the payload off the main thread and re-reads the store; on failure it emits an error that
 * carries the local data. Subclasses supply the call, the fetch rule, the save and the load, and
 * callers observe asLiveData.
 */
package app.base;

import android.annotation.SuppressLint;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.torvador.modules.basecomponent.Resource;
import com.torvador.utils.AsyncTask;

public abstract class NetworkBoundResource<ResultType, RequestType> {

    public final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    /**
     * loadFromDb and shouldFetch run inside this constructor, before any subclass constructor
     * body, so they must not depend on subclass fields.
     */
    @MainThread
    public NetworkBoundResource() {
        result.setValue(Resource.loading(null));
        LiveData<ResultType> dbSource = loadFromDb();
        if (dbSource != null) {
            result.addSource(dbSource, new Observer<ResultType>() {
                @Override
                public void onChanged(ResultType data) {
                    // Removing first is required, because MediatorLiveData rejects adding the same
                    // source again with a different observer.
                    result.removeSource(dbSource);
                    if (shouldFetch(data)) {
                        fetchFromNetwork(dbSource);
                    } else {
                        // No fetch is needed, so every later store change is emitted as success.
                        result.addSource(dbSource, new Observer<ResultType>() {
                            @Override
                            public void onChanged(ResultType newData) {
                                result.setValue(Resource.success(newData));
                            }
                        });
                    }
                }
            });
        } else {
            // Without a local store, declining the fetch leaves the result at loading(null) for
            // good.
            if (shouldFetch(null)) {
                fetchFromNetwork(dbSource);
            }

        }
    }

    public abstract LiveData<ApiResponse<ResultType>> createCall();

    @MainThread
    public abstract boolean shouldFetch(@Nullable ResultType data);

    @WorkerThread
    public abstract void saveCallResult(@NonNull ResultType item);

    @MainThread
    @Nullable
    public abstract LiveData<ResultType> loadFromDb();

    @MainThread
    public void onFetchFailed() {
    }

    public final LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    public final void fetchFromNetwork(@Nullable final LiveData<ResultType> dbSource) {
        final LiveData<ApiResponse<ResultType>> apiResponse = createCall();
        if (dbSource != null) {
            result.addSource(dbSource, new Observer<ResultType>() {
                @Override
                public void onChanged(ResultType newData) {
                    result.setValue(Resource.loading(newData));
                }
            });
        }
        result.addSource(apiResponse, new Observer<ApiResponse<ResultType>>() {
            @Override
            public void onChanged(final ApiResponse<ResultType> response) {
                // The call is observed only once. The store is detached too, so it can be re-added
                // below with a new observer.
                result.removeSource(apiResponse);
                if (dbSource != null) {
                    result.removeSource(dbSource);
                }
                //noinspection ConstantConditions
                if (response.isSuccessful()) {
                    // Success guarantees a non-null payload, which saveCallResult requires.
                    saveResultAndReInit(response);
                } else {
                    onFetchFailed();
                    if (dbSource != null) {
                        result.addSource(dbSource, new Observer<ResultType>() {
                            @Override
                            public void onChanged(ResultType newData) {
                                result.setValue(Resource.error(response.errorMessage, newData));
                            }
                        });
                    } else {
                        result.setValue(Resource.error(response.errorMessage, null));
                    }
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @MainThread
    public final void saveResultAndReInit(final ApiResponse<ResultType> response) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                saveCallResult(response.response);
                return null;
            }

            @Override
            public void onPostExecute(Void v) {
                // A fresh load is taken so that success reflects what was just saved; with no
                // store, the network payload itself is emitted.
                final LiveData<ResultType> dbSource = loadFromDb();
                if (dbSource != null) {
                    result.addSource(dbSource, new Observer<ResultType>() {
                        @Override
                        public void onChanged(ResultType newData) {
                            result.setValue(Resource.success(newData));
                        }
                    });
                } else {
                    //noinspection ConstantConditions
                    result.setValue(Resource.success(response.response));
                }
            }
        }.execute();
    }
}
