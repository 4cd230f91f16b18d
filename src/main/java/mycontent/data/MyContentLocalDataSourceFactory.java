/*
 * Builds MyContentLocalDataSourceImpl objects from six injected providers: two database handles
 * and four mapper instances. The constructor and create() only store the providers, and nothing is
 * resolved until get() runs. get() takes one value from each provider and hands them to
 * newInstance, which calls the implementation constructor in a fixed positional order. newInstance
 * can also be called directly with ready-made values, which bypasses the providers.
 */
package mycontent.data;

import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.repoimpl.MyContentLocalDataSourceImpl;
import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;

import app.batch.BatchPackageMapper;

import mapper.ProgressMapper;
import mapper.ReviewMapper;
import mapper.ScheduleMapper;

/**
 * Each get() call constructs a new MyContentLocalDataSourceImpl. Whether its dependencies are
 * shared between calls depends on how the supplied providers scope them.
 */
public final class MyContentLocalDataSourceFactory implements javax.inject.Provider<MyContentLocalDataSourceImpl> {
  /**
   * Only get() reads the provider fields. A field's name does not decide where its value goes; its
   * position in the newInstance call does.
   */
  public final javax.inject.Provider<GoldAddaDatabase> goldAddaDatabaseProvider;

  public final javax.inject.Provider<ContentDatabase> contentDatabaseProvider;

  public final javax.inject.Provider<ScheduleMapper> contentDaoProvider;

  public final javax.inject.Provider<ProgressMapper> categoryDaoProvider;

  public final javax.inject.Provider<ReviewMapper> sectionDaoProvider;

  public final javax.inject.Provider<BatchPackageMapper> fileDaoProvider;

  public MyContentLocalDataSourceFactory(javax.inject.Provider<GoldAddaDatabase> goldAddaDatabaseProvider,
      javax.inject.Provider<ContentDatabase> contentDatabaseProvider,
      javax.inject.Provider<ScheduleMapper> contentDaoProvider, javax.inject.Provider<ProgressMapper> categoryDaoProvider,
      javax.inject.Provider<ReviewMapper> sectionDaoProvider, javax.inject.Provider<BatchPackageMapper> fileDaoProvider) {
    this.goldAddaDatabaseProvider = goldAddaDatabaseProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.contentDaoProvider = contentDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.sectionDaoProvider = sectionDaoProvider;
    this.fileDaoProvider = fileDaoProvider;
  }

  public static MyContentLocalDataSourceFactory create(
      javax.inject.Provider<GoldAddaDatabase> goldAddaDatabaseProvider,
      javax.inject.Provider<ContentDatabase> contentDatabaseProvider,
      javax.inject.Provider<ScheduleMapper> contentDaoProvider, javax.inject.Provider<ProgressMapper> categoryDaoProvider,
      javax.inject.Provider<ReviewMapper> sectionDaoProvider, javax.inject.Provider<BatchPackageMapper> fileDaoProvider) {
    return new MyContentLocalDataSourceFactory(goldAddaDatabaseProvider, contentDatabaseProvider, contentDaoProvider, categoryDaoProvider, sectionDaoProvider, fileDaoProvider);
  }

  public static MyContentLocalDataSourceImpl newInstance(GoldAddaDatabase database,
      ContentDatabase packageDatabase, ScheduleMapper contentDao, ProgressMapper categoryDao,
      ReviewMapper sectionDao, BatchPackageMapper fileDao) {
    return new MyContentLocalDataSourceImpl(database, packageDatabase, contentDao, categoryDao, sectionDao, fileDao);
  }

  @Override
  public MyContentLocalDataSourceImpl get() {
    // Each provider is queried once per call, in declaration order, so a provider that throws
    // stops construction before newInstance runs.
    return newInstance(goldAddaDatabaseProvider.get(), contentDatabaseProvider.get(), contentDaoProvider.get(), categoryDaoProvider.get(), sectionDaoProvider.get(), fileDaoProvider.get());
  }
}
