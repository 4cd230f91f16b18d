/*
 * Builds the paged order stream from MyOrderPagingSource at 20 items per page, with placeholders
 * enabled.
 */
package com.torvador.modules.myorder

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.di.factory.MultiApiInterface
import com.torvador.modules.nativestore.model.order.MyOrderData
import kotlinx.coroutines.flow.Flow

class MyOrdersUseCase(private val apiRepository: MultiApiInterface) {

    /**
     * The flow is cached in the given view model's scope, so collectors share loaded pages until
     * that view model is cleared. Each call creates a new Pager and a new cache.
     */
    fun fetchMyOrdersList(viewModel: MyOrdersViewModel): Flow<PagingData<MyOrderData>> {
        return Pager(
            config = PagingConfig(
                pageSize = 20, // Items per page from the server
                enablePlaceholders = true
            ),
            pagingSourceFactory = {MyOrderPagingSource(apiRepository) }
        ).flow.cachedIn(viewModel.viewModelScope)
    }

    companion object
}
