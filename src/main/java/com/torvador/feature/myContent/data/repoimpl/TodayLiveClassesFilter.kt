package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.LiveClassesPackagesEntity
import java.util.Date

class TodayLiveClassesFilter() {

    suspend operator fun invoke(liveClassesEntity: LiveClassesPackagesEntity): Boolean {
        // A missing start or end counts as 0.
        val syncInTime = (liveClassesEntity.startTime ?: 0L)
        val syncOutTime = (liveClassesEntity.endTime ?: 0L)
        val currentTime = Date().time
        // 5 h 30 min in milliseconds, taken off both ends of the class window
        val time = 19800000
        // Both bounds are shifted back 5.5 h and are inclusive. For example, start 20,000,000 and
        // end 23,600,000 keep now from 200,000 to 3,800,000.
        return syncInTime - time <= currentTime && syncOutTime - time >= currentTime
    }
}
