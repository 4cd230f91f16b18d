/*
 * Shows a batch summary screen for one exam, built only from intent extras: per-type course
 * counts, an exam name and logo, and two Packages lists. onCreate copies the extras into the
 * fields, hides tiles whose count is zero and re-anchors the remaining tiles, fills the labels,
 * and sets click handlers that pass the same extras on to listing, batch-list or purchase screens.
 * It then loads thumbnails with Fresco. setupToolbar runs after the handlers are set and
 * reattaches the back and search handlers with the same behaviour.
 */
package com.torvador.feature.myContent.ui.core.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import app.binding.BatchBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.feature.myContent.data.batch.Packages
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackagesListingActivity
import com.torvador.modules.search.content.ContentSearchActivity
import com.torvador.utils.Utils
import imaging.RoundingPostprocessor

class  BatchActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other access; every later use asserts non-null, so nothing
     * may touch it before inflate.
     */
    private var binding: BatchBinding? = null
    var parentPackageId = 0
    var examId = 0
    var examName = ""
    var imgUrl = ""
    /**
     * Counts are kept as strings because they are compared with "0" and concatenated into labels.
     */
    var videoCount = ""
    var ebookCount = ""
    var onlineLiveClassCount = ""
    var testSeriesCount = ""
    var otherCount = ""

    companion object

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BatchBinding.inflate(layoutInflater)
        setContentView(binding!!.root)


        //getting extra's from previous activity
        parentPackageId = intent.getIntExtra("PARENT_PACKAGE_ID", 0)
        examId = intent.getIntExtra("EXAM_ID", 0)
        examName = intent.getStringExtra("EXAM_NAME") ?: ""
        imgUrl = intent.getStringExtra("IMG_URL") ?: ""
        videoCount = intent.getIntExtra("VIDEOS", 0).toString()
        ebookCount = intent.getIntExtra("EBOOKS", 0).toString()
        testSeriesCount = intent.getIntExtra("TEST_SERIES", 0).toString()
        onlineLiveClassCount = intent.getIntExtra("ONLINE_LIVE_CLASSES", 0).toString()
        // Two is subtracted from SUB_PARENT, so SUB_PARENT 5 gives "3"; a missing extra gives
        // "-2", which the check below treats as less than one.
        otherCount = (intent.getIntExtra("SUB_PARENT", 0) - 2).toString()

        //getting parcelable
        val packageList = intent.getParcelableArrayListExtra<Packages>("PKG")
        val batchList = intent.getParcelableArrayListExtra<Packages>("BATCH")


        // INVISIBLE keeps the third card's space in the layout, whereas the tiles below use GONE
        // and need re-anchoring.
        if (otherCount.toInt() < 1) {
            binding!!.cvIv3.visibility = View.INVISIBLE
        }
        //hide layout if count is 0
        if (videoCount == "0") {
            binding!!.clVideo.visibility = View.GONE
            // Each block clones the current constraints of clMain, edits them and applies them
            // back, so changes made by earlier blocks carry into later ones and the block order
            // matters.
            val constraintSet =ConstraintSet()
            constraintSet.clone(binding!!.clMain)
            constraintSet.connect(R.id.cl_test, ConstraintSet.START, R.id.course_title, ConstraintSet.START)
            constraintSet.connect(R.id.cl_test, ConstraintSet.END, ConstraintSet.UNSET, ConstraintSet.END)
            constraintSet.applyTo(binding!!.clMain)
        }
        if (ebookCount == "0") {
            // Hiding the ebook tile moves no other tile.
            binding!!.clTest.visibility = View.GONE
        }
        if (testSeriesCount == "0") {
            binding!!.clTestSeries.visibility = View.GONE
            val constraintSet =ConstraintSet()
            constraintSet.clone(binding!!.clMain)
            constraintSet.connect(R.id.cl_video, ConstraintSet.TOP, R.id.separator, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.cl_video, ConstraintSet.START, ConstraintSet.UNSET, ConstraintSet.START)
            // Target id 0 is ConstraintSet.PARENT_ID, so the video tile's end is pinned to the
            // parent's end with a 16-pixel margin.
            constraintSet.connect(R.id.cl_video, ConstraintSet.END, 0, ConstraintSet.END, 16)
            constraintSet.applyTo(binding!!.clMain)
            // A second pass, on a fresh clone, aligns cl_test with course_title after the video
            // move has been applied.
            val constraintSet1 =ConstraintSet()
            constraintSet1.clone(binding!!.clMain)
            constraintSet1.connect(R.id.cl_test, ConstraintSet.START, R.id.course_title, ConstraintSet.START)
            constraintSet1.connect(R.id.cl_test, ConstraintSet.END, ConstraintSet.UNSET, ConstraintSet.END)
            constraintSet1.applyTo(binding!!.clMain)
        }
        //hide layout if count is 0
        if (onlineLiveClassCount == "0") {
            binding!!.clLiveClass.visibility = View.GONE
            val constraintSet =ConstraintSet()
            constraintSet.clone(binding!!.clMain)
            constraintSet.connect(R.id.cl_test_series,ConstraintSet.START,R.id.course_title,ConstraintSet.START)
            constraintSet.connect(R.id.cl_test_series,ConstraintSet.END,ConstraintSet.UNSET,ConstraintSet.END)
            constraintSet.applyTo(binding!!.clMain)
            val constraintSet1 =ConstraintSet()
            constraintSet1.clone(binding!!.clMain)
            constraintSet1.connect(R.id.cl_video, ConstraintSet.TOP, R.id.separator, ConstraintSet.BOTTOM)
            constraintSet1.connect(R.id.cl_video, ConstraintSet.START, ConstraintSet.UNSET, ConstraintSet.START)
            constraintSet1.connect(R.id.cl_video, ConstraintSet.END, 0, ConstraintSet.END, 16)
            constraintSet1.applyTo(binding!!.clMain)

            val constraintSet2 =ConstraintSet()
            constraintSet2.clone(binding!!.clMain)
            constraintSet2.connect(R.id.cl_test,ConstraintSet.START,R.id.course_title,ConstraintSet.START)
            constraintSet2.connect(R.id.cl_test,ConstraintSet.TOP,R.id.cl_test_series,ConstraintSet.BOTTOM)
            constraintSet2.connect(R.id.cl_test,ConstraintSet.END,ConstraintSet.UNSET,ConstraintSet.END)
            constraintSet2.applyTo(binding!!.clMain)
        }

        // Populate toolbar details with extras
        binding!!.title.text = examName
        // Each label is the raw count followed by a string resource, e.g. "4" plus that resource.
        binding!!.ts.text = testSeriesCount + " " + getString(R.string._courses)
        binding!!.lv.text = onlineLiveClassCount + " " + getString(R.string._courses)
        binding!!.vc.text = videoCount + " " + getString(R.string._courses)
        binding!!.eb.text = ebookCount + " " + getString(R.string._courses)
        binding!!.batchTitle.text = getString(R.string.batch) + " " + examName
        binding!!.courseTitle.text = getString(R.string.batch_course) + " " + examName

        // Redirections
        binding!!.ivBack.setOnClickListener { onBackPressed() }
        binding!!.searchBtn.setOnClickListener { startActivity(Intent(this, ContentSearchActivity::class.java)) }
        binding!!.btnAllCourse.setOnClickListener {
            // Forwards the same parent id, exam name and exam id this screen received.
            startActivity(Intent(this, ExamDetailPackagesListingActivity::class.java)
                    .putExtra("PARENT_PACKAGE_ID", parentPackageId)
                    .putExtra("EXAM_NAME", examName)
                    .putExtra("EXAM_ID", examId))
        }
        binding!!.btnAllBatches.setOnClickListener {
            // Passes the batch list on unchanged, together with the logo URL.
            startActivity(Intent(this, BatchListActivity::class.java).putExtra("PARENT_PACKAGE_ID", parentPackageId)
                    .putExtra("EXAM_NAME", examName).putExtra("EXAM_ID", examId).putExtra("IMG_URL", imgUrl)
                    .putParcelableArrayListExtra("BATCH", batchList))
        }
        binding!!.iv1.setOnClickListener {
            // Safe calls give null extras when packageList itself is null.
            startActivity(Intent(this, PurchaseActivity::class.java).putExtra("PARENT_PACKAGE_ID", packageList?.get(0)?.packageId)
                    .putExtra("PARENT_PACKAGE_NAME", packageList?.get(0)?.title)
                    .putExtra("IS_EXAM_MODE_ENABLED", false)
                    .putExtra("SECTION_TYPE_ID", SectionCategories.BATCH_PACKAGES.id)
                    .putExtra("IS_BATCH", true))
        }
        binding!!.iv2.setOnClickListener {
            startActivity(Intent(this, PurchaseActivity::class.java)
                    .putExtra("PARENT_PACKAGE_ID", packageList?.get(1)?.packageId)
                    .putExtra("PARENT_PACKAGE_NAME", packageList?.get(1)?.title)
                    .putExtra("IS_EXAM_MODE_ENABLED", false)
                    .putExtra("SECTION_TYPE_ID", SectionCategories.BATCH_PACKAGES.id)
                    .putExtra("IS_BATCH", true))
        }
        // Same target and extras as btnAllBatches.
        binding!!.iv3.setOnClickListener {
            startActivity(Intent(this, BatchListActivity::class.java).putExtra("PARENT_PACKAGE_ID", parentPackageId)
                    .putExtra("EXAM_NAME", examName).putExtra("EXAM_ID", examId).putExtra("IMG_URL", imgUrl)
                    .putParcelableArrayListExtra("BATCH", batchList))
        }
        setupToolbar()
        // The String overload of setImageURI loads the logo through Fresco.
        binding!!.logo.setImageURI(imgUrl)
        if (packageList != null && packageList.size > 0) {
            // With one package, only the first thumbnail is shown and the second card is hidden.
            if (packageList.size == 1) {
                binding!!.iv1.setImageURI(packageList[0]?.thumbnail)
                binding!!.cvIv2.visibility = View.INVISIBLE
            } else {
                binding!!.iv1.setImageURI(packageList[0]?.thumbnail)
                binding!!.iv2.setImageURI(packageList[1]?.thumbnail)
                // The third card shows the second package's thumbnail again, rounded by
                // RoundingPostprocessor with argument 10. Passing the old controller lets Fresco
                // reuse it.
                val roundingPostprocessor = RoundingPostprocessor(this, 10)
                val request2 = ImageRequestBuilder.newBuilderWithSource(Uri.parse(packageList[1]?.thumbnail))
                        .setPostprocessor(roundingPostprocessor)
                        .build()
                val controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request2)
                        .setOldController(binding!!.iv3.controller)
                        .build() as PipelineDraweeController
                binding!!.iv3.controller = controller
                // For example, otherCount "3" gives "+3 more courses".
                binding!!.tv3.text = "+" + otherCount + " more courses"
            }
            val data: String
            // App mode 2 renders the bold "and N others" suffix in white; any other mode renders
            // it in black. Titles A and B with otherCount 3 give "A | B and 3 others".
            if (MainApp.getInstance().appMode == 2) {
                data = if (packageList.size == 1) {
                    // A null title becomes the text "null", both through toString here and through
                    // string concatenation below.
                    packageList[0]?.title.toString()
                } else {
                    packageList[0]?.title + " | " + packageList[1]?.title + " <font color=\"#ffffff\"><b>and " + otherCount + " others</b></font>"
                }
            } else {
                data = if (packageList.size == 1) {
                    packageList[0]?.title.toString()
                } else {
                    packageList[0]?.title + " | " + packageList[1]?.title + " <font color=\"#000000\"><b>and " + otherCount + " others</b></font>"
                }
            }
            // fromHtml turns the font and b tags into spans, which the SPANNABLE buffer keeps.
            binding!!.allTitle.setText(Html.fromHtml(data), TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Gives the title, back and search views the navigation drawer colour, sets their icons and
     * the exam name, and rebinds their handlers. It reads binding, so it must run after onCreate
     * inflates it.
     */
    fun setupToolbar() {
        binding!!.title.setBackgroundColor(Utils.getColor(this, R.color.navigationDrawerBgColor))
        binding!!.ivBack.setBackgroundColor(Utils.getColor(this, R.color.navigationDrawerBgColor))
        binding!!.searchBtn.setBackgroundColor(Utils.getColor(this, R.color.navigationDrawerBgColor))
        binding!!.title.text = examName
        binding!!.ivBack.setImageResource(R.drawable.ic_back_search)
        binding!!.ivBack.setOnClickListener { onBackPressed() }
        binding!!.searchBtn.setImageResource(R.drawable.ic_search)
        binding!!.searchBtn.setOnClickListener { startActivity(Intent(this@BatchActivity, ContentSearchActivity::class.java)) }
    }
}
