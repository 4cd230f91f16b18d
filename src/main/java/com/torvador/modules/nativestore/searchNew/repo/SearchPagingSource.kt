/*
 * Loads search results page by page from a search URL and feeds ProductData pages to Paging. Each
 * load calls buildPageUrl for the page URL, fetches it through MultiApiInterface, and may turn the
 * response's category facets into primary filters. Those filters go into the shared
 * StoreSearchViewModel, which also supplies filterVisible and receives selectedFilter. This only
 * happens when the URL has no "categoryFacets", filters are hidden and skipFacets is false.
 */
package com.torvador.modules.nativestore.searchNew.repo

import android.net.Uri

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.torvador.modules.nativestore.searchNew.repo.response.PrimaryFilterModel
import com.torvador.modules.nativestore.searchNew.repo.response.ProductData
import com.torvador.modules.nativestore.searchNew.ui.viewmodel.StoreSearchViewModel

import java.io.IOException
import java.util.ArrayList

import retrofit2.HttpException

import app.di.factory.MultiApiInterface

class SearchPagingSource(
    private val searchUrl: String,
    private val goldApi: MultiApiInterface,
    private val viewModel: StoreSearchViewModel,
    private val skipFacets: Boolean
) : PagingSource<Int, ProductData>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductData> {
        return try {
            // A null key marks the initial load, so paging starts at page 0.
            val pageNo = params.key ?: 0
            val url = buildPageUrl(searchUrl, pageNo.toString(), skipFacets,viewModel.filterVisible)
            val response = goldApi.loadSearchDataNew(url)
            // These are the same conditions buildPageUrl uses for primaryFacetsRequired, but the
            // page number is not checked here. Any page whose body carries categories rebuilds the
            // filter list.
            if (!searchUrl.contains("categoryFacets") && !viewModel.filterVisible && !skipFacets) {
                val facetData = response.body()?.data?.facets?.categories
                if (facetData != null) {
                    val list = ArrayList<PrimaryFilterModel>()
                    // "All" is added and selected only when there are two or more categories. For
                    // example, three categories yield "All" plus up to three entries.
                    if (facetData.size > 1) {
                        viewModel.selectedFilter = "All"
                        list.add(PrimaryFilterModel("All", "ALL", true))
                    }
                    if (facetData.size > 0) {
                        for ((key) in facetData.entries) {
                            // Each key must contain "#", with the label before it and the id after
                            // it. Without "#", data[1] throws and the load ends as
                            // LoadResult.Error.
                            val data = key.split("#")
                            // Magazines never get a chip, but a single Magazines category still
                            // becomes selectedFilter below.
                            if (data[0] != "Magazines") {
                                // The chip is marked selected only when it is the sole category.
                                val l = PrimaryFilterModel(
                                    if (data[0] == "Online live classes") "Live Classes" else if (data[0] == "Test series") "Test Series" else data[0],
                                    data[1],
                                    facetData.size == 1
                                )
                                list.add(l)
                            }
                            // With exactly one category there is no "All" entry, so that
                            // category's display label becomes the selected filter.
                            if (facetData.size == 1) {
                                viewModel.selectedFilter =
                                    if (data[0] == "Online live classes") {
                                        "Live Classes"
                                    } else {
                                        if (data[0] == "Test series") {
                                            "Test Series"
                                        } else {
                                            data[0]
                                        }
                                    }
                            }
                        }
                    }
                    viewModel.primaryFilterLiveData.value = list
                } else {
                    // No facets on the first page: clear the primary filters
                    if (pageNo == 0) {
                        viewModel.primaryFilterLiveData.value = null
                    }
                }
            }
            // A missing body or product list yields an empty page rather than an error.
            val products = response.body()?.data?.products ?: arrayListOf()
            LoadResult.Page(
                data = products,
                prevKey = if (pageNo == 0) null else pageNo - 1,
                nextKey = if (response.body()?.data?.products?.isEmpty() == true || response.isSuccessful.not()) null else pageNo + 1
            )
        } catch (e: IOException) {
            // Every failure, network, HTTP or otherwise, is returned as an error result instead of
            // thrown, so Paging can surface it and retry.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ProductData>): Int? {
        val anchor = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchor)
        // The anchor page's key is derived from its neighbours. For example, prevKey 2 gives 3,
        // while the first page (prevKey null, nextKey 1) gives 0.
        return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }

    /**
     * The categoryFacets check reads the searchUrl property, not baseUrl.
     */
    fun buildPageUrl(baseUrl: String, pageNo: String, skipOverallFacts: Boolean,isFilterVisible: Boolean): String {
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
        val parameters = mutableMapOf<String, String>().apply {
            put(
                "primaryFacetsRequired",
                if (pageNo == "0" && !searchUrl.contains("categoryFacets") && !isFilterVisible && !skipOverallFacts) {
                    "true"
                } else {
                    "false"
                }
            )
            put(
                "pageNo", pageNo
            )

            put(
                "pageSize", 20.toString()
            )
        }
        // The parameters are appended to any query already in baseUrl, so its existing parameters
        // are kept.
        for ((key, value) in parameters.entries) {
            uriBuilder.appendQueryParameter(key, value)
        }
        return uriBuilder.toString()
    }
}
