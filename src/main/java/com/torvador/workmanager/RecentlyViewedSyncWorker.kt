package com.torvador.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torvador.app.MainApp
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import app.logging.CrashLogger
import usecase.MyContentUseCase

/**
 * Syncs recently viewed content through MyContentUseCase in the background.
 */
class RecentlyViewedSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    @Inject
    lateinit var myContentUseCase: MyContentUseCase

    override suspend fun doWork(): Result {
        // This must run before myContentUseCase is read, since it is lateinit.
        MainApp.instance.appComponent.inject(this)

        return withContext(Dispatchers.Default) {
            try {
                // The use case's recently-viewed flow watches the table: its first emission is one
                // upload of the stored rows, which the repository deletes once the server has them.
                myContentUseCase.refreshPackages().first()
                Result.success()
            } catch (e: Exception) {
                // Failure rather than retry, so WorkManager does not rerun this request.
                CrashLogger.getInstance().logException(e)
                Result.failure()
            }
        }
    }

    companion object
}
