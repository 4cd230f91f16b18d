package com.torvador.modules.myorder

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.di.factory.MultiApiInterface
import com.torvador.modules.nativestore.model.order.MyOrderData
import retrofit2.HttpException
import java.io.IOException

class MyOrderPagingSource(
    private val apiRepository: MultiApiInterface
) : PagingSource<Int, MyOrderData>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyOrderData> {
        return try {
            // The first load has no key, so paging starts at page 0.
            val page = params.key ?: 0

            val params = hashMapOf<String, String>()
            params["page"] = page.toString()
            // Must match pageSize in MyOrdersUseCase, so the requested size and the Pager's page
            // size agree.
            params["size"] = "20"
            val response = apiRepository.getMyOrderList(params)
            if (!response.isSuccessful) return LoadResult.Error(HttpException(response))

            val orderList = response.body()
            // Page 0 has no previous page. An empty list ends paging, and an unsuccessful response
            // is an error. A null list gives an empty page but still asks for the next page.
            LoadResult.Page(
                data = (orderList?.myOrderList) ?: arrayListOf(),
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (orderList?.myOrderList?.isEmpty() == true) null else page + 1
            )
        } catch (exception: IOException) {
            // IOException for network failures
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            // HttpException for any non-2xx HTTP status codes
            LoadResult.Error(exception)
        } catch (exception: Exception) {
            // Catch any other unknown errors
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MyOrderData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { closestPage ->
                closestPage.prevKey?.plus(1) ?:
                closestPage.nextKey?.minus(1)
            }
        }
    }
}
