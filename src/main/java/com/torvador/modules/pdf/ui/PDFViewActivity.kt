/*
 * Shows a PDF in a secure, screen-on window, taking its source and start page from intent extras
 * that the companion launcher writes. onCreate injects dependencies, then loadFromIntent takes one
 * of two paths: the normal path asks PdfViewModel for an online or offline stream and observes its
 * LiveData, while the isFlutterPDF path downloads the URL itself in an AsyncTask. Both paths end
 * in showPdfStream, which opens the viewer at viewModel.currentPage. Page-change callbacks keep
 * currentPage up to date, back press stores it in the database, and failures swap in an error
 * panel whose button retries or closes.
 */
package com.torvador.modules.pdf.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.PdfViewBinding
import app.extensions.AppExtensionsKt
import app.injection.PdfViewComponent
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.torvador.app.R
import com.torvador.db.ContentDatabase
import com.torvador.modules.basecomponent.BaseActivity
import com.torvador.modules.gold.shared.net.STATUS
import com.torvador.modules.pdf.viewModel.PdfViewModel
import com.torvador.utils.AsyncTask
import com.torvador.utils.Utils
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class PDFViewActivity : BaseActivity(), OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    private lateinit var binding: PdfViewBinding
    private var launchMode: String? = null
    private var fileName: String? = null
    private var ebookName: String? = null
    private var type:String? = null
    private var pageNo: Int = 0
    /**
     * Filled by inject(this) in onCreate; the viewModels delegate is lazy and reads this factory
     * on first access, so viewModel must not be touched before injection.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: PdfViewModel by viewModels { viewModelFactory }

    /**
     * The extra keys written here, including the spelling "parent_packge_id", must match those
     * read in loadFromIntent and onBackPressed; no "type" extra is put here.
     */
    companion object launcher {
        fun launch(
            activity: Activity,
            fileNameURl: String,
            pdfLaunchMode: String,
            pageNo: Int? = 0,
            eBookName: String = "",
            parentPackageId: String? = "",
            isFlutterPdf: Boolean = false,
            thumbnail : String? = ""
        ) {
            val intent = Intent(activity, PDFViewActivity::class.java)
            intent.putExtra("pdf_launch_mode", pdfLaunchMode)
            intent.putExtra("file_name", fileNameURl)
            intent.putExtra("page_no", pageNo)
            intent.putExtra("ebook_name", eBookName)
            intent.putExtra("parent_packge_id", parentPackageId)
            intent.putExtra("isFlutterPDF", isFlutterPdf)
            intent.putExtra("thumbnail", thumbnail)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_SECURE
        )
        // Has to run before loadFromIntent, which is the first code to use viewModel.
        PdfViewComponent.builder()
                .appComponent(AppExtensionsKt.getMainApp(this).getAppComponent())
                .build()
                .inject(this)

        loadFromIntent()
    }

    private fun loadFromIntent() {
        fileName = intent.getStringExtra("file_name")


        if (!intent.getBooleanExtra("isFlutterPDF", false)) {

            launchMode = intent.getStringExtra("pdf_launch_mode")
            ebookName = intent.getStringExtra("ebook_name")
            type = intent.getStringExtra("type")
            // The also block copies the "thumbnail" extra into contentType; because toString is
            // called on a nullable String, a missing extra becomes the text "null".
            pageNo = intent.getIntExtra("page_no", 0).also {

                viewModel.contentType=intent.getStringExtra("thumbnail").toString()

            }
            // Seeds the page that showPdfStream passes to defaultPage.
            viewModel.currentPage = pageNo
            binding.progressBar.visibility = View.VISIBLE



            // Compared ignoring case; any other value, including a missing extra, takes the
            // offline path.
            if ("online".equals(launchMode, true)) {
                fileName?.let {  loadPdf(it, "online") }
            } else {
                fileName?.let {  loadPdf(it, "offline") }

            }
        } else {

            fileName?.let { Log.e("fileName", it) }

            // This path skips the ViewModel and does not show the progress bar; the URL has to be
            // https because the connection is cast to HttpsURLConnection.
            object : AsyncTask<String?, Void?, InputStream?>() {

                override fun doInBackground(vararg strings: String?): InputStream? {
                    var `is`: InputStream? = null
                    try {
                        val url = URL(strings[0])
                        val urlConnection = url.openConnection() as HttpsURLConnection
                        // Only an HTTP 200 reply produces a stream; any other code, or an
                        // IOException, yields null and nothing is shown.
                        if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                            `is` = BufferedInputStream(urlConnection.inputStream)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return null
                    }
                    return `is`
                }

                override fun onPostExecute(inputStream: InputStream?) {
                    // onPostExecute runs on the main thread, so the viewer can be configured here.
                    if (inputStream != null) showPdfStream(inputStream)
                }
            }.execute(fileName)
        }
    }

    /**
     * Always retries in online mode, whatever mode the first load used.
     */
    private fun retryLoadPdf() {
        val connected = Utils.hasActiveNetwork()
        if (!connected) {
            val title = getString(R.string.no_internate_connection)
            val message = getString(R.string.please_check_internet_and_click_retry)
            val buttonText = getString(R.string.retry)
            showErrorState(
                title,
                message,
                R.drawable.ic_empty_nointernet,
                buttonText
            )
            return
        }

        loadPdf(fileName, "online")
    }

    /**
     * Because defaultPage reads viewModel.currentPage, a reload opens at the launch page or at the
     * last page reported by onPageChanged.
     */
    private fun showPdfStream(stream: InputStream) {
        // configure the viewer and load the document from the stream
        binding.pdfView.fromStream(stream)
                .scrollHandle(DefaultScrollHandle(this))
                .onPageChange(this)
                .onLoad(this)
                .onPageError(this)
                .defaultPage(viewModel.currentPage)
                .enableAnnotationRendering(true)
                .pageFitPolicy(FitPolicy.BOTH)
                .enableAntialiasing(true)
                .load()
    }


    /**
     * Hides the progress bar and viewer, and rebinds the button on every call so that its action
     * matches the label just set.
     */
    private fun showErrorState(
        title: String,
        message: String,
        iconRes: Int,
        buttonText: String
    ) {
        binding.errorContainer.root.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.pdfView.visibility = View.GONE

        binding.errorContainer.errorTitle.text = title
        binding.errorContainer.errorMessage.text = message
        binding.errorContainer.errorIcon.setBackgroundResource(iconRes)
        binding.errorContainer.errorButton.text = buttonText
        onErrorButtonClickTarget(buttonText)
    }

    private fun showGenericError() {
        val title = getString(R.string.something_went_wrong)
        val message = getString(R.string.err_something_wrong)
        val buttonText = getString(R.string.dismiss)
        showErrorState(
            title,
            message,
            R.drawable.ic_empty_tests,
            buttonText
        )
    }

    /**
     * Separates a missing connection, which offers retry, from other online failures, which get
     * the dismiss-only generic error.
     */
    private fun showNetworkError() {
        val connected = Utils.hasActiveNetwork()
        if (!connected) {
            val title = getString(R.string.no_internate_connection)
            val message = getString(R.string.please_check_internet_and_click_retry)
            val buttonText = getString(R.string.retry)
            showErrorState(
                title,
                message,
                R.drawable.ic_empty_nointernet,
                buttonText
            )
        } else {
            showGenericError()
        }
    }

    /**
     * Clears any error panel before loading; fileName must be non-null on every branch because of
     * the !! calls.
     */
    private fun loadPdf(fileName: String?, mode: String?) {
        binding.errorContainer.root.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

        if ("online".equals(mode, ignoreCase = true)) {
            // Without a "type" extra the paid fetch is used; with one, fetchPdfStreamDataFree also
            // receives the type.
            if(type==null)
            viewModel.fetchPdfStreamData(fileName!!)
            else
                viewModel.fetchPdfStreamDataFree(fileName!!,type!!)
        } else {
            viewModel.fetchPdfInternalMem(fileName!!, false)
        }


        // Any status hides the progress bar; only FailureStatus shows an error panel, picked by
        // mode.
        viewModel.status.observe(this) { status: STATUS ->
            if (status == STATUS.FailureStatus.INSTANCE) {
                if ("online".equals(mode, ignoreCase = true)) showNetworkError() else showGenericError()
            }
            binding.progressBar.visibility = View.GONE
        }
        binding.pdfView.visibility = View.VISIBLE

        if ("online".equals(mode, ignoreCase = true)) {
            // Emissions must be non-null, since the stream is passed on with !!.
            viewModel.stream.observe(this) { stream: InputStream? -> showPdfStream(stream!!) }
        } else {
            viewModel.internalStream.observe(this) { stream: InputStream? -> showPdfStream(stream!!) }
        }
    }

    /**
     * The action is chosen by comparing the label with the retry string, ignoring case: retry
     * reruns the load, any other label finishes the activity.
     */
    private fun onErrorButtonClickTarget(buttonText: String) {
        binding.errorContainer.errorButton.setOnClickListener {
            if (buttonText.equals(getString(R.string.retry), ignoreCase = true)) {
                retryLoadPdf()
            } else {
                finish()
            }
        }
    }

    /**
     * Runs after super.onBackPressed, which normally starts finishing the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // Nothing is persisted when a "type" extra was supplied or the Flutter path was used.
        if (type == null && !intent.getBooleanExtra("isFlutterPDF", false)) {
            // The file name must look like "<contentId>_<page>.pdf": for "123_4.pdf" the cleaned
            // text is "123_4", giving contentId 123 and page 4; without an underscore or with
            // non-numeric parts, parts[1] or toInt throws.
            fileName?.takeIf { it.isNotEmpty() }?.let { rawFile ->
                val cleaned = rawFile.replace(".pdf", "")
                val parts = cleaned.split("_")
                val contentId = parts[0].toInt()
                val page = parts[1].toInt()

                // The paid state is saved only when a non-empty parent id was passed, and that id
                // must parse as an Int.
                intent.getStringExtra("parent_packge_id")?.takeIf { it.isNotEmpty() }?.let { parentIdStr ->
                    viewModel.savePaidPdfState(parentIdStr.toInt(), contentId, page, ebookName ?: "")
                }
                // The ids from the file name act as the key, while the value stored is the page
                // the reader reached.
                ContentDatabase.getInstance().updatePageNo(contentId.toString(), page.toString(), viewModel.currentPage)
            }
        }
    }

    /**
     * Only the progress bar is hidden; the viewer is left as it is.
     */
    override fun onPageError(page: Int, t: Throwable) {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Keeps currentPage current, so reloads and back-press saving use the latest page.
     */
    override fun onPageChanged(page: Int, pageCount: Int) {
        viewModel.currentPage = page
    }

    /**
     * Hides the progress bar once the document has opened.
     */
    override fun loadComplete(nbPages: Int) {
        binding.progressBar.visibility = View.GONE
    }
}
