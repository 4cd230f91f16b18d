/*
 * Opens a PDF for a viewer, either from a local file or through the use case's remote calls, and
 * hands the resulting InputStream to observers through LiveData. Every fetch reports its outcome
 * on the one shared status event, so an observer cannot tell which fetch reported. Reading
 * progress is saved from currentPage, which the view must update before calling savePaidPdfState.
 */
package com.torvador.modules.pdf.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.storeutils.SingleLiveEvent

import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import com.torvador.modules.gold.shared.net.STATUS
import com.torvador.modules.pdf.repo.PdfViewUseCase

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import usecase.MyContentUseCase

import java.io.InputStream
import java.util.Date

class PdfViewModel(
    private val pdfViewUseCase: PdfViewUseCase,
    private val myContentUseCase: MyContentUseCase
) :
    ViewModel() {

    /**
     * Filled only by the two remote fetches and exposed read-only as stream.
     */
    private val streamData = MutableLiveData<InputStream>()
    val status = SingleLiveEvent<STATUS>()
    /**
     * Filled only from a local file and exposed read-only as internalStream.
     */
    private val internalStreamData = MutableLiveData<InputStream>()

    val stream: LiveData<InputStream>
        get() = streamData

    val internalStream: LiveData<InputStream>
        get() = internalStreamData

    /**
     * Read only when savePaidPdfState runs, so it must hold the latest page by then. It stays 0 if
     * never set.
     */
    var currentPage: Int = 0
    /**
     * Saved as the package thumbnail.
     */
    var contentType: String = ""

    /**
     * On a missing file only failure is posted, and internalStream keeps any earlier stream.
     */
    fun fetchPdfInternalMem(fileName: String, fromPhnStorage: Boolean) {
        // GlobalScope is not cancelled when the ViewModel is cleared. The work runs off the main
        // thread, so values go out with postValue.
        GlobalScope.launch {
            kotlin.run {
                val file = pdfViewUseCase.getCachedFile(fileName, fromPhnStorage)
                if (file.exists()) {
                    val inputStream = file.inputStream()
                    internalStreamData.postValue(inputStream)
                    status.postValue(STATUS.SuccessStatus.INSTANCE)
                } else status.postValue(STATUS.FailureStatus.INSTANCE)
            }
        }
    }

    fun fetchPdfStreamData(fileExtensionContent:String) {

        viewModelScope.launch {
            try {
                val res = pdfViewUseCase.getPdfViewUrl(fileExtensionContent)
                // Any status other than SuccessStatus, not only FailureStatus, is reported as
                // failure.
                if (res.status == STATUS.SuccessStatus.INSTANCE) {
                    status.postValue(STATUS.SuccessStatus.INSTANCE)
                    // The nullable cast lets null data be posted as the stream value.
                    streamData.postValue(res.data as InputStream?)
                } else {
                    status.postValue(STATUS.FailureStatus.INSTANCE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                status.postValue(STATUS.FailureStatus.INSTANCE)
            }
        }
    }

    fun fetchPdfStreamDataFree(fileExtensionContent:String, type:String) {
        viewModelScope.launch {
            try {
                // Same flow as fetchPdfStreamData, but it also passes type to the free variant.
                val res = pdfViewUseCase.getPdfViewUrlFree(fileExtensionContent, type)
                if (res.status == STATUS.SuccessStatus.INSTANCE) {
                    status.postValue(STATUS.SuccessStatus.INSTANCE)
                    streamData.postValue(res.data as InputStream?)
                } else {
                    status.postValue(STATUS.FailureStatus.INSTANCE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                status.postValue(STATUS.FailureStatus.INSTANCE)
            }
        }
    }

    /**
     * Success posts nothing, and only a thrown exception reports failure.
     */
    fun savePaidPdfState(parentPackageId:Int,packageId:Int,eBookId:Int, ebookName:String) {
        viewModelScope.launch {

            try {
                // If this call throws, the package record below is skipped.
                pdfViewUseCase.savePaidPdfState(
                    packageId, eBookId, currentPage
                );

                // savePackage runs on the IO dispatcher. lastAccessedAt is stamped with the time
                // of saving.
                withContext(Dispatchers.IO) {
                    myContentUseCase.savePackage(

                        PackageDomainModel(
                            packageCat = PackageCategories.E_BOOKS.tag,
                            parentPackageId = parentPackageId,
                            childPackageId = packageId,
                            packageName = ebookName,
                            onPageNumber = currentPage,
                            contentId = eBookId,
                            thumbnail = contentType,
                            lastAccessedAt = Date()
                        )

                    )
                }
            } catch (e: Exception) {
                e.printStackTrace();
                status.postValue(STATUS.FailureStatus.INSTANCE);
            }
        }
    }
}
