/*
 * Background task that fetches the grating map list from the e-map module, passing whether the map
 * manager reports grating maps as not yet loaded.
 */
package com.android.dahua.map.widget

import asyncbuilder.AsyncBuilder
import com.android.business.emap.EMapMoudleImpl
import com.android.business.entity.emap.GratingMap
import mapmanager.MapManager

internal class GratingMapLoader : AsyncBuilder.Task2<List<GratingMap>?> {
    @Throws(Exception::class)
    override fun call(): List<GratingMap>? {
        return EMapMoudleImpl.getInstance().queryGratingMaps(
            !MapManager.getInstance().isGratingLoaded,
            2)
    }
}
