package com.torvador.modules.videos.recordedvideos.handouts.ui

import h20.m_2
import j0.k0_2
import kotlin.jvm.internal.Lambda
import t20.l_2

internal class UpdateOpenDialogLambda(val openDialog: k0_2<Boolean>) : Lambda<m_2>(1), l_2<Boolean, m_2> {

    /**
     * Writes the flag exactly as given; both true and false pass straight to openDialog.
     */
    fun update(open: Boolean) {
        openDialog.setValue(open)
    }

    override fun h(open: Boolean): m_2 {
        update(open)
        return m_2.a
    }
}
