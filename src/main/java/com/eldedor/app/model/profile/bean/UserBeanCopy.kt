package com.eldedor.app.model.profile.bean

/**
 * A copy of this user with the named fields replaced, as the profile page changes one field at a
 * time; the names are the profile page's (avatar, provinceId, countyId …) for the bean's fields.
 */
fun UserBean.copy(
        nickname: String? = this.nickname,
        avatar: String? = this.avatarURL,
        provinceId: Int = this.province,
        provinceName: String? = this.provinceName,
        cityId: Int = this.city,
        cityName: String? = this.cityName,
        countyId: Int = this.district,
        countyName: String? = this.districtName,
        houseType: String? = this.houseType,
        houseArea: Int = this.houseArea,
        birth: String? = this.birth,
        gender: Int = this.gender,
        wechatUnionId: String? = this.wechatUnionId
): UserBean = copy().also {
    it.nickname = nickname
    it.avatarURL = avatar
    it.province = provinceId
    it.provinceName = provinceName
    it.city = cityId
    it.cityName = cityName
    it.district = countyId
    it.districtName = countyName
    it.houseType = houseType
    it.houseArea = houseArea
    it.birth = birth
    it.gender = gender
    it.wechatUnionId = wechatUnionId
}
