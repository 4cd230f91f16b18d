package app.galvetor;

import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.Response;
import com.torvador.modules.storefront.testanalysis.model.FeedbackData;
import com.torvador.modules.storefront.testanalysis.model.FeedbackQuotesData;
import com.torvador.modules.storefront.testanalysis.model.PostFeedbackRequestBody;
import com.torvador.modules.storefront.testanalysis.model.ViewResultData;
import com.torvador.utils.Utils;

import gk.m_2;

import java.util.HashMap;

import app.di.factory.MultiApiInterface;

public class GalveTorRepository {

    public MultiApiInterface api;

    public GalveTorRepository(MultiApiInterface api) {
        this.api = api;
    }

    public void submitFeedback(String packageId, String topperId, o10.a_2<Response<FeedbackData>> responseObserver) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageId", packageId);
        params.put("mappingId", topperId);
        api.galveTor(params).v(q10.a_2.c()).n(y00.b_2.c())
                .a(responseObserver);
    }

    public void fetchFeedbackQuotes(o10.a_2<Response<FeedbackQuotesData[]>> responseObserver) {
        api.postGalveTorQuotes().v(q10.a_2.c()).n(y00.b_2.c())
                .a(responseObserver);
    }

    public void fetchViewResult(String packageId, String topperId, o10.a_2<Response<ViewResultData>> responseObserver) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageId", packageId);
        params.put("mappingId", topperId);
        api.storeGetRank(params).v(q10.a_2.c()).n(y00.b_2.c())
                .a(responseObserver);
    }

    public void postFeedback(PostFeedbackRequestBody requestParams, o10.a_2<Response<FeedbackData>> responseObserver) {
        String jsonParams = Utils.toJson(requestParams);
        m_2 map = MainApp.getInstance().getGson()
                .k(jsonParams, m_2.class);

        api.postGalveTor(map).v(q10.a_2.c()).n(y00.b_2.c())
                .a(responseObserver);
    }

}
