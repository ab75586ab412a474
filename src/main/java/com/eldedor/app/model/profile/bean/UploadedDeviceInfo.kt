/*
 * Remembers a device token, user id and branch id, and checks whether given values match all
 * three.
 */
package com.eldedor.app.model.profile.bean

class UploadedDeviceInfo(
  private val deviceToken: String,
  private val userId: Int,
  private val branchId: Int
) {

  fun isSame(deviceToken: String, userId: Int, branchId: Int): Boolean {
    return this.deviceToken == deviceToken
        && this.userId == userId
        && this.branchId == branchId
  }
}
