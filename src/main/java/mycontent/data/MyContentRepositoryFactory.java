package mycontent.data;

import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.repoimpl.MyContentRepositoryImpl;

import app.batch.BatchEntityMapper;
import app.batch.BatchPackageMapper;
import app.batch.ProgressDao;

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
 * Builds a new MyContentRepositoryImpl from nineteen suppliers on every get() call. Nothing is
 * cached here, so any sharing depends on what each supplier returns.
 */
public final class MyContentRepositoryFactory implements e20.a_2<MyContentRepositoryImpl> {
  public final e20.a_2<MyContentRemoteDataSource> remoteDataSourceProvider;

  /**
   * Typed as MyContentRepository rather than MyContentLocalDataSourceImpl. Whatever is supplied
   * here only needs to satisfy that interface.
   */
  public final e20.a_2<MyContentRepository> localDataSourceProvider;

  public final e20.a_2<ContentDatabase> databaseProvider;

  /**
   * Go by each field's type, not its name, when wiring: prefsProvider supplies a ReviewMapper,
   * networkProvider a ParentPackageMapper, favoriteDaoProvider a LiveClassMapper, and so on for
   * the rest.
   */
  public final e20.a_2<ReviewMapper> prefsProvider;

  public final e20.a_2<ParentPackageMapper> networkProvider;

  public final e20.a_2<LiveClassMapper> favoriteDaoProvider;

  public final e20.a_2<ContentItemDetailMapper> converterProvider;

  public final e20.a_2<PackageDomainMapper> bundleDaoProvider;

  public final e20.a_2<PackageCacheMapper> linkDaoProvider;

  /**
   * Two different ScheduleMapper types are held. This one is the imported
   * app.mapping.data.ScheduleMapper.
   */
  public final e20.a_2<ScheduleMapper> apiMapperProvider;

  public final e20.a_2<ContentItemMapper> progressDaoProvider;

  /**
   * mapper.ScheduleMapper is written fully qualified because the simple name already refers to the
   * imported app.mapping.data type.
   */
  public final e20.a_2<mapper.ScheduleMapper> packageDaoProvider;

  public final e20.a_2<RecentlyViewedProgressMapper> lessonDaoProvider;

  public final e20.a_2<RecentlyViewedTitleMapper> dispatcherProvider;

  public final e20.a_2<BookmarkProgressMapper> dataStoreProvider;

  public final e20.a_2<ProgressMapper> tagDaoProvider;

  public final e20.a_2<BatchPackageMapper> keywordDaoProvider;

  public final e20.a_2<ProgressDao> analyticsProvider;

  public final e20.a_2<BatchEntityMapper> settingsProvider;

  public MyContentRepositoryFactory(e20.a_2<MyContentRemoteDataSource> remoteDataSourceProvider,
      e20.a_2<MyContentRepository> localDataSourceProvider, e20.a_2<ContentDatabase> databaseProvider,
      e20.a_2<ReviewMapper> prefsProvider, e20.a_2<ParentPackageMapper> networkProvider,
      e20.a_2<LiveClassMapper> favoriteDaoProvider,
      e20.a_2<ContentItemDetailMapper> converterProvider,
      e20.a_2<PackageDomainMapper> bundleDaoProvider,
      e20.a_2<PackageCacheMapper> linkDaoProvider,
      e20.a_2<ScheduleMapper> apiMapperProvider, e20.a_2<ContentItemMapper> progressDaoProvider,
      e20.a_2<mapper.ScheduleMapper> packageDaoProvider,
      e20.a_2<RecentlyViewedProgressMapper> lessonDaoProvider,
      e20.a_2<RecentlyViewedTitleMapper> dispatcherProvider,
      e20.a_2<BookmarkProgressMapper> dataStoreProvider, e20.a_2<ProgressMapper> tagDaoProvider,
      e20.a_2<BatchPackageMapper> keywordDaoProvider, e20.a_2<ProgressDao> analyticsProvider,
      e20.a_2<BatchEntityMapper> settingsProvider) {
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

  public static MyContentRepositoryFactory create(
      e20.a_2<MyContentRemoteDataSource> remoteDataSourceProvider,
      e20.a_2<MyContentRepository> localDataSourceProvider,
      e20.a_2<ContentDatabase> databaseProvider, e20.a_2<ReviewMapper> prefsProvider,
      e20.a_2<ParentPackageMapper> networkProvider,
      e20.a_2<LiveClassMapper> favoriteDaoProvider,
      e20.a_2<ContentItemDetailMapper> converterProvider,
      e20.a_2<PackageDomainMapper> bundleDaoProvider,
      e20.a_2<PackageCacheMapper> linkDaoProvider, e20.a_2<ScheduleMapper> apiMapperProvider,
      e20.a_2<ContentItemMapper> progressDaoProvider,
      e20.a_2<mapper.ScheduleMapper> packageDaoProvider,
      e20.a_2<RecentlyViewedProgressMapper> lessonDaoProvider,
      e20.a_2<RecentlyViewedTitleMapper> dispatcherProvider,
      e20.a_2<BookmarkProgressMapper> dataStoreProvider, e20.a_2<ProgressMapper> tagDaoProvider,
      e20.a_2<BatchPackageMapper> keywordDaoProvider, e20.a_2<ProgressDao> analyticsProvider,
      e20.a_2<BatchEntityMapper> settingsProvider) {
    // Only stores the suppliers. Nothing is fetched from them until get() is called.
    return new MyContentRepositoryFactory(remoteDataSourceProvider, localDataSourceProvider, databaseProvider, prefsProvider, networkProvider, favoriteDaoProvider, converterProvider, bundleDaoProvider, linkDaoProvider, apiMapperProvider, progressDaoProvider, packageDaoProvider, lessonDaoProvider, dispatcherProvider, dataStoreProvider, tagDaoProvider, keywordDaoProvider, analyticsProvider, settingsProvider);
  }

  /**
   * Forwards all nineteen arguments to the constructor in the same order. The parameter named
   * fontDatabase receives the ContentDatabase. Every parameter type is distinct, including the two
   * ScheduleMapper types from different packages, so a misordered argument fails to compile
   * instead of wiring the wrong object.
   */
  public static MyContentRepositoryImpl newInstance(MyContentRemoteDataSource remoteDataSource,
      MyContentRepository localDataSource, ContentDatabase fontDatabase, ReviewMapper prefs,
      ParentPackageMapper network, LiveClassMapper favoriteDao, ContentItemDetailMapper converter,
      PackageDomainMapper bundleDao, PackageCacheMapper linkDao, ScheduleMapper apiMapper,
      ContentItemMapper progressDao, mapper.ScheduleMapper packageDao,
      RecentlyViewedProgressMapper lessonDao, RecentlyViewedTitleMapper dispatcher,
      BookmarkProgressMapper dataStore, ProgressMapper tagDao, BatchPackageMapper keywordDao,
      ProgressDao analytics, BatchEntityMapper settings) {
    return new MyContentRepositoryImpl(remoteDataSource, localDataSource, fontDatabase, prefs, network, favoriteDao, converter, bundleDao, linkDao, apiMapper, progressDao, packageDao, lessonDao, dispatcher, dataStore, tagDao, keywordDao, analytics, settings);
  }

  @Override
  public MyContentRepositoryImpl get() {
    // Each of the nineteen suppliers is read exactly once per call, in field order.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), databaseProvider.get(), prefsProvider.get(), networkProvider.get(), favoriteDaoProvider.get(), converterProvider.get(), bundleDaoProvider.get(), linkDaoProvider.get(), apiMapperProvider.get(), progressDaoProvider.get(), packageDaoProvider.get(), lessonDaoProvider.get(), dispatcherProvider.get(), dataStoreProvider.get(), tagDaoProvider.get(), keywordDaoProvider.get(), analyticsProvider.get(), settingsProvider.get());
  }
}
