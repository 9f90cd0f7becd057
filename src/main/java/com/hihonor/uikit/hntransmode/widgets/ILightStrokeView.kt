package com.hihonor.uikit.hntransmode.widgets

import com.hihonor.uikit.hntransmode.TransEngineAdapter
import com.hihonor.uikit.hntransmode.wrapper.HnMAGETransparencySenseEngineProxy.HnMAGEInnerShadowParameter

/** A view that draws a highlight stroke and inner shadows through a transparency engine adapter. */
interface ILightStrokeView {
    fun configInnerShadows(parameters: ArrayList<HnMAGEInnerShadowParameter>?)
    fun registerEngineAdapter(adapter: TransEngineAdapter)
    fun unRegisterEngineAdapter()
}
