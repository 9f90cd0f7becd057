/*
 * Space component that adds OperationInitializer to the dependencies it inherits.
 */
package com.hihonor.hncloud.space

import androidx.startup.Initializer

import com.hihonor.hncloud.operation.OperationInitializer

class SpaceInitializer : SpaceBaseInitializer() {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        val dependencies = super.dependencies().toMutableList()
        // The Base and Account dependencies of OperationInitializer repeat entries already listed
        // here; AppInitializer creates each component only once.
        dependencies.add(OperationInitializer::class.java)
        return dependencies
    }

    companion object {
        private const val TAG = "SpaceInitializer"
    }
}
