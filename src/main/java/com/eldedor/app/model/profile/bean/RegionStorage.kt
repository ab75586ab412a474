package com.eldedor.app.model.profile.bean

import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.base.ext.ModelKit

object RegionStorage {

  @JvmField
  var isSetup = false
  /**
   * Reading nation before setup throws; getNationMap checks isSetup first.
   */
  lateinit var nation: Map<Int, RegionModel>

  @JvmStatic
  fun setup(nationMap: Map<Int, RegionModel>) {
    isSetup = true
    this.nation = nationMap
  }

  /**
   * Each call before setup starts another preload and returns null.
   */
  @JvmStatic
  fun getNationMap(): Map<Int, RegionModel>? {
    return if (isSetup) {
      nation
    } else {
      // Not loaded yet: trigger a preload of the regions and report nothing for now
      val decorService = ModelFactory.getDecorService()
      val regions = decorService.getRegions()
      ModelKit.preload(regions)

      null
    }
  }
}
