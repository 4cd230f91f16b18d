/*
 * Keeps one LiveData of coin transactions for the screen and fills it from an RxJava request made
 * through the injected API interface. Callers get the LiveData from getCoinList or fetchCoinList
 * and observe it. Each fetchCoinList call starts a new request, and the request posts either the
 * loaded list with status 0 or an empty result with an error status. Both methods hand back the
 * same instance, so earlier observers also see later results.
 */
package app.coin.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.coin.model.CoinTransaction;
import app.resource.ResultHolder;

import com.torvador.modules.coin.pojo.CointHistoryResponse;
import com.torvador.retrofit.APIInterface;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

public class CoinListViewModel extends ViewModel {
    public MutableLiveData<ResultHolder<ArrayList<CoinTransaction>>> coinList;
    public Application application;
    public APIInterface apiInterface;

    public CoinListViewModel(Application application, APIInterface apiInterface) {
        this.application = application;
        this.apiInterface = apiInterface;
    }

    public MutableLiveData<ResultHolder<ArrayList<CoinTransaction>>> getCoinList() {
        // Created only on the first call. fetchCoinList calls this method before writing to the
        // field, so it is always created first.
        if (coinList == null) {
            coinList = new MutableLiveData<>();
        }

        return coinList;
    }

    /**
     * Loads the coin list of the given type and posts the result or error status to
     * {@link #coinList}.
     */
    public MutableLiveData<ResultHolder<ArrayList<CoinTransaction>>> fetchCoinList(int type) {
        getCoinList();
        // A response that is null, or whose data is null, posts nothing. Observers then keep their
        // last value.
        io.reactivex.rxjava3.observers.DisposableObserver<CointHistoryResponse> observer = new io.reactivex.rxjava3.observers.DisposableObserver<CointHistoryResponse>() {
            @Override
            public void onNext(CointHistoryResponse response) {
                if (response != null) {
                    ArrayList<CoinTransaction> list = response.getData();
                    if (list != null) {
                        ResultHolder resultHolder = new ResultHolder(list, 0);
                        coinList.postValue(resultHolder);
                    }
                }
            }

            // Each error becomes a null list with a status. Any IOException gives 4, a
            // TimeoutException gives 5 and every other throwable gives 3.
            @Override
            public void onError(Throwable e) {
                if (e instanceof IOException) {
                    ResultHolder resultHolder = new ResultHolder(null, 4);
                    coinList.postValue(resultHolder);
                } else if (e instanceof TimeoutException || e instanceof SocketException) {
                    ResultHolder resultHolder = new ResultHolder(null, 5);
                    coinList.postValue(resultHolder);
                } else if (e instanceof SocketException) {
                    ResultHolder resultHolder = new ResultHolder(null, 4);
                    coinList.postValue(resultHolder);
                } else  {
                    ResultHolder resultHolder = new ResultHolder(null, 3);
                    coinList.postValue(resultHolder);
                }
            }

            // Completion posts nothing, because the result was already posted in onNext.
            @Override
            public void onComplete() {

            }
        };
        // The request runs on the IO scheduler and the callbacks run on the main thread.
        apiInterface.loadCoinList(type)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Returns the same instance that getCoinList gives. Callers can observe it right away,
        // before the request finishes.
        return coinList;
    }
}
