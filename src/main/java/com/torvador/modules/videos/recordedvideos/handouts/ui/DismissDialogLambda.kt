package com.torvador.modules.videos.recordedvideos.handouts.ui

import h20.m_2
import kotlin.jvm.internal.Lambda
import t20.a_2
import t20.l_2

internal class DismissDialogLambda(val openDialog: l_2<in Boolean, m_2>) : Lambda<m_2>(0), a_2<m_2> {

    /**
     * Always passes false, so cancelling changes no handout state.
     */
    fun dismiss() {
        openDialog.h(false)
    }

    override fun invoke(): m_2 {
        dismiss()
        return m_2.a
    }
}
