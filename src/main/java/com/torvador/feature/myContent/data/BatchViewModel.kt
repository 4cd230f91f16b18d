/*
 * Turns a paged stream of content summaries into UI packages: fetchBatchPackages takes pages from
 * MyContentUseCase, maps each item through BatchPackageUIMapper on the IO dispatcher, logs stream
 * errors to CrashLogger and caches the pages in viewModelScope.
 */
package com.torvador.feature.myContent.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.batch.BatchPackageUIMapper
import app.batch.BatchUseCase
import usecase.MyContentUseCase
import app.logging.CrashLogger
import com.torvador.feature.myContent.data.batch.Packages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class BatchViewModel constructor(
    private val batchUseCase: BatchUseCase,
    private val myContentUseCase: MyContentUseCase,
    private val batchPackageUIMapper: BatchPackageUIMapper
) : ViewModel() {

    private val _batchListData by lazy { MutableLiveData<PagingData<Packages>>() }

    fun fetchBatchPackages(page: Int, pageSize: Int): Flow<PagingData<Packages>> {

        return myContentUseCase.getPagedSummaries(
            page, pageSize
        ).map {
            // PagingData.map takes a suspending transform, so each item can be mapped inside
            // withContext(Dispatchers.IO).
            val result = it.map {
                withContext(Dispatchers.IO) {
                    batchPackageUIMapper.map(it)
                }
            }
            return@map result
        }.catch {
            // A caught error is logged and the flow then completes without emitting, so collectors
            // see no exception; cachedIn keeps loaded pages until the ViewModel is cleared.
            CrashLogger.getInstance().recordException(it)
        }.flowOn(Dispatchers.IO).cachedIn(viewModelScope)
    }

}
