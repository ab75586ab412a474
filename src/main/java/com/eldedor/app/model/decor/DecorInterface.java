package com.eldedor.app.model.decor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.model.LaunchMode;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.decor.bean.MeiTuFilterBean;
import com.eldedor.app.model.decor.bean.BranchBean;
import com.eldedor.app.model.decor.bean.FeedbackBean;
import com.eldedor.app.model.decor.bean.RegionBean;
import com.eldedor.app.model.profile.bean.RegionModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

/**
 * 装修模块接口
 */

public interface DecorInterface extends BaseInterface {

	/**
	 * 获取缓存大小的回调
	 */
	interface GetCacheSizeCallBack {

		/**
		 * 获取成功
		 *
		 * @param cacheSize     缓存大小
		 * @param cacheSizeText 缓存大小的文字
		 */
		void onSuccess(long cacheSize, String cacheSizeText);
	}

	/**
	 * 清除缓存的回调
	 */
	interface ClearCacheCallBack {

		/**
		 * 清除成功
		 */
		void onSuccess();
	}

	/**
	 * 检查当前版本是否可用的回调
	 */
	interface CheckCurrentVersionAvailabilityCallBack {

		/**
		 * 可用
		 */
		void onAvailable();

		/**
		 * 不可用
		 */
		void onUnavailable();

		/**
		 * 检查失败
		 *
		 * @param errCode 错误码
		 * @param errMsg  错误信息
		 */
		void onFailed(int errCode, @NonNull String errMsg);
	}

	/**
	 * 获取开通的家装分公司列表的回调
	 */
	interface GetOpenBranchesCallBack {

		/**
		 * 获取成功
		 *
		 * @param branchList 家装分公司列表
		 */
		void onSuccess(@NonNull List<BranchBean> branchList);

		/**
		 * 获取失败
		 *
		 * @param error 错误码
		 * @param msg   错误描述
		 */
		void onFailed(int error, @NonNull String msg);
	}

	/**
	 * 根据位置获取分公司的回调
	 */
	interface GetBranchCallBack {

		/**
		 * 获取成功
		 *
		 * @param branchBean 分公司
		 */
		void onSuccess(@NonNull BranchBean branchBean);

		/**
		 * 获取失败
		 *
		 * @param error 错误码
		 * @param msg   错误描述
		 */
		void onFailed(int error, @NonNull String msg);
	}

	/**
	 * 获取美图筛选条件的回调
	 */
	interface GetMeiTuFilterCallBack {

		void onSuccess(@NonNull MeiTuFilterBean data);

		void onFailed(int error, @NonNull String msg);
	}

	/**
	 * 获取美图筛选条件（空间、局部、风格、颜色），取到后缓存在内存中
	 */
	void getMeiTuFilter(@NonNull GetMeiTuFilterCallBack callBack);

	/**
	 * 更新申请人基本信息的回调
	 */
	interface UpdateApplyInformationCallBack {

		/**
		 * 成功
		 */
		void onSuccess();

		/**
		 * 获取失败
		 *
		 * @param error 错误码
		 * @param msg   错误描述
		 */
		void onFailed(int error, @NonNull String msg);
	}

	/**
	 * 检查当前app版本是否可用，异步
	 *
	 * @param callBack 回调接口
	 */
	void checkCurrentVersionAvailability(@NonNull DecorInterface.CheckCurrentVersionAvailabilityCallBack callBack);

	/**
	 * 获取开通的家装分公司列表，有缓存时使用缓存
	 *
	 * @return Single
	 */
	Single<List<BranchBean>> getOpeningBranchesRx();

	/**
	 * 获取开通的家装分公司列表，有缓存时使用缓存
	 *
	 * @param callBack 回调接口
	 */
	void getOpeningBranches(@NonNull DecorInterface.GetOpenBranchesCallBack callBack);

	/**
	 * 从网络获取地址列表
	 *
	 * @return Single
	 */
	Single<Map<Integer, RegionModel>> getRegions();

	/**
	 * 获取启动模式
	 *
	 * @return 启动模式
	 */
	LaunchMode getLaunchMode();

	/**
	 * 获取当前位置的分公司
	 *
	 * @return Single (分公司实体)
	 */
	Single<BranchBean> getLocationBranch();

	/**
	 * 从缓存中获取获取开通的家装分公司列表
	 *
	 * @return 家装分公司列表
	 */
	List<BranchBean> getOpeningBranchesCache();

	/**
	 * 获取选中的分公司
	 *
	 * @return 选中的分公司
	 */
	@NonNull
	BranchBean getSelectedBranch();

	/**
	 * 设置选中的分公司
	 *
	 * @param selectedBranchId 选中的分公司 Id
	 * @return 选中结果
	 */
	boolean setSelectedBranch(int selectedBranchId);

	/**
	 * 判断本机是否安装了微信
	 *
	 * @return boolean
	 */
	boolean isWechatInstalled();

	/**
	 * 更新申请人基本信息
	 *
	 * @param userName    姓名
	 * @param contact     联系方式
	 * @param city        所在城市
	 * @param layoutId    房屋格局
	 * @param jointId     参与家居节类型
	 * @param callBack    回调接口
	 */
	void updateApplyInformation(String userName, String contact, String city, String layoutId,
								String jointId, DecorInterface.UpdateApplyInformationCallBack callBack);

	/**
	 * Returns the city tag saved by changeUmengTag, or an empty string if nothing has been saved.
	 */
	String getUmengCityNameTag();

	void changeUmengTag(String value);

	/**
	 * Built from saved preferences, never from the branch cache. With nothing saved it returns a
	 * nationwide default entry.
	 */
	BranchBean getSelectedCity();

	/**
	 * The selected city as a region: its branch id as the region id, its name, no parent.
	 */
	void getSelectedBranchRegion(@NonNull GetSelectedBranchRegionCallBack callBack);

	interface GetSelectedBranchRegionCallBack {
		void onSuccess(@NonNull RegionBean regionBean);

		void onFailed(int code, @NonNull String message);
	}

	/**
	 * Saves nothing, and reports nothing, when the branch list is not loaded or the id is not in
	 * it.
	 */
	void setSelectedCity(int selectedBranchId);

	/**
	 * True only after setSelectedBranch has succeeded at least once. No code here resets it.
	 */
	boolean isBranchSelected();

	/**
	 * City and district may be null. Every "市" character is removed from them before sending.
	 */
	Single<BranchBean> getBranchByLocation(@Nullable String city, @Nullable String district);

	/**
	 * 反馈
	 * @param feedback 反馈实体
	 * @return Completable
	 */
	Completable feedback(@NonNull FeedbackBean feedback);

	/**
	 * The callback runs on the main thread. There is no failure callback, so an error never
	 * reaches the caller.
	 */
	void getCacheSize(@NonNull GetCacheSizeCallBack callBack);

	/**
	 * Clears both the internal and external cache folders, then calls back on the main thread.
	 */
	void clearCacheSize(@NonNull ClearCacheCallBack callBack);
}
