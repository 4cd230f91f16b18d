/*
 * Injects APIInterface instances into three fields of a TimeLineFragment, one static setter per
 * field, by direct assignment, so the class keeps no state of its own.
 */
package app.comment;

import com.torvador.retrofit.APIInterface;

public final class ApiServiceSetter {

    public ApiServiceSetter() {

    }

    public static void setPrimaryApi(
            TimeLineFragment fragment,
            APIInterface apiInterface) {
        fragment.timelineApi = apiInterface;
    }

    public static void setSecondaryApi(
            TimeLineFragment fragment,
            APIInterface apiInterface) {
        fragment.mockTestApi = apiInterface;
    }

    public static void setTertiaryApi(
            TimeLineFragment fragment,
            APIInterface apiInterface) {
        fragment.quizSyncApi = apiInterface;
    }
}
