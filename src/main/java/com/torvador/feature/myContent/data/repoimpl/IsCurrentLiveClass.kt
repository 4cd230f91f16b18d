package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.LiveClassesPackagesEntity
import java.util.Date

// Start and end times are both shifted back by 5 h 30 min (1.98E7 ms) before comparing with now.
internal suspend fun isCurrentLiveClass(entity: LiveClassesPackagesEntity) =
    Date().time.let { curTime ->
        (entity.startTime ?: 0L).minus(1.98E7).let { calculatedStartTime ->
            when {
                // Current means shifted start <= now <= shifted end. A null start always passes; a
                // null end always fails.
                calculatedStartTime > curTime -> false
                (entity.endTime ?: 0L).minus(1.98E7) >= curTime -> true
                else -> false
            }
        }
    }
