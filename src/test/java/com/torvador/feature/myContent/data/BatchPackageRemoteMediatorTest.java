/*
 * Builds BatchPackageRemoteMediator on two java.lang.reflect.Proxy fakes, one for the remote data
 * source and one for the repository, which record the request arguments and the inserted entities
 * in this instance's lists. load runs a single REFRESH under runBlocking, and each test checks the
 * recorded calls and the MediatorResult. The plain Application in @Config keeps the app's own
 * startup out of these tests.
 */
package com.torvador.feature.myContent.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.paging.LoadType;
import androidx.paging.PagingConfig;
import androidx.paging.PagingState;
import androidx.paging.RemoteMediator;

import app.batch.BatchPackageEntity;
import app.mycontent.batches.BatchFacetsResponse;
import batch.ResourceWrapperMapper;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import mycontent.data.MyContentRemoteDataSource;
import mycontent.data.MyContentRepository;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Response;

/** A batch page that the server answers is stored for its parent package and exam, then paged on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BatchPackageRemoteMediatorTest {

    /**
     * JUnit makes a new instance for each test, so both lists start empty in every test.
     */
    private final List<Object[]> requests = new ArrayList<>();
    private final List<BatchPackageEntity> stored = new ArrayList<>();

    /**
     * Any call other than fetchFeatured fails the test. The Response is returned straight from the
     * Java side of a suspend function, which Kotlin takes as a result that did not suspend; the
     * continuation arrives as the last entry of args.
     */
    private MyContentRemoteDataSource server(Response<BatchFacetsResponse> answer) {
        return (MyContentRemoteDataSource) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MyContentRemoteDataSource.class}, (proxy, method, args) -> {
                    assertEquals("fetchFeatured", method.getName());
                    requests.add(args);
                    return answer;
                });
    }

    /**
     * Only insertItems may be called, and its first argument, the page's entities, is copied into
     * stored.
     */
    @SuppressWarnings("unchecked")
    private MyContentRepository database() {
        return (MyContentRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MyContentRepository.class}, (proxy, method, args) -> {
                    assertEquals("insertItems", method.getName());
                    stored.addAll((List<BatchPackageEntity>) args[0]);
                    return null;
                });
    }

    /**
     * 42 is passed as the parent package and 7 as the exam, as the assertions read them back. The
     * PagingState has no loaded pages, no anchor and a page size of 10, which is what makes a
     * two-item page the last one.
     */
    private RemoteMediator.MediatorResult load(Response<BatchFacetsResponse> answer) throws Exception {
        BatchPackageRemoteMediator mediator = new BatchPackageRemoteMediator(
                server(answer), database(), new ResourceWrapperMapper(), 42, 7);
        PagingState<Integer, BatchPackageEntity> state =
                new PagingState<>(Collections.emptyList(), null, new PagingConfig(10), 0);
        return (RemoteMediator.MediatorResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> mediator.load(LoadType.REFRESH, state, continuation));
    }

    @Test
    public void storesTheServersPageUnderItsParentAndExam() throws Exception {
        BatchFacetsResponse body = new Gson().fromJson("{\"data\":{\"packages\":["
                + "{\"packageId\":5,\"title\":\"SBI PO batch\",\"thumbnail\":\"a.png\",\"categories\":[\"LIVE_CLASS\"]},"
                + "{\"packageId\":6,\"title\":\"IBPS batch\",\"thumbnail\":\"b.png\",\"categories\":[]}]}}",
                BatchFacetsResponse.class);

        RemoteMediator.MediatorResult result = load(Response.success(body));

        // The parent package, the exam and the first page are asked for.
        assertEquals(42, requests.get(0)[0]);
        assertEquals(7, requests.get(0)[1]);
        assertEquals(0, requests.get(0)[2]);
        assertEquals(2, stored.size());
        assertEquals(5, stored.get(0).getPackageId());
        assertEquals("SBI PO batch", stored.get(0).getTitle());
        assertEquals(42, stored.get(1).getParentPackageId());
        assertEquals(7, stored.get(1).getExamId());
        // A page shorter than 10 is the last one.
        assertTrue(((RemoteMediator.MediatorResult.Success) result).endOfPaginationReached());
    }

    @Test
    public void aFailedAnswerStoresNothingAndReportsAnError() throws Exception {
        // A 500 with an empty JSON object as its body should give an Error result and store
        // nothing.
        RemoteMediator.MediatorResult result = load(Response.error(500,
                ResponseBody.create(MediaType.parse("application/json"), "{}")));

        assertTrue(result instanceof RemoteMediator.MediatorResult.Error);
        assertFalse(stored.iterator().hasNext());
    }
}
