/*
 * Connects a quiz use case to the UI layer. Each public loader starts a coroutine in
 * viewModelScope, calls one use-case method and posts the result into one of four LiveData
 * holders, which views read through matching getters. Failures from the use case are sent to
 * CrashLogger instead of being posted, so observers keep the last value. Loaders and getters can
 * be called in any order, because a getter returns the same holder that later results are posted
 * to.
 */
package com.torvador.modules.quiz.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import quiz.StorefrontItem
import app.logging.CrashLogger
import com.torvador.modules.gold.shared.net.ResponseWrapper
import com.torvador.modules.quiz.FixedMockTestStateResponse
import com.torvador.modules.quiz.usecase.FixedMockUseCase
import com.torvador.modules.storefront.model.StorefrontQuizData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FixedMockViewModel(
    private val fixedMockUseCase: FixedMockUseCase
) : ViewModel() {

    /**
     * These lazy holders are created on first use by either a loader or a getter, so both always
     * share one instance.
     */
    private val _fixedMockListData by lazy { MutableLiveData<PagingData<StorefrontItem>>() }
    private val fixedMockState = MutableLiveData<FixedMockTestStateResponse>()
    private val _fixedMockStatusList by lazy { MutableLiveData<List<StorefrontQuizData>>() }
    private val _fixedMockRegistrationStatusUpdated by lazy { MutableLiveData<Boolean>() }

    fun getFixedMockState(packageId: String, mappingId: String) {
        val queryMap = hashMapOf(
            "packageId" to packageId,
            "mappingId" to mappingId
        )
        viewModelScope.launch {
            try {
                val response: ResponseWrapper<FixedMockTestStateResponse?> = fixedMockUseCase.fetchTestState(queryMap)
                // A null payload is skipped, so observers keep the previous state instead of
                // receiving null.
                response.data?.let { fixedMockState.postValue(it) }
            } catch (e: Exception) {
                CrashLogger.getInstance().logException(e)
            }
        }
    }

    /**
     * Returns the launched Job, so a caller can cancel the collection.
     */
    fun getFixedMockList() = viewModelScope.launch {
        fixedMockUseCase.getFixedMockList(this@FixedMockViewModel)
            .catch { t -> CrashLogger.getInstance().logException(t) }
            .collectLatest { getListDataMutable().postValue(it) }
    }

    fun getFixedMockListData(): LiveData<PagingData<StorefrontItem>> = getListDataMutable()

    fun getFixedMockRegisterState(quizList: List<StorefrontQuizData>) {
        viewModelScope.launch {
            try {
                val isRegistered = fixedMockUseCase.fetchRegistrationTestState(quizList)
                getRegistrationStatusMutable().postValue(isRegistered)
            } catch (e: Exception) {
                CrashLogger.getInstance().logException(e)
            }
        }
    }

    fun getRegistrationStatus(): LiveData<Boolean> = getRegistrationStatusMutable()

    fun getFixedMockStateLiveData() = fixedMockState

    fun getFixedMockStatusList(): LiveData<List<StorefrontQuizData>> = getStatusListMutable()

    private fun getListDataMutable(): MutableLiveData<PagingData<StorefrontItem>> = _fixedMockListData

    private fun getRegistrationStatusMutable(): MutableLiveData<Boolean> = _fixedMockRegistrationStatusUpdated

    private fun getStatusListMutable(): MutableLiveData<List<StorefrontQuizData>> = _fixedMockStatusList

    fun syncFixedMockStates(quizList: List<StorefrontQuizData>) {
        viewModelScope.launch {
            try {
                val response = fixedMockUseCase.fetchTestStatus(quizList)
                // A null or empty result is not posted, so a blank sync never clears a list
                // already shown.
                if (!response.isNullOrEmpty()) {
                    getStatusListMutable().postValue(response)
                }
            } catch (e: Exception) {
                CrashLogger.getInstance().logException(e)
            }
        }
    }
}
