/*
 * Exposes orders as LiveData of PagingData: getFixedMockList launches a coroutine in
 * viewModelScope that collects the use case's flow and writes each emission into a private
 * MutableLiveData, which observers read through getOrdersLiveData.
 */
package com.torvador.modules.myorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvador.modules.nativestore.model.order.MyOrderData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.logging.CrashLogger
import androidx.paging.PagingData

class MyOrdersViewModel(private val myOrdersUseCase: MyOrdersUseCase) :
    ViewModel() {

    /**
     * Created lazily on first access; both the public getter and the collector reach it through
     * getMutableOrdersLiveData.
     */
    private val myOrdersLiveData by lazy { MutableLiveData<PagingData<MyOrderData>>() }
    fun getOrdersLiveData(): LiveData<PagingData<MyOrderData>> = getMutableOrdersLiveData()

    private fun getMutableOrdersLiveData() = myOrdersLiveData

    // Streams the orders from the use case into the LiveData; failures are only logged.
    fun getFixedMockList(): Job {
        return viewModelScope.launch {
            // After a failure is logged the flow ends, so observers keep the last PagingData they
            // received and nothing retries.
            myOrdersUseCase.fetchMyOrdersList(this@MyOrdersViewModel).catch { cause ->
                CrashLogger.getInstance().recordException(cause)
            }.collectLatest { getMutableOrdersLiveData().value = it }
        }
    }
}
