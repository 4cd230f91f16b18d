/*
 * Passes paged package data to listAdapter through its suspending submitData.
 */
package com.torvador.feature.myContent.ui.core.fragment

import androidx.paging.PagingData
import app.model.live.PackagesModel

private suspend fun MyContentFragment.submitListData(data: PagingData<PackagesModel>) {
    listAdapter.submitData(data)
}
