/*
 * Supplies MyContentRemoteDataSourceImpl objects built from an APIInterface, a
 * RecentlyViewedMapper and an app.mapping.data ScheduleMapper. The providers are stored on
 * construction or through create(), and they are resolved only when get() runs, which passes their
 * values through newInstance in that fixed order.
 */
package mycontent.data;

import com.torvador.feature.myContent.data.repoimpl.MyContentRemoteDataSourceImpl;
import com.torvador.retrofit.APIInterface;

import app.mapping.data.RecentlyViewedMapper;
import app.mapping.data.ScheduleMapper;

public final class MyContentRemoteDataSourceFactory implements javax.inject.Provider<MyContentRemoteDataSourceImpl> {
  public final javax.inject.Provider<APIInterface> apiProvider;

  public final javax.inject.Provider<RecentlyViewedMapper> helperProvider;

  public final javax.inject.Provider<ScheduleMapper> mapperProvider;

  public MyContentRemoteDataSourceFactory(javax.inject.Provider<APIInterface> apiProvider,
      javax.inject.Provider<RecentlyViewedMapper> helperProvider, javax.inject.Provider<ScheduleMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.helperProvider = helperProvider;
    this.mapperProvider = mapperProvider;
  }

  public static MyContentRemoteDataSourceFactory create(javax.inject.Provider<APIInterface> apiProvider,
      javax.inject.Provider<RecentlyViewedMapper> helperProvider, javax.inject.Provider<ScheduleMapper> mapperProvider) {
    return new MyContentRemoteDataSourceFactory(apiProvider, helperProvider, mapperProvider);
  }

  public static MyContentRemoteDataSourceImpl newInstance(APIInterface api,
      RecentlyViewedMapper helper, ScheduleMapper mapper) {
    return new MyContentRemoteDataSourceImpl(api, helper, mapper);
  }

  @Override
  public MyContentRemoteDataSourceImpl get() {
    // All three providers are resolved afresh on every call, so each get() yields a distinct
    // instance, while sharing of the api and the mappers depends on their own providers.
    return newInstance(apiProvider.get(), helperProvider.get(), mapperProvider.get());
  }
}
