/*
 * Holds issue-report state: init collects the repository's issueReportStatusFlow into
 * issueSubmitted, while postIssueReport just launches the repository call without waiting.
 */
package com.torvador.ivs.player.dialog.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import player.launchInScope
import app.requests.IssueReportRequest
import com.torvador.ivs.player.networking.PlayerRepository
import kotlinx.coroutines.launch

class ReportViewModel(private var repository: PlayerRepository) : ViewModel()  {

    val issueSubmitted = MutableLiveData<Boolean>()

    /**
     * Plain var, not LiveData, so changes are not observed, but it survives configuration changes
     * with the view model.
     */
    var issueDescription = ""

    init {
        launchInScope {
            repository.issueReportStatusFlow.collect(ReportStateCollector(this@ReportViewModel))
        }
    }

    fun postIssueReport(request: IssueReportRequest) {
        viewModelScope.launch {
            repository.postIssueReport(request)
        }
    }

}
