/*
 * Wraps two calls on the MultiApiInterface so that each returns a ResponseWrapper instead of
 * throwing. Both run on the IO dispatcher. A response whose isSuccessful is true maps to a success
 * status carrying its body. An unsuccessful response, or any Exception thrown along the way, maps
 * to a failure status with null data.
 */
package com.torvador.modules.storefront.model

import com.torvador.modules.gold.shared.net.ResponseWrapper
import com.torvador.modules.gold.shared.net.STATUS

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.di.factory.MultiApiInterface

class DTBUseCase(private val dtbApi: MultiApiInterface) {
    /**
     * A success result can still carry null data when the response body is null.
     */
    suspend fun dtbState(dtbStateRequest: DTBStateRequest): ResponseWrapper<DTBStateResponse?> = withContext(Dispatchers.IO) {
        try {
            // An Exception thrown by this call is caught below and turned into the same failure
            // result as an unsuccessful response.
            val response = dtbApi.dtbStateResponse(dtbStateRequest)
            // When response.isSuccessful is false, the result is a failure with null data.
            if (response.isSuccessful) {
                ResponseWrapper(
                    STATUS.SuccessStatus.INSTANCE,
                    response.body()
                )
            } else
                ResponseWrapper(
                    STATUS.FailureStatus.INSTANCE,
                    null
                )
        } catch (e: Exception) {
            //TODO: Handle error
            ResponseWrapper(STATUS.FailureStatus.INSTANCE, null)
        }
    }

    /**
     * Same mapping as dtbState, but takes a url and returns the String body.
     */
    suspend fun dtbTempState(url: String): ResponseWrapper<String?> = withContext(Dispatchers.IO) {
        // Callers cannot tell a thrown exception from an unsuccessful response; both give
        // FailureStatus with null.
        try {
            val response = dtbApi.dtbTempStateResponse(url)
            if (response.isSuccessful) {
                ResponseWrapper(
                    STATUS.SuccessStatus.INSTANCE,
                    response.body()
                )
            } else
                ResponseWrapper(
                    STATUS.FailureStatus.INSTANCE,
                    null
                )
        } catch (e: Exception) {
            //TODO: Handle error
            ResponseWrapper(STATUS.FailureStatus.INSTANCE, null)
        }
    }
}
