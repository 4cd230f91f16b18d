/*
 * Wraps four MultiApiInterface calls, each delivering its result to a DisposableObserver supplied
 * by the caller. Every method subscribes on the io scheduler and observes on the Android main
 * thread. The request work therefore runs off the UI thread, while the observer's callbacks run
 * where they can touch views. Nothing is returned: the caller keeps the observer and disposes it
 * to stop delivery. Two calls send a map of packageId and mappingId, one sends no arguments, and
 * one sends a JSON body.
 */
package app.galvetor;

import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.Response;
import com.torvador.modules.storefront.testanalysis.model.FeedbackData;
import com.torvador.modules.storefront.testanalysis.model.FeedbackQuotesData;
import com.torvador.modules.storefront.testanalysis.model.PostFeedbackRequestBody;
import com.torvador.modules.storefront.testanalysis.model.ViewResultData;
import com.torvador.utils.Utils;

import com.google.gson.JsonObject;

import java.util.HashMap;

import app.di.factory.MultiApiInterface;

public class GalveTorRepository {

    public MultiApiInterface api;

    public GalveTorRepository(MultiApiInterface api) {
        this.api = api;
    }

    public void submitFeedback(String packageId, String topperId, io.reactivex.rxjava3.observers.DisposableObserver<Response<FeedbackData>> responseObserver) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageId", packageId);
        // The topperId argument travels under the key mappingId; fetchViewResult builds the same
        // two-key map.
        params.put("mappingId", topperId);
        api.galveTor(params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void fetchFeedbackQuotes(io.reactivex.rxjava3.observers.DisposableObserver<Response<FeedbackQuotesData[]>> responseObserver) {
        // Takes no parameters; the observer receives the whole quotes array wrapped in one
        // Response.
        api.postGalveTorQuotes().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void fetchViewResult(String packageId, String topperId, io.reactivex.rxjava3.observers.DisposableObserver<Response<ViewResultData>> responseObserver) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageId", packageId);
        params.put("mappingId", topperId);
        api.storeGetRank(params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void postFeedback(PostFeedbackRequestBody requestParams, io.reactivex.rxjava3.observers.DisposableObserver<Response<FeedbackData>> responseObserver) {
        // The request object is turned into a JSON string and then parsed back with the app's Gson
        // into a JsonObject, which is the type postGalveTor accepts.
        String jsonParams = Utils.toJson(requestParams);
        JsonObject map = MainApp.getInstance().getGson()
                .fromJson(jsonParams, JsonObject.class);

        api.postGalveTor(map).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

}
