/*
 * Assembles MyContentRepositoryImpl from nineteen injected providers: a remote source typed as
 * MyContentRemoteDataSource, a local source typed as MyContentRepository, the ContentDatabase and
 * sixteen mapper types. Construction and create() only keep the providers. get() resolves each
 * provider once, in field order, and passes the values to newInstance, whose argument order
 * mirrors the implementation constructor. The repository takes another MyContentRepository as its
 * local source, so the local data layer and the repository share one interface.
 */
package mycontent.data;

import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.repoimpl.MyContentRepositoryImpl;

import app.batch.BatchEntityMapper;
import app.batch.BatchPackageMapper;
import batch.ResourceWrapperMapper;

import app.mapping.data.BookmarkProgressMapper;
import app.mapping.data.ContentItemDetailMapper;
import app.mapping.data.ContentItemMapper;
import app.mapping.data.ParentPackageMapper;
import app.mapping.data.RecentlyViewedProgressMapper;
import app.mapping.data.RecentlyViewedTitleMapper;
import app.mapping.data.ScheduleMapper;

import mapper.LiveClassMapper;
import mapper.PackageCacheMapper;
import mapper.PackageDomainMapper;
import mapper.ProgressMapper;
import mapper.ReviewMapper;

/**
 * Because this class is itself a Provider, another factory can hold it as the source of
 * MyContentRepositoryImpl instances.
 */
public final class MyContentRepositoryFactory implements javax.inject.Provider<MyContentRepositoryImpl> {
  public final javax.inject.Provider<MyContentRemoteDataSource> remoteDataSourceProvider;

  /**
   * This provider is typed as MyContentRepository, the same interface the built repository serves.
   * If it were wired back to this factory, get() would call itself through this provider without
   * end.
   */
  public final javax.inject.Provider<MyContentRepository> localDataSourceProvider;

  /**
   * Holds the ContentDatabase handle, which is passed third. newInstance calls that parameter
   * fontDatabase, but the value is this ContentDatabase.
   */
  public final javax.inject.Provider<ContentDatabase> databaseProvider;

  /**
   * Field names here do not describe their types: prefsProvider supplies a ReviewMapper and
   * networkProvider a ParentPackageMapper. Position in the newInstance call, not the name, decides
   * which constructor slot a value fills.
   */
  public final javax.inject.Provider<ReviewMapper> prefsProvider;

  public final javax.inject.Provider<ParentPackageMapper> networkProvider;

  public final javax.inject.Provider<LiveClassMapper> favoriteDaoProvider;

  public final javax.inject.Provider<ContentItemDetailMapper> converterProvider;

  public final javax.inject.Provider<PackageDomainMapper> bundleDaoProvider;

  public final javax.inject.Provider<PackageCacheMapper> linkDaoProvider;

  /**
   * Two distinct ScheduleMapper types are injected: app.mapping.data.ScheduleMapper here and
   * mapper.ScheduleMapper in packageDaoProvider. Imports must keep the simple name bound to the
   * app.mapping.data type, or this field would retarget to the other one.
   */
  public final javax.inject.Provider<ScheduleMapper> apiMapperProvider;

  public final javax.inject.Provider<ContentItemMapper> progressDaoProvider;

  public final javax.inject.Provider<mapper.ScheduleMapper> packageDaoProvider;

  public final javax.inject.Provider<RecentlyViewedProgressMapper> lessonDaoProvider;

  public final javax.inject.Provider<RecentlyViewedTitleMapper> dispatcherProvider;

  public final javax.inject.Provider<BookmarkProgressMapper> dataStoreProvider;

  public final javax.inject.Provider<ProgressMapper> tagDaoProvider;

  public final javax.inject.Provider<BatchPackageMapper> keywordDaoProvider;

  public final javax.inject.Provider<ResourceWrapperMapper> analyticsProvider;

  public final javax.inject.Provider<BatchEntityMapper> settingsProvider;

  /**
   * Each provider is stored without being called, so building the factory never triggers
   * construction of any dependency.
   */
  public MyContentRepositoryFactory(javax.inject.Provider<MyContentRemoteDataSource> remoteDataSourceProvider,
      javax.inject.Provider<MyContentRepository> localDataSourceProvider, javax.inject.Provider<ContentDatabase> databaseProvider,
      javax.inject.Provider<ReviewMapper> prefsProvider, javax.inject.Provider<ParentPackageMapper> networkProvider,
      javax.inject.Provider<LiveClassMapper> favoriteDaoProvider,
      javax.inject.Provider<ContentItemDetailMapper> converterProvider,
      javax.inject.Provider<PackageDomainMapper> bundleDaoProvider,
      javax.inject.Provider<PackageCacheMapper> linkDaoProvider,
      javax.inject.Provider<ScheduleMapper> apiMapperProvider, javax.inject.Provider<ContentItemMapper> progressDaoProvider,
      javax.inject.Provider<mapper.ScheduleMapper> packageDaoProvider,
      javax.inject.Provider<RecentlyViewedProgressMapper> lessonDaoProvider,
      javax.inject.Provider<RecentlyViewedTitleMapper> dispatcherProvider,
      javax.inject.Provider<BookmarkProgressMapper> dataStoreProvider, javax.inject.Provider<ProgressMapper> tagDaoProvider,
      javax.inject.Provider<BatchPackageMapper> keywordDaoProvider, javax.inject.Provider<ResourceWrapperMapper> analyticsProvider,
      javax.inject.Provider<BatchEntityMapper> settingsProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.databaseProvider = databaseProvider;
    this.prefsProvider = prefsProvider;
    this.networkProvider = networkProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.converterProvider = converterProvider;
    this.bundleDaoProvider = bundleDaoProvider;
    this.linkDaoProvider = linkDaoProvider;
    this.apiMapperProvider = apiMapperProvider;
    this.progressDaoProvider = progressDaoProvider;
    this.packageDaoProvider = packageDaoProvider;
    this.lessonDaoProvider = lessonDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.keywordDaoProvider = keywordDaoProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static counterpart to the constructor, with the same nineteen parameters in the same order.
   */
  public static MyContentRepositoryFactory create(
      javax.inject.Provider<MyContentRemoteDataSource> remoteDataSourceProvider,
      javax.inject.Provider<MyContentRepository> localDataSourceProvider,
      javax.inject.Provider<ContentDatabase> databaseProvider, javax.inject.Provider<ReviewMapper> prefsProvider,
      javax.inject.Provider<ParentPackageMapper> networkProvider,
      javax.inject.Provider<LiveClassMapper> favoriteDaoProvider,
      javax.inject.Provider<ContentItemDetailMapper> converterProvider,
      javax.inject.Provider<PackageDomainMapper> bundleDaoProvider,
      javax.inject.Provider<PackageCacheMapper> linkDaoProvider, javax.inject.Provider<ScheduleMapper> apiMapperProvider,
      javax.inject.Provider<ContentItemMapper> progressDaoProvider,
      javax.inject.Provider<mapper.ScheduleMapper> packageDaoProvider,
      javax.inject.Provider<RecentlyViewedProgressMapper> lessonDaoProvider,
      javax.inject.Provider<RecentlyViewedTitleMapper> dispatcherProvider,
      javax.inject.Provider<BookmarkProgressMapper> dataStoreProvider, javax.inject.Provider<ProgressMapper> tagDaoProvider,
      javax.inject.Provider<BatchPackageMapper> keywordDaoProvider, javax.inject.Provider<ResourceWrapperMapper> analyticsProvider,
      javax.inject.Provider<BatchEntityMapper> settingsProvider) {
    return new MyContentRepositoryFactory(remoteDataSourceProvider, localDataSourceProvider, databaseProvider, prefsProvider, networkProvider, favoriteDaoProvider, converterProvider, bundleDaoProvider, linkDaoProvider, apiMapperProvider, progressDaoProvider, packageDaoProvider, lessonDaoProvider, dispatcherProvider, dataStoreProvider, tagDaoProvider, keywordDaoProvider, analyticsProvider, settingsProvider);
  }

  /**
   * Builds the repository from values that are already resolved, bypassing the providers.
   * Positions matter. The two ScheduleMapper parameters, apiMapper and packageDao, differ only by
   * package, so mixing them up fails to compile rather than running wrong.
   */
  public static MyContentRepositoryImpl newInstance(MyContentRemoteDataSource remoteDataSource,
      MyContentRepository localDataSource, ContentDatabase fontDatabase, ReviewMapper prefs,
      ParentPackageMapper network, LiveClassMapper favoriteDao, ContentItemDetailMapper converter,
      PackageDomainMapper bundleDao, PackageCacheMapper linkDao, ScheduleMapper apiMapper,
      ContentItemMapper progressDao, mapper.ScheduleMapper packageDao,
      RecentlyViewedProgressMapper lessonDao, RecentlyViewedTitleMapper dispatcher,
      BookmarkProgressMapper dataStore, ProgressMapper tagDao, BatchPackageMapper keywordDao,
      ResourceWrapperMapper analytics, BatchEntityMapper settings) {
    return new MyContentRepositoryImpl(remoteDataSource, localDataSource, fontDatabase, prefs, network, favoriteDao, converter, bundleDao, linkDao, apiMapper, progressDao, packageDao, lessonDao, dispatcher, dataStore, tagDao, keywordDao, analytics, settings);
  }

  @Override
  public MyContentRepositoryImpl get() {
    // Calls get() on every provider each time, in the listed order. Each call therefore yields a
    // new MyContentRepositoryImpl, and a provider that throws aborts the call before any
    // construction.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), databaseProvider.get(), prefsProvider.get(), networkProvider.get(), favoriteDaoProvider.get(), converterProvider.get(), bundleDaoProvider.get(), linkDaoProvider.get(), apiMapperProvider.get(), progressDaoProvider.get(), packageDaoProvider.get(), lessonDaoProvider.get(), dispatcherProvider.get(), dataStoreProvider.get(), tagDaoProvider.get(), keywordDaoProvider.get(), analyticsProvider.get(), settingsProvider.get());
  }
}
