/*
 * Shows recommended packs as Compose UI, either grouped by batch description or as one flat "view
 * more" list, with coupon offers fetched per card. onCreate injects the view-model factory, passes
 * the launching intent to the view model, then picks one of four views from the tri-state
 * hasDataLive: a loader, the grouped list, the flat list, or an empty state. Card taps relaunch
 * this same activity through resultLauncher, using the publish or view-all intent built in the
 * companion. A child's RESULT_OK is copied back as this screen's result. Every returned result
 * also checks the shared PurchaseController buy mode and may close the screen.
 */
package com.torvador.modules.nativestore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CopyAll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.basecomponent.BaseActivity
import com.torvador.modules.nativestore.model.CouponData
import com.torvador.modules.nativestore.payment.MahaPackData
import com.torvador.modules.nativestore.payment.MahaPackItem
import app.store.MahaPackViewModel
import app.storeutils.ProductNavigator
import app.storeutils.StoreUtils
import app.purchase.PurchaseController
import java.util.ArrayList
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Every composable is a member function, so each one can reach viewModel, resultLauncher,
 * getString and finish() directly. All of them read view-model state during composition.
 */
class MahaPackRecommendationActivity : BaseActivity() {

    /**
     * Filled in by appComponent.inject(this) in onCreate. It must be set before viewModel is first
     * read, because the viewModels lambda below returns it when the view model is first created.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy, so the view model is created on first access, which is the handleIntent call in
     * onCreate, after injection. The view model outlives configuration changes, so the state
     * handleIntent sets up is kept.
     */
    val viewModel by viewModels<MahaPackViewModel> {
        viewModelFactory
    }

    companion object {

        /**
         * Builds the intent for the flat "view all" mode of this same activity. FROM_VIEW_MORE is
         * always true here, and it is the only extra that separates this mode from the publish
         * intent below. These extras reach the view model only through the intent passed to
         * handleIntent, so a renamed key must also be changed where that intent is read.
         */
        fun createViewAllIntent(
            context: Context, packageId: Int, mahaPackItem: ArrayList<MahaPackItem>, title: String
        ): Intent {
            val intent = Intent(context, MahaPackRecommendationActivity::class.java)
            intent.putExtra("PACKAGE_ID", packageId)
            // The list is passed as a whole ArrayList extra. This is why callers copy their List
            // into an ArrayList first.
            intent.putExtra("VIEW_MORE_DATA", mahaPackItem)
            intent.putExtra("FROM_VIEW_MORE", true)
            intent.putExtra("TITLE", title)
            return intent
        }

        /**
         * Builds the intent used when a single pack card is tapped. It has no FROM_VIEW_MORE
         * extra, and data may be null because of the default argument, in which case a null
         * MAHAPACK_DATA extra is stored.
         */
        fun createPublishIntent(
            context: Context, isPublish: Boolean, packageId: Int, data: MahaPackData? = null
        ): Intent {
            val intent = Intent(context, MahaPackRecommendationActivity::class.java)
            intent.putExtra("PACKAGE_ID", packageId)
            intent.putExtra("IS_PUBLISH", isPublish)
            intent.putExtra("MAHAPACK_DATA", data)
            return intent
        }
    }

    /**
     * Registered in the property initializer, before the activity starts, as the Activity Result
     * API requires. Each child screen is launched through it: ViewSinglePack, ViewMultiplePack and
     * ViewAllPack.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // The screen stays open here and only records RESULT_OK with an empty intent. When
                // this screen later finishes, its own caller gets RESULT_OK, so success passes
                // back up a chain of these screens. Any other child result leaves the earlier
                // result unchanged.
                setResult(RESULT_OK, Intent())
            }
        }

    /**
     * Runs for every returned result, whatever the request code or result code. The screen closes
     * only when the shared PurchaseController is in buy mode 1 (already purchased).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first, so the superclass chain handles the result before finish() can close
        // the screen.
        super.onActivityResult(requestCode, resultCode, data)
        // The buy mode comes from a process-wide singleton, not from resultCode or data. The check
        // depends on whatever state the child screen left in PurchaseController.
        if (PurchaseController.getInstance().getBuyMode() == 1) {
            finish()
        }
    }

    /**
     * Shared top bar. Its back arrow calls finish() without setting a result, so the caller sees
     * whatever resultLauncher recorded earlier, or the platform default if nothing was recorded.
     */
    @Composable
    fun ViewHeader(headerTitle: String) {
        TopAppBar(
            title = {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    text = headerTitle,
                    color = colorResource(id = R.color.adda_black),
                    fontWeight = FontWeight.Bold
                )
            },
            navigationIcon = {
                IconButton(onClick = { finish() }) {
                    Image(
                        modifier = Modifier,
                        painter = painterResource(id = R.drawable.ic_back_arrow),
                        contentDescription = "",
                        contentScale = ContentScale.Inside
                    )
                }
            },
            backgroundColor = colorResource(id = R.color.whiteBlack),
        )
    }

    /**
     * Shown in the header row instead of the course summary when viewModel.isPublish is false. It
     * is a message, a subtitle and a divider, and takes no inputs.
     */
    @Composable
    fun ViewNotPublish() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(id = R.string.package_no_available),
                style = TextStyle(
                    colorResource(id = R.color.color_4040),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Text(
                text = stringResource(id = R.string.some_recommended_mahapack), style = TextStyle(
                    colorResource(id = R.color.color_4040), fontSize = 14.sp
                ), modifier = Modifier.padding(top = 8.dp)
            )

            Divider(
                color = colorResource(id = R.color.viewColor),
                modifier = Modifier
                    .fillMaxWidth()
                    .width(1.dp)
                    .padding(top = 12.dp)
            )
        }
    }

    /**
     * Grouped layout, used when the view model is not in view-more mode. The header and the
     * scrolling Column are emitted as siblings into the Column that onCreate opens. The header
     * title is resolved with getString rather than stringResource.
     */
    @Composable
    fun ViewMahaPackList() {
        ViewHeader(headerTitle = getString(R.string.recommandation))
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .background(color = colorResource(id = R.color.whiteBlack))
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top, // Align items at the top
            horizontalAlignment = Alignment.Start // Align items at the start
        ) {

            Row(modifier = Modifier.padding(start = 16.dp, top = 15.dp, end = 16.dp)) {
                // isPublish decides which header shows. True gives the summary line with
                // courseSummary formatted into the string resource. False gives the not-available
                // message.
                if (viewModel.isPublish) {
                    Text(
                        text = stringResource(
                            id = R.string.mahapack_header, viewModel.courseSummary
                        ), style = TextStyle(
                            fontSize = 13.sp, color = colorResource(id = R.color.color_4040)
                        )
                    )
                } else {
                    ViewNotPublish()
                }
            }

            // Each group entry is destructured into its batch description and its items. Within a
            // group the items are ranked by score, highest first, with ties broken by ascending
            // id. For example, (score 9, id 5), (7, 2), (9, 3) becomes (9, 3), (9, 5), (7, 2). A
            // null id compares as smaller than any non-null id, so among equal scores it sorts
            // first.
            viewModel.courseGroups.forEach { (batchDescription, items: List<MahaPackItem>) ->
                val sortedItems: List<MahaPackItem> =
                    items.sortedWith(compareByDescending<MahaPackItem> { it.score }.thenBy { it.id })

                if (sortedItems.isNotEmpty()) {
                    // The top-ranked item gets the large card, but only if its id is non-null. If
                    // it is null, this group shows no large card, yet the row of other items below
                    // can still appear.
                    sortedItems[0].id?.let { id ->
                        val packageId = id
                        val mahaPackItem = sortedItems[0]

                        // One coupon state per large card, starting from an empty CouponData. The
                        // remembered state belongs to this call's position inside the loop, not to
                        // the group's identity.
                        val couponData = remember { mutableStateOf(CouponData()) }
                        // The request is keyed on the package id and the group name. It is sent
                        // once each time this card enters the composition, including after the
                        // activity is recreated, and not again on recomposition.
                        LaunchedEffect(packageId, batchDescription) {
                            // The state holder itself is passed in so the fetched coupon can be
                            // written into it. ViewSinglePack reads couponData.value, so a write
                            // recomposes only the card that reads it.
                            viewModel.fetchCouponData(packageId, batchDescription, couponData)
                        }

                        ViewSinglePack(
                            title = batchDescription,
                            mahaPackItem = mahaPackItem,
                            couponData = couponData,
                            index = 0
                        )
                    }
                }

                // The horizontal row appears only when the group has items beyond the top one. A
                // group with exactly one item shows just the large card.
                if (sortedItems.size > 1) {
                    Column(
                        modifier = Modifier.padding(
                            start = 16.dp, top = 19.dp, end = 16.dp
                        ), verticalArrangement = Arrangement.Top
                    ) {
                        Row {
                            Text(
                                text = stringResource(
                                    id = R.string.all_mahapack, batchDescription
                                ),
                                style = TextStyle(
                                    colorResource(id = R.color.adda_black),
                                    fontSize = 16.sp
                                )
                            )
                        }

                        Row(
                            modifier = Modifier.horizontalScroll(rememberScrollState())
                        ) {
                            // Starts at 1 because index 0 already has the large card. Indices 1 to
                            // 3 get small cards. When index 4 is reached, a "view all" card
                            // replaces it and the loop stops. With 6 items, the row shows items 1,
                            // 2 and 3 plus the view-all card, and items 4 and 5 can only be
                            // reached through view-all. With exactly 4 items, no view-all card is
                            // drawn.
                            for (index in 1 until sortedItems.size) {

                                if (index == 4) {
                                    ViewAllPack(
                                        title = batchDescription, mahaPackItem = ArrayList(sortedItems)
                                    )
                                    break
                                } else {
                                    ViewMultiplePack(mahaPackItem = sortedItems[index])
                                }
                            }
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(15.dp))
        }
    }

    /**
     * Small card used in the horizontal row. Tapping it opens this activity again with isPublish =
     * true, unlike the large card, which passes false. A null id is sent as package id 0.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ViewMultiplePack(mahaPackItem: MahaPackItem) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {


            Row(
                modifier = Modifier
                    .padding(top = 10.dp, end = 10.dp)
            ) {
                Card(
                    onClick = {
                        resultLauncher.launch(
                            createPublishIntent(
                                context = this@MahaPackRecommendationActivity,
                                isPublish = true,
                                packageId = mahaPackItem.id ?: 0,
                                data = MahaPackData(
                                    importantBullets = mahaPackItem.contentBullets.importantBullets,
                                    packLabel = mahaPackItem.packLabel,
                                    singleLabel = mahaPackItem.singleLabel,
                                    tag = mahaPackItem.tag,
                                    contentBullets = mahaPackItem.contentBullets,
                                    courseName = mahaPackItem.courseName,
                                    batchDescription = mahaPackItem.batchDescription,
                                    validityTag = mahaPackItem.validityTag,
                                    thumbnail = mahaPackItem.thumbnail,
                                    productLabel = mahaPackItem.productLabel,
                                    validity = mahaPackItem.validity,
                                    groupName = mahaPackItem.groupName,
                                    price = mahaPackItem.price
                                )
                            )
                        )
                    },

                    modifier = Modifier
                        .width(145.dp)
                        .height(193.dp)
                        .clickable { }
                        .semantics {
                            // Every card kind uses this same accessibility label, so screen
                            // readers cannot tell the cards apart.
                            contentDescription = "Course"
                        },

                    shape = RoundedCornerShape(5, 5, 5, 5),
                    backgroundColor = colorResource(id = R.color.whiteBlack_mahapack),
                    elevation = 2.dp,
                ) {
                    Box {
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Column(
                                modifier = Modifier.padding(5.dp)
                            ) {
                                // Thumbnail and pack label are drawn only when present, so a card
                                // with neither shows only its background and badge.
                                mahaPackItem.thumbnail?.let {
                                    GlideImageView(url = it)
                                }
                            }

                            mahaPackItem.packLabel?.let {
                                Row(
                                    modifier = Modifier.padding(horizontal = 4.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    GlideImageView(
                                        url = it,
                                        modifier = Modifier.height(30.dp),
                                    )
                                }
                            }
                        }


                        // Drawn after the Column inside the Box, so the product badge sits on top
                        // of the thumbnail, pinned to the top-start corner.
                        mahaPackItem.productLabel?.let {
                            Card(
                                shape = RoundedCornerShape(
                                    topStart = 5.dp, topEnd = 5.dp, bottomEnd = 5.dp
                                ),
                                backgroundColor = colorResource(id = R.color.yellow),
                                modifier = Modifier
                                    .height(20.dp)
                                    .padding(top = 9.dp)
                                    .wrapContentWidth()
                                    .align(Alignment.TopStart)
                            ) {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = 4.dp),
                                    textAlign = TextAlign.Center,
                                    fontSize = 12.sp,
                                    lineHeight = 18.sp,
                                    color = colorResource(id = R.color.adda_black),
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Flat list used in view-more mode. The header reads "<title> Exam Mahapacks", with an empty
     * title when viewModel.title is null. If viewMoreItems is null, only the header and the bottom
     * spacer appear.
     */
    @Composable
    fun ViewAllMahaPackList() {

        ViewHeader(headerTitle = "${viewModel.title ?: ""} Exam Mahapacks")

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .background(color = colorResource(id = R.color.whiteBlack))
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Items are shown in the order received, with no sorting. The index passed on is the
            // position in the full list, so items skipped for a null id still count toward it.
            viewModel.viewMoreItems?.forEachIndexed { index, mahaPackItem ->
                mahaPackItem.id?.let {
                    val packageId = it
                    val couponData = remember { mutableStateOf(CouponData()) }
                    // Same as in the grouped list, but keyed on the package id and the screen
                    // title instead of the group name.
                    LaunchedEffect(packageId, viewModel.title) {
                        // A null title is sent as an empty string, so the fetch is always called
                        // with a non-null group argument.
                        viewModel.fetchCouponData(
                            packageId, viewModel.title ?: "", couponData
                        )
                    }

                    // An empty title is passed, and in view-more mode ViewSinglePack does not draw
                    // the group heading anyway.
                    ViewSinglePack(
                        title = "", mahaPackItem = mahaPackItem, couponData = couponData, index = index
                    )
                }
            }

            Spacer(modifier = Modifier.height(15.dp))
        }
    }

    /**
     * Shown while hasDataLive has no value yet. It has no header, so there is no back arrow while
     * loading.
     */
    @Composable
    fun ViewLoader() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(38.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    color = colorResource(id = R.color.colorPrimary),
                )
            }
        }
    }

    /**
     * Shown when hasDataLive is false. Its header has an empty title but still has the back arrow.
     */
    @Composable
    fun ViewNoMahapack() {
        ViewHeader(headerTitle = "")
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(color = colorResource(id = R.color.whiteBlack_mahapack)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(38.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_no_mahapack),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 15.dp)
                )

                Text(
                    text = stringResource(id = R.string.not_available_for_repurchase),
                    modifier = Modifier.padding(top = 20.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        colorResource(id = R.color.adda_black),
                        fontSize = 16.sp,
                    )
                )

                Button(
                    modifier = Modifier
                        .height(50.dp)
                        .width(164.dp)
                        .padding(top = 16.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.red_strip),
                    ),
                    shape = RoundedCornerShape(5.dp),
                    onClick = {
                        ProductNavigator.openMyContent(this@MahaPackRecommendationActivity)
                        finish()
                    },
                    content = {
                        Text(
                            text = "Go To My Content",
                            style = TextStyle(
                                colorResource(id = R.color.whiteBlack),
                                fontSize = 14.sp,
                                lineHeight = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    },
                )
            }
        }
    }

    /**
     * Large card with price, MRP, discount and an optional coupon panel. Outside view-more mode it
     * also shows a heading built from title and uses 20dp top padding. In view-more mode the
     * heading is skipped and the padding is 5dp.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ViewSinglePack(
        title: String,
        mahaPackItem: MahaPackItem,
        couponData: MutableState<CouponData>,
        index: Int
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp, top = if (!viewModel.isFromViewMore) 20.dp else 5.dp, end = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            if (!viewModel.isFromViewMore) {
                Row {
                    Text(
                        text = stringResource(
                            id = R.string.exams, title
                        ),
                        style = TextStyle(
                            colorResource(id = R.color.adda_black), fontSize = 16.sp
                        )
                    )
                }
            }

            Row {
                // Tapping the large card launches the detail screen with isPublish = false through
                // resultLauncher, so a RESULT_OK from that screen is copied back as this screen's
                // result.
                Card(
                    onClick = {
                        resultLauncher.launch(
                            createPublishIntent(
                                context = this@MahaPackRecommendationActivity,
                                isPublish = false,
                                packageId = mahaPackItem.id ?: 0,
                                data = MahaPackData(
                                    importantBullets = mahaPackItem.contentBullets.importantBullets,
                                    packLabel = mahaPackItem.packLabel,
                                    tag = mahaPackItem.tag,
                                    contentBullets = mahaPackItem.contentBullets,
                                    courseName = mahaPackItem.courseName,
                                    batchDescription = mahaPackItem.batchDescription,
                                    validityTag = mahaPackItem.validityTag,
                                    thumbnail = mahaPackItem.thumbnail,
                                    productLabel = mahaPackItem.productLabel,
                                    validity = mahaPackItem.validity,
                                    groupName = mahaPackItem.groupName,
                                    price = mahaPackItem.price,
                                    singleLabel = mahaPackItem.singleLabel,
                                )
                            )
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .height(120.dp)
                        .clickable { }
                        .background(color = colorResource(id = R.color.whiteBlack))
                        .semantics {
                            contentDescription = "Course"
                        },

                    shape = RoundedCornerShape(5, 5, 5, 5),
                    backgroundColor = colorResource(id = R.color.whiteBlack_mahapack),
                    elevation = 2.dp,
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The pack label image is 46dp wide and drawn only when the URL is
                        // non-null.
                        mahaPackItem.packLabel?.let {
                            Row(
                                modifier = Modifier.padding(end = 4.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                GlideImageView(
                                    url = it,
                                    modifier = Modifier.width(46.dp),
                                )
                            }
                        }

                        Row(
                            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp, start = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        text = mahaPackItem.price.toString() + " ₹",
                                        style = TextStyle(
                                            colorResource(id = R.color.adda_black),
                                            fontWeight = FontWeight.SemiBold,
                                            fontSize = 16.sp
                                        ),
                                        modifier = Modifier.padding(start = 16.dp)
                                    )

                                    Text(
                                        text = mahaPackItem.mrp.toString() + " ₹",
                                        style = TextStyle(
                                            colorResource(id = R.color.profile_clr),
                                            fontSize = 12.sp,
                                            textDecoration = TextDecoration.LineThrough,
                                        ),
                                        modifier = Modifier.padding(start = 4.dp)
                                    )

                                    // Discount relative to MRP, rounded to the nearest whole
                                    // percent. roundToInt exists only for floating types, so the
                                    // division here is floating-point. Example: price 799 and MRP
                                    // 1999 give 79900 / 1999 = 39.97, then 100 - 39.97 = 60.03,
                                    // which rounds to 60.
                                    val discountedPercentage = (100 - ((mahaPackItem.price * 100) / mahaPackItem.mrp))
                                        .roundToInt()

                                    Text(
                                        text = "$discountedPercentage% Off",
                                        style = TextStyle(
                                            colorResource(id = R.color.profile_clr),
                                            fontSize = 12.sp,
                                        ),
                                        modifier = Modifier.padding(start = 4.dp)
                                    )
                                }

                                Text(
                                    text = stringResource(
                                        id = R.string.include_taxes
                                    ), style = TextStyle(
                                        colorResource(id = R.color.blue_mahapack),
                                        fontSize = 12.sp,
                                    ), modifier = Modifier.padding(start = 16.dp, top = 2.dp)
                                )
                            }

                            // The coupon panel is built only when the fetched coupon has a
                            // non-empty description. With the initial empty CouponData, it stays
                            // absent until a fetch fills in a description.
                            if (!couponData.value.description.isNullOrEmpty() && couponData.value.description != null) {
                                Card(
                                    shape = RoundedCornerShape(5.dp),
                                    backgroundColor = colorResource(id = R.color.yellow),
                                    modifier = Modifier
                                        .hideIf(couponData.value.couponStatus!!.not() || couponData.value.title!!.contains("points", ignoreCase = true))
                                        .height(60.dp)

                                        .wrapContentWidth()

                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 2.dp)
                                    ) {


                                        Text(
                                            text = buildAnnotatedString {
                                                // Plain lead-in text, with the formatted amount
                                                // appended in bold after it.
                                                append(getString(R.string.save))
                                                withStyle(
                                                    style = SpanStyle(fontWeight = FontWeight.Bold)
                                                ) {

                                                    // For example, a "percentOff" coupon with
                                                    // discountValue 20 gives formatCouponText the pieces
                                                    // "20" and "%", followed by a space and the "off"
                                                    // string.
                                                    append(" ${formatCouponText(couponData.value)}")
                                                }
                                            },
                                            modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                                            textAlign = TextAlign.Center,
                                            fontSize = 11.sp,
                                            color = colorResource(id = R.color.adda_black),
                                        )
                                        Row(
                                            verticalAlignment = Alignment.Bottom,
                                            modifier = Modifier.padding(bottom = 2.dp)
                                        ) {
                                            Text(
                                                text = stringResource(id = R.string.usecode),
                                                modifier = Modifier.padding(horizontal = 4.dp),
                                                textAlign = TextAlign.Center,
                                                fontSize = 11.sp,
                                                color = colorResource(id = R.color.adda_black),
                                            )

                                            // String templating turns a null code into the text
                                            // "null" here. The copy action below sends an empty
                                            // string instead.
                                            Text(
                                                text = "${couponData.value.code}",
                                                modifier = Modifier.padding(horizontal = 4.dp),
                                                textAlign = TextAlign.Center,
                                                fontSize = 11.sp,
                                                color = colorResource(id = R.color.adda_black),
                                                fontWeight = FontWeight.Bold
                                            )

                                            Icon(
                                                imageVector = Icons.Default.CopyAll,
                                                contentDescription = "",
                                                tint = Color.Unspecified,
                                                modifier = Modifier
                                                    .clickable {
                                                        // The tap target is only the icon. The code text
                                                        // next to it is not clickable.
                                                        viewModel.copyCode(couponData.value.code ?: "")
                                                    }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The fourth tile in a group's row. It opens this activity in flat mode with the whole sorted
     * group, and passes the current screen's viewModel.packageId rather than the id of any item in
     * the list.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ViewAllPack(title: String, mahaPackItem: ArrayList<MahaPackItem>) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                modifier = Modifier.padding(top = 10.dp, end = 10.dp)
            ) {
                Card(
                    onClick = {
                        resultLauncher.launch(
                            createViewAllIntent(
                                this@MahaPackRecommendationActivity,
                                viewModel.packageId,
                                mahaPackItem,
                                title
                            )
                        )
                    },
                    modifier = Modifier
                        .width(145.dp)
                        .height(193.dp)
                        .clickable { }
                        .semantics {
                            contentDescription = "Course"
                        },
                    shape = RoundedCornerShape(5, 5, 5, 5),
                    backgroundColor = colorResource(id = R.color.whiteBlack_mahapack),
                    elevation = 2.dp,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End
                    ) {
                        Text(
                            text = "View All mahapacks", style = TextStyle(
                                colorResource(id = R.color.red_strip),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                            ), modifier = Modifier.padding(top = 52.dp, bottom = 4.dp)
                        )

                        // The subtitle is fixed text and does not depend on how many items the
                        // list holds.
                        Text(text = "Top 3 mahapacks", style = TextStyle(
                            colorResource(id = R.color.adda_black),
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center
                        ), modifier = Modifier.padding(bottom = 20.dp))
                    }
                }
            }
        }
    }

    /**
     * Builds the bold discount wording for a coupon. discountType is compared ignoring case, so
     * "PercentOff" and "percentoff" match too. A null or unknown type falls to the rupee branch. A
     * null data object gives only a leading space plus the "off" string.
     */
    internal fun formatCouponText(data: CouponData?): String {
        var text = ""
        if (data != null) {
            // In the percent case, discountValue is turned into a string and joined with "%".
            text = if (data.discountType.equals("percentOff", ignoreCase = true)) {
                StoreUtils.joinStrings("${data.discountValue}", "%")
            } else {
                // In the "free" case, the value goes through buildPriceText instead of the string
                // joins.
                if (data.discountType.equals("free", ignoreCase = true)) {
                    StoreUtils.buildPriceText(data.discountValue)
                } else {
                    // The rupee symbol and the value are concatenated first, then passed to
                    // joinStrings as a single argument.
                    StoreUtils.joinStrings(getString(R.string.rs_symbol) + data.discountValue)
                }
            }
        }
        // The space and the "off" string are appended in every branch, including when data is
        // null.
        return text + " " + getString(R.string.off)
    }

    /**
     * Order matters here. Injection must come before the first viewModel access, and handleIntent
     * must run before setContent so that the first composition already sees the mode and data
     * parsed from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApp.getInstance().appComponent.inject(this)
        viewModel.handleIntent(
            getIntent()
        )
        setContent {

            Column(
                modifier = Modifier
                    .background(
                        color = colorResource(id = R.color.whiteBlack)
                    )
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // observeAsState starts from the LiveData's current value, which stays null until
                // one is set. That null is what keeps the loader on screen.
                val hasData = viewModel.hasDataLive.observeAsState().value
                // This is a tri-state check. True shows a list, chosen by isFromViewMore. Null
                // shows the loader. False shows the empty state.
                if (hasData == true) {
                    if (viewModel.isFromViewMore) {
                        this@MahaPackRecommendationActivity.ViewAllMahaPackList()
                    } else {
                        this@MahaPackRecommendationActivity.ViewMahaPackList()
                    }
                } else if (hasData == null) {
                    this@MahaPackRecommendationActivity.ViewLoader()
                } else {
                    this@MahaPackRecommendationActivity.ViewNoMahapack()
                }
            }
        }
    }
}
