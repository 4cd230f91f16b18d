/*
 * Turns each PagingData of RecentlyViewedModel into PagingData of PackagesModel, using a
 * RecentlyViewedPackageMapping per item, and hands the result downstream.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import app.domain.RecentlyViewedModel
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

class RecentlyViewedMappingCollector(private val downstream: FlowCollector<PagingData<PackagesModel>>, private val viewModel: PurchaseListingActivityViewModel) : FlowCollector<PagingData<RecentlyViewedModel>> {
	override suspend fun emit(value: PagingData<RecentlyViewedModel>) {
		// Maps every paged item to its package model
		val recentlyViewed = value.map {
			// A new mapping object is created and invoked for every item.
			RecentlyViewedPackageMapping(viewModel, it)()
		}
		// Exactly one PagingData goes downstream for each PagingData received.
		downstream.emit(recentlyViewed)
	}
}
