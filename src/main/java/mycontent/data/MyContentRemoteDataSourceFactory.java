package mycontent.data;

import com.torvador.feature.myContent.data.repoimpl.MyContentRemoteDataSourceImpl;
import com.torvador.retrofit.APIInterface;

import app.mapping.data.RecentlyViewedMapper;
import app.mapping.data.ScheduleMapper;

/**
 * Builds a new MyContentRemoteDataSourceImpl on every get() call. Nothing is cached here.
 */
public final class MyContentRemoteDataSourceFactory implements e20.a_2<MyContentRemoteDataSourceImpl> {
  public final e20.a_2<APIInterface> apiProvider;

  public final e20.a_2<RecentlyViewedMapper> helperProvider;

  public final e20.a_2<ScheduleMapper> mapperProvider;

  public MyContentRemoteDataSourceFactory(e20.a_2<APIInterface> apiProvider,
      e20.a_2<RecentlyViewedMapper> helperProvider, e20.a_2<ScheduleMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.helperProvider = helperProvider;
    this.mapperProvider = mapperProvider;
  }

  public static MyContentRemoteDataSourceFactory create(e20.a_2<APIInterface> apiProvider,
      e20.a_2<RecentlyViewedMapper> helperProvider, e20.a_2<ScheduleMapper> mapperProvider) {
    return new MyContentRemoteDataSourceFactory(apiProvider, helperProvider, mapperProvider);
  }

  public static MyContentRemoteDataSourceImpl newInstance(APIInterface api,
      RecentlyViewedMapper helper, ScheduleMapper mapper) {
    return new MyContentRemoteDataSourceImpl(api, helper, mapper);
  }

  @Override
  public MyContentRemoteDataSourceImpl get() {
    // Each of the three suppliers is read once per call, in constructor order.
    return newInstance(apiProvider.get(), helperProvider.get(), mapperProvider.get());
  }
}
