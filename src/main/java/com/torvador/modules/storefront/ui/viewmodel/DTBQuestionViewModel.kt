/*
 * Backs a storefront question screen: it reads test metadata from the launch arguments, uploads a
 * typed answer to a signed URL, and fetches state data through the use case. The upload runs on
 * the IO dispatcher. The two state requests run in viewModelScope and publish their results into
 * observable holders. All failures are logged to CrashLogger and are not reported to observers.
 */
package com.torvador.modules.storefront.ui.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvador.app.UserData.StorefrontTestMetadata
import com.torvador.modules.doubt.workmanager.UploadImagesWorker
import com.torvador.modules.storefront.model.DTBStateRequest
import com.torvador.modules.storefront.model.DTBStateResponse
import com.torvador.modules.storefront.model.DTBUseCase

import app.logging.CrashLogger
import app.storeutils.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

import questions.QuizQuestionArgs

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DTBQuestionViewModel(private val dtbUseCase: DTBUseCase) : QuizQuestionArgs() {
    var testMetadata: StorefrontTestMetadata? = null
        private set

    val stateResponse = SingleLiveEvent<DTBStateResponse>()
    val tempState = MutableLiveData<String>()

    override fun parseArguments(bundle: Bundle?, uri: Uri?) {
        super.parseArguments(bundle, uri)
        // A null bundle or a missing key leaves testMetadata null.
        testMetadata = bundle?.getSerializable("store_test_meta") as StorefrontTestMetadata?
    }

    /**
     * MODE_PRIVATE truncates any earlier content, so each call replaces the previous answer. A
     * null answer leaves an empty file. IOException is turned into a false result.
     */
    private fun writeDtbFile(context: Context, ans: String?): Boolean {
        return try {
            val fout: FileOutputStream = context.openFileOutput("dtb.text", Context.MODE_PRIVATE)
            ans?.let { fout.write(it.toByteArray()) }
            fout.close()
            true
        } catch (e: IOException) {
            false
        }
    }

    fun uploadAnswerToS3(ans: String, context: Context, signedUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The answer is stored in the app's private files and uploaded from there
            writeDtbFile(context, ans)
            // This is the same fixed name in filesDir that openFileOutput writes to, so the file
            // sent is the one just written.
            val filePath =
                File(context.filesDir, "dtb.text")
            val requestBody = filePath.asRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
            try {
                // execute() blocks the thread, which is why this coroutine is launched on
                // Dispatchers.IO. A non-2xx reply does not throw, so it is logged by hand as an
                // IOException.
                val response = UploadImagesWorker.DtbFileUploadClient.instance.createDtbUploadApi()
                    .uploadDTBFileToS3(signedUrl, requestBody).execute()
                if (!response.isSuccessful) {
                    CrashLogger.instance.logException(IOException("DTB answer upload was not successful"))
                }
            } catch (e: IOException) {
                CrashLogger.instance.logException(e)
            }
        }
    }

    fun requestDtbState(dtbStateRequest: DTBStateRequest) {
        // viewModelScope runs on the main dispatcher, so the LiveData values below can be assigned
        // directly with value.
        viewModelScope.launch {
            try {
                val responseResult = dtbUseCase.dtbState(dtbStateRequest)
                responseResult.data?.let {
                    stateResponse.value = it
                }
            } catch (e: Exception) {
                CrashLogger.instance.logException(e)
            }
        }
    }

    fun requestTempState(url: String) {
        viewModelScope.launch {
            try {
                val responseResult = dtbUseCase.dtbTempState(url)
                responseResult.data?.let {
                    tempState.value = it.toString()
                } ?: run { tempState.value = "" }
            } catch (e: Exception) {
                CrashLogger.instance.logException(e)
            }
        }
    }

    companion object
}
