package com.norvonia.togo.bean;

/**
 * The constants carry no data. Each ordinal follows declaration order, so inserting or moving a
 * constant shifts every later ordinal.
 */
public enum EntryType
{
	ONE_MINUTE,              // 1分钟读懂
	APART_DESIGN,            // 户型设计
	ONLINE_QUOTE,            // 线上报价
	DECOR_COMPANY,           // 装修公司
	MICRO_DECOR,             // 小微装修
	GROUP_MATERIAL_FURNITURE,// 集采材料家具
	DECOR_EXPO,              // 装修展会
	FURNITURE_GROUP,         // 家具组
	MATERIAL_PACKAGE,        // 材料套餐
	MATERIAL_FLOOR_PRICE,    // 材料底价
	DECOR_BUTLER,            // 装修管家
	DECOR_EFFECT,            // 装修效果
	DECOR_EXP,               // 装修经验
	DECOR_EXP_TOPIC,         // 装修经验, 专题
	DECOR_REAL_CASE,         // 装修实例
	DECOR_RECORD,            // 装修实录
	DECOR_WIKI,              // 装修百科
	DECOR_LIVE_SITE,         // 装修直播工地
	ONLINE_CUSTOMER,
	DECOR_LOAN,              // 装修贷款
	DECOR_COUPON,            // 装修劵
	DECOR_DESIGN_SALON,      // 设计沙龙
	DECOR_TOP_TEN,           // 装修十大排行
}
