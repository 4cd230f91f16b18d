package app.di.factory;

import app.callback2.DoubtTimelineListener;
import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.doubt.model.OGData;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.retrofit.APIInterface;

/**
 * Wraps social calls on apiInterface. The field must be set before any method runs, and the
 * constructor requests that through the app component.
 */
public class SocialActionHelper {

    public APIInterface apiInterface;

    public SocialActionHelper() {
        // MainApp's instance and its app component must already exist when this is constructed.
        MainApp.getInstance().getAppComponent().inject(this);
    }

    public z00.q_2<ResponseMetadata> likeUnlike(String id, gk.m_2 params) {
        return apiInterface.likeUnlike(id, params);
    }

    public void deleteDoubt(String image, String topicId, DoubtTimelineListener doubtTimelineListener) {
        apiInterface.deleteDoubt(image)
                .v(q10.a_2.c())
                .n(y00.b_2.c())
                .a(new o10.a_2<ResponseMetadata>() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void d(ResponseMetadata response) {
                        doubtTimelineListener.onResponseMetadata(topicId, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure reaches the listener as a null response with the same topicId,
                        // so onResponseMetadata must accept null.
                        doubtTimelineListener.onResponseMetadata(topicId, null);
                    }
                });
    }

    /**
     * No callback is attached, so the caller never learns the result or any error.
     */
    public void addRemoveBookmark(String contentUrl) {
        apiInterface.addRemoveBookmark(contentUrl)
                .v(q10.a_2.c())
                .s();
    }

    public void fetchOgData(String url, DoubtTimelineListener listener, TopicData topicData, String id) {
        apiInterface.getOgData(url).v(q10.a_2.c())
                .n(y00.b_2.c())
                .a(new o10.a_2<OGData>() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void d(OGData ogData) {
                        listener.onOgDataLoaded(ogData, topicData, id);
                    }

                    // Errors are dropped, so the listener is never called when the fetch fails.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
