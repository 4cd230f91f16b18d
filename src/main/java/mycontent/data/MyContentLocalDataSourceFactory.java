package mycontent.data;

import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.repoimpl.MyContentLocalDataSourceImpl;
import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;

import app.batch.BatchPackageMapper;

import mapper.ProgressMapper;
import mapper.ReviewMapper;
import mapper.ScheduleMapper;

/**
 * Builds a new MyContentLocalDataSourceImpl on every get() call. Nothing is cached here, so any
 * sharing depends on what the six suppliers return.
 */
public final class MyContentLocalDataSourceFactory implements e20.a_2<MyContentLocalDataSourceImpl> {
  public final e20.a_2<GoldAddaDatabase> goldAddaDatabaseProvider;

  public final e20.a_2<ContentDatabase> contentDatabaseProvider;

  public final e20.a_2<ScheduleMapper> contentDaoProvider;

  public final e20.a_2<ProgressMapper> categoryDaoProvider;

  public final e20.a_2<ReviewMapper> sectionDaoProvider;

  public final e20.a_2<BatchPackageMapper> fileDaoProvider;

  public MyContentLocalDataSourceFactory(e20.a_2<GoldAddaDatabase> goldAddaDatabaseProvider,
      e20.a_2<ContentDatabase> contentDatabaseProvider,
      e20.a_2<ScheduleMapper> contentDaoProvider, e20.a_2<ProgressMapper> categoryDaoProvider,
      e20.a_2<ReviewMapper> sectionDaoProvider, e20.a_2<BatchPackageMapper> fileDaoProvider) {
    this.goldAddaDatabaseProvider = goldAddaDatabaseProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.contentDaoProvider = contentDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.sectionDaoProvider = sectionDaoProvider;
    this.fileDaoProvider = fileDaoProvider;
  }

  /**
   * Only stores the suppliers. Nothing is fetched from them until get() is called.
   */
  public static MyContentLocalDataSourceFactory create(
      e20.a_2<GoldAddaDatabase> goldAddaDatabaseProvider,
      e20.a_2<ContentDatabase> contentDatabaseProvider,
      e20.a_2<ScheduleMapper> contentDaoProvider, e20.a_2<ProgressMapper> categoryDaoProvider,
      e20.a_2<ReviewMapper> sectionDaoProvider, e20.a_2<BatchPackageMapper> fileDaoProvider) {
    return new MyContentLocalDataSourceFactory(goldAddaDatabaseProvider, contentDatabaseProvider, contentDaoProvider, categoryDaoProvider, sectionDaoProvider, fileDaoProvider);
  }

  /**
   * Passes its arguments to the constructor in the same order. Every parameter type is distinct,
   * so a misordered argument fails to compile.
   */
  public static MyContentLocalDataSourceImpl newInstance(GoldAddaDatabase database,
      ContentDatabase packageDatabase, ScheduleMapper contentDao, ProgressMapper categoryDao,
      ReviewMapper sectionDao, BatchPackageMapper fileDao) {
    return new MyContentLocalDataSourceImpl(database, packageDatabase, contentDao, categoryDao, sectionDao, fileDao);
  }

  @Override
  public MyContentLocalDataSourceImpl get() {
    // Each supplier is read exactly once per call, in field order.
    return newInstance(goldAddaDatabaseProvider.get(), contentDatabaseProvider.get(), contentDaoProvider.get(), categoryDaoProvider.get(), sectionDaoProvider.get(), fileDaoProvider.get());
  }
}
