/*
 * Singleton implementation of DecorInterface that calls a Retrofit DecorService and caches
 * results. Opening branches and image filters are fetched once and kept in static storages; while
 * a storage is non-null, later calls answer from it without a request. Regions are parsed into a
 * three-level map held by RegionStorage. Selected city, tag, launch state and the branch-selected
 * flag live in SharedPreferences or MiscStorage. preload warms the branch and region caches, and
 * setSelectedBranch and setSelectedCity only work once the branch cache has been filled.
 */
package com.eldedor.app.model.decor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.eldedor.app.model.LaunchMode;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.BaseObserver;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.base.rx.RxComposer;
import com.eldedor.app.model.decor.storage.MeiTuFilterStorage;
import com.eldedor.app.model.decor.bean.MeiTuFilterBean;
import com.eldedor.app.model.decor.api.DecorService;
import com.eldedor.app.model.decor.bean.BranchBean;
import com.eldedor.app.model.decor.bean.FeedbackBean;
import com.eldedor.app.model.decor.event.OnBranchChangedEvent;
import com.eldedor.app.model.decor.storage.BranchStorage;
import com.eldedor.app.model.decor.storage.MiscStorage;
import com.eldedor.app.model.helper.Empty;
import com.eldedor.app.model.helper.FileSystem;
import com.eldedor.app.model.helper.Formatter;
import com.eldedor.app.model.decor.bean.RegionBean;
import com.eldedor.app.model.profile.bean.RegionJsonModel;
import com.eldedor.app.model.profile.bean.RegionListModel;
import com.eldedor.app.model.profile.bean.RegionModel;
import com.eldedor.app.model.profile.bean.RegionStorage;
import com.eldedor.app.model.profile.bean.UserBean;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DecorLogic extends BaseLogic implements DecorInterface {

	/**
	 * Static and created by whichever of preload, getOpeningBranches or getOpeningBranchesRx first
	 * succeeds. Null means the list was never fetched: setSelectedBranch and setSelectedCity then
	 * fail, and getOpeningBranchesCache returns null.
	 */
	private static BranchStorage mBranchStorage;
	/**
	 * Set only after a successful getMeiTuFilter reply; from then on getMeiTuFilter answers from
	 * it synchronously.
	 */
	private static MeiTuFilterStorage mMeiTuFilterStorage;

	private final DecorService mDecorService;

	/**
	 * Private so that the only instance comes from Holder; mRetrofit is inherited from BaseLogic.
	 */
	private DecorLogic() {
		mDecorService = mRetrofit.create(DecorService.class);
	}

	/**
	 * Initialization-on-demand holder: the JVM creates INSTANCE when getInstance first touches
	 * Holder, and class initialization guarantees it is created once.
	 */
	private static class Holder {
		private static DecorLogic INSTANCE = new DecorLogic();
	}

	public static DecorLogic getInstance() {
		return DecorLogic.Holder.INSTANCE;
	}

	@SuppressLint("CheckResult")
	@Override
	public void preload() {
		// Skipped when the branches are already cached. The callback replaces the storage with a
		// new one holding the list; getOpeningBranches then finds it non-null and writes the same
		// list again. Failures are swallowed, so preload never reports errors.
		if (mBranchStorage == null) {
			this.getOpeningBranches(new GetOpenBranchesCallBack() {
				@Override
				public void onSuccess(@NonNull List<BranchBean> branches) {
					DecorLogic.mBranchStorage = new BranchStorage(BaseLogic.getContext());
					DecorLogic.mBranchStorage.setBranchList(branches);
				}

				@Override
				public void onFailed(int errCode, @NonNull String errMsg) {
					// Do nothing
				}
			});
		}
		// Subscribed only so that the fetch fills RegionStorage as a side effect; the result and
		// any error are discarded.
		this.getRegions().subscribe((rs, t) -> {
			// Do nothing
		});
	}

	@Override
	public Completable feedback(@NonNull FeedbackBean feedback) {
		// With no logged-in user, the feedback is sent with user id 0.
		UserBean userBean = getLoginUser();
		int userId = 0;
		if (null != userBean) {
			userId = userBean.getUserId();
		}
		// Photos go as one comma-joined string, e.g. [a.jpg, b.jpg] becomes a.jpg,b.jpg.
		String photos = "";
		if (Empty.isNotEmpty(feedback.getPhotos())) {
			photos = TextUtils.join(",", feedback.getPhotos());
		}
		// ignoreElement drops the server's reply, so the caller only sees completion or an error.
		return mDecorService.feedback(
				userId,
				feedback.getType().getTag(),
				feedback.getContent(),
				photos,
				feedback.getContract(),
				feedback.getDeviceInfo()
		).compose(RxComposer.composeSingle())
				.compose(RxComposer.handleNullableResponse())
				.ignoreElement();
	}

	@Override
	public void getCacheSize(@NonNull GetCacheSizeCallBack callBack) {
		// The sizes are summed on the I/O thread and delivered on the main thread, so callBack
		// runs on the UI thread.
		Observable.create(new ObservableOnSubscribe<Long>() {
			@Override
			public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Long> e) throws Exception {
				long size = FileSystem.getFolderSize(BaseLogic.getContext().getCacheDir());
				Logger.d("CacheDir: " + BaseLogic.getContext().getCacheDir() + " Size: " + size);
				// The external cache counts when storage is mounted or not removable. e.g. 2097152
				// bytes internal plus 3145728 external gives 5242880 bytes, which Formatter turns
				// into the display text.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
						|| !Environment.isExternalStorageRemovable()) {
					long diskCacheSize = FileSystem.getFolderSize(BaseLogic.getContext().getExternalCacheDir());
					Logger.d("ExternalCacheDir: " + BaseLogic.getContext().getExternalCacheDir() + " Size: " + diskCacheSize);
					size += diskCacheSize;
				}
				e.onNext(size);
				e.onComplete();
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<Long>() {
					@Override
					public void onNext(@io.reactivex.annotations.NonNull Long size) {
						Logger.d("Cache Size: " + size);
						// Data is the size of folder stands for bytes
						// It will be formatted for we humanizing.
						String sizeText = Formatter.sizeToString(size);
						callBack.onSuccess(size, sizeText);
					}
				});
	}

	@Override
	public void clearCacheSize(@NonNull ClearCacheCallBack callBack) {
		// Both folders are cleared on the I/O thread. onSuccess is called on the main thread only
		// from onComplete, so it is not reached if clearing throws.
		Observable.create((ObservableOnSubscribe<Void>) e -> {
			Logger.d("Clear CacheDir: " + BaseLogic.getContext().getCacheDir());
			FileSystem.clearFolder(BaseLogic.getContext().getCacheDir());
			// Same mount check as getCacheSize, so the external folder is cleared exactly when it
			// would have been counted.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
					|| !Environment.isExternalStorageRemovable()) {
				Logger.d("Clear CacheDir: " + BaseLogic.getContext().getExternalCacheDir());
				FileSystem.clearFolder(BaseLogic.getContext().getExternalCacheDir());
			}
			e.onComplete();
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<Void>() {
					@Override
					public void onComplete() {
						callBack.onSuccess();
					}
				});
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * 注意，os 的值是 android
	 */
	@Override
	public void checkCurrentVersionAvailability(@NonNull CheckCurrentVersionAvailabilityCallBack callBack) {
		// The os and version are literals, so the server is asked about this fixed version string
		// rather than the installed package's version.
		mDecorService.checkCurrentVersionAvailability("android", "5.3.3-SNAPSHOT")
				.enqueue(new ServerResponseCallback<ServerResponse>(false) {
					@Override
					public void onSuccess(@NonNull ServerResponse data) {
						// The meaning is inverted: a successful reply means this version is
						// blocked, code -1 from onFailed means it is available, and any other
						// failure is passed on as is.
						callBack.onUnavailable();
					}

					@Override
					public void onFailed(int code, @NonNull String msg) {
						if (code == -1) {
							callBack.onAvailable();
						} else {
							callBack.onFailed(code, msg);
						}
					}

					@Override
					public void onAuthFailed() {
					}
				});
	}

	@Override
	public Single<List<BranchBean>> getOpeningBranchesRx() {
		// On a cache hit the stored list is returned and no request is made. Otherwise doOnSuccess
		// stores the list before subscribers receive it.
		if (mBranchStorage != null) {
			return Single.just(mBranchStorage.getBranchList());
		}
		return mDecorService.getOpeningBranchesRx()
				.compose(RxComposer.composeSingle())
				.compose(RxComposer.handleHttpResponse())
				.doOnSuccess(branches -> {
					if (mBranchStorage == null) {
						mBranchStorage = new BranchStorage(getContext());
					}
					mBranchStorage.setBranchList(branches);
				});
	}

	@Override
	public void getMeiTuFilter(@NonNull GetMeiTuFilterCallBack callBack) {
		// A cache hit answers synchronously on the caller's thread, and a miss answers through the
		// Retrofit callback. On a miss the callback is told before the storage is created.
		if (mMeiTuFilterStorage != null) {
			callBack.onSuccess(mMeiTuFilterStorage.getFilterBean());
			return;
		}
		mDecorService.getMeiTuFilter()
				.enqueue(new ServerResponseCallback<ServerResponse<MeiTuFilterBean>>() {
					@Override
					public void onSuccess(@NonNull ServerResponse<MeiTuFilterBean> data) {
						callBack.onSuccess(data.getData());
						mMeiTuFilterStorage = new MeiTuFilterStorage(BaseLogic.getContext());
						mMeiTuFilterStorage.setFilterBean(data.getData());
					}

					@Override
					public void onFailed(int code, @NonNull String msg) {
						callBack.onFailed(code, msg);
					}

					@Override
					public void onAuthFailed() {
					}
				});
	}

	@Override
	public void getOpeningBranches(@NonNull GetOpenBranchesCallBack callBack) {
		// Same cache rule as getOpeningBranchesRx, but here the callback is invoked before the
		// list is stored.
		if (mBranchStorage != null) {
			callBack.onSuccess(mBranchStorage.getBranchList());
			return;
		}
		mDecorService.getOpeningBranches()
				.enqueue(new ServerResponseCallback<ServerResponse<List<BranchBean>>>() {
					@Override
					public void onSuccess(@NonNull ServerResponse<List<BranchBean>> data) {
						callBack.onSuccess(data.getData());
						if (mBranchStorage == null) {
							mBranchStorage = new BranchStorage(BaseLogic.getContext());
						}
						mBranchStorage.setBranchList(data.getData());
					}

					@Override
					public void onFailed(int code, @NonNull String msg) {
						callBack.onFailed(code, msg);
					}

					@Override
					public void onAuthFailed() {
					}
				});
	}

	@SuppressLint("CheckResult")
	@Override
	public Single<Map<Integer, RegionModel>> getRegions() {
		// Once RegionStorage is set up, its map is returned; otherwise the JSON is downloaded and
		// parsed.
		if (RegionStorage.isSetup) {
			return Single.just(RegionStorage.nation);
		}
		// No observeOn, so downstream work runs on the I/O thread.
		// A path under the base URL, so the setting decor.base.url names the host.
		return mDecorService.getRegions("widget/common/region.json")
				.subscribeOn(Schedulers.io())
				.doOnSuccess(json -> {
					// Builds province, city and area maps keyed by region id, and areas get no
					// children. e.g. one province with two cities of three areas each gives one
					// nation entry, two city entries and six area entries.
					ArrayMap<Integer, RegionModel> nation = new ArrayMap<>();
					RegionListModel regionListModel = mGson.fromJson(json, RegionListModel.class);
					for (RegionJsonModel province : regionListModel.getRegions()) {
						ArrayMap<Integer, RegionModel> cities = new ArrayMap<>();
						for (RegionJsonModel city : province.getSubRegion()) {
							ArrayMap<Integer, RegionModel> areas = new ArrayMap<>();
							for (RegionJsonModel area : city.getSubRegion()) {
								areas.put(area.getId(), area.toMapModel(null));
							}
							cities.put(city.getId(), city.toMapModel(areas));
						}
						nation.put(province.getId(), province.toMapModel(cities));
					}
					// Stored before flatMap reads RegionStorage.nation, so subscribers get the map
					// just built. A failed download or parse is resubscribed up to three more
					// times before the error reaches them.
					RegionStorage.setup(nation);
				})
				.flatMap(regionListModel -> Single.just(RegionStorage.nation))
				.retry(3);
	}

	@Override
	public LaunchMode getLaunchMode() {
		MiscStorage storage = MiscStorage.getInstance();
		// 0 maps to NEW_INSTALL and 1 to UPDATE, and either one is overwritten with 2. So each of
		// those is reported once, and every later call, like any unknown value, returns AGAIN.
		switch (storage.getLaunchMode()) {
			case 0:
				storage.setLaunchMode(2);
				return LaunchMode.NEW_INSTALL;
			case 1:
				storage.setLaunchMode(2);
				return LaunchMode.UPDATE;
			case 2:
			default:
				return LaunchMode.AGAIN;
		}
	}

	@Override
	public Single<BranchBean> getLocationBranch() {
		return Single.create(new SingleOnSubscribe<TencentLocation>() {
			@Override
			public void subscribe(final SingleEmitter<TencentLocation> emitter) {
				TencentLocationRequest request = TencentLocationRequest.create();
				request.setRequestLevel(3);
				// Fixes arrive every 2000 ms until the listener removes itself.
				request.setInterval(2000);
				TencentLocationManager locationManager = TencentLocationManager.getInstance(getContext());
				locationManager.requestLocationUpdates(request, new TencentLocationListener() {
					// Counts failures per subscription, since each subscribe registers a new
					// listener.
					private int count = 0;

					@Override
					@Instrumented
					public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
						VdsAgent.onLocationChanged(this, tencentLocation, error, reason);
						// Tolerate up to three failed fixes before giving up
						if (error != TencentLocation.ERROR_OK && ++count <= 3) {
							return;
						}

						// Reached on the first good fix or the fourth failure. With four errors
						// count goes 1, 2, 3, then 4, and that failed location is still emitted,
						// so getBranchByLocation receives its city and district.
						TencentLocationManager.getInstance(getContext()).removeUpdates(this);
						emitter.onSuccess(tencentLocation);
					}

					@Override
					public void onStatusUpdate(String s, int i, String s1) {
						Logger.d("s:" + s + "\ns1:" + s1);
					}
				});
			}
		}).flatMap(tencentLocation -> getBranchByLocation(tencentLocation.getCity(), tencentLocation.getDistrict()));
	}

	@Override
	public List<BranchBean> getOpeningBranchesCache() {
		// Returns null, not an empty list, when branches were never fetched.
		return mBranchStorage == null ? null : mBranchStorage.getBranchList();
	}

	@NonNull
	@Override
	public BranchBean getSelectedBranch() {
		return super.getSelectedBranch();
	}

	@Override
	public boolean setSelectedBranch(int selectedBranchId) {
		// Returns false until the branch list is cached, so preload or getOpeningBranches must
		// have succeeded first.
		if (mBranchStorage == null) {
			Logger.d("Set Selected Branch Failed, Branch Storage Not Exist");
			return false;
		}
		for (BranchBean branchBean : mBranchStorage.getBranchList()) {
			if (branchBean.getBranchId() == selectedBranchId) {
				Logger.d("Set Selected Branch OK");
				// On the first matching id: store the branch, post OnBranchChangedEvent, set
				// user_selected_branch to true, and upload the device token with its outcome
				// ignored.
				super.setSelectedBranch(branchBean);
				EventBus.getDefault().post(new OnBranchChangedEvent(branchBean));
				setBranchSelected();
				ModelFactory.getProfileService().uploadDeviceToken()
						.subscribe(() -> {
						}, throwable -> {
						});
				return true;
			}
		}
		Logger.d("Set Selected Branch Failed, Branch Not Exist: " + selectedBranchId);
		return false;
	}

	@Override
	public boolean isWechatInstalled() {
		return isApplicationInstalled("com.tencent.mm");
	}

	@Override
	public void updateApplyInformation(String userName, String contact, String city, String layoutId,
									   String jointId, UpdateApplyInformationCallBack callBack) {
		if (Empty.isEmpty(userName, contact, city, layoutId, jointId)) {
			// Fails locally with code 4095 when Empty.isEmpty reports any field empty, and no
			// request is sent.
			callBack.onFailed(4095, "请检查输入信息是否填写完整");
			return;
		}
		mDecorService.updateApplyInformation(userName, contact, city, layoutId, jointId)
				.enqueue(new ServerResponseCallback<ServerResponse>(false) {
					@Override
					public void onSuccess(@NonNull ServerResponse data) {
						callBack.onSuccess();
					}

					@Override
					public void onFailed(int code, @NonNull String msg) {
						callBack.onFailed(code, msg);
					}

					@Override
					public void onAuthFailed() {
					}
				});
	}

	@Override
	public String getUmengCityNameTag() {
		// Reads the key that changeUmengTag writes, returning an empty string when nothing has
		// been saved.
		return getContext().getSharedPreferences("umeng_tag", Context.MODE_PRIVATE).getString("umeng_tag_city", "");
	}

	@Override
	public void changeUmengTag(String value) {
		SharedPreferences sharedPreferences = getContext().getSharedPreferences("umeng_tag", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("umeng_tag_city", value);
		editor.apply();
	}

	@Override
	public BranchBean getSelectedCity() {
		// Reads what the private setSelectedCity writes. With nothing saved, the defaults are id
		// 3724 and the 全国, quanguo and qg names.
		SharedPreferences sharedPreferences = getContext().getApplicationContext().getSharedPreferences("city_select", Context.MODE_PRIVATE);
		BranchBean branchBean = new BranchBean();
		branchBean.setBranchId(sharedPreferences.getInt("id", 3724));
		branchBean.setChineseName(sharedPreferences.getString("chinese_name", "全国"));
		branchBean.setFullName(sharedPreferences.getString("full_name", "quanguo"));
		branchBean.setShortName(sharedPreferences.getString("short_name", "qg"));
		return branchBean;
	}

	@Override
	public void getSelectedBranchRegion(@NonNull GetSelectedBranchRegionCallBack callBack) {
		// Answers synchronously from the stored city and never calls onFailed.
		BranchBean branchBean = getSelectedCity();
		RegionBean regionBean = new RegionBean();
		regionBean.setRegionId(branchBean.getBranchId());
		regionBean.setChineseName(branchBean.getChineseName());
		callBack.onSuccess(regionBean);
	}

	@Override
	public void setSelectedCity(int selectedBranchId) {
		// Unlike setSelectedBranch, this posts no event and does not set the branch-selected flag.
		// A missing cache or an unknown id only logs.
		if (mBranchStorage == null) {
			Logger.d("Set Selected City Failed, Branch Storage Not Exist");
			return;
		}
		for (BranchBean branchBean : mBranchStorage.getBranchList()) {
			if (branchBean.getBranchId() == selectedBranchId) {
				Logger.d("Set Selected Branch OK");
				setSelectedCity(branchBean);
				return;
			}
		}
		Logger.d("Set Selected City Failed, Branch Not Exist: " + selectedBranchId);
	}

	/**
	 * Keys match those read by getSelectedCity. apply updates the in-memory preferences at once
	 * and writes to disk asynchronously.
	 */
	private void setSelectedCity(BranchBean branchBean) {
		SharedPreferences sharedPreferences = getContext().getApplicationContext().getSharedPreferences("city_select", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("id", branchBean.getBranchId());
		editor.putString("chinese_name", branchBean.getChineseName());
		editor.putString("full_name", branchBean.getFullName());
		editor.putString("short_name", branchBean.getShortName());
		editor.apply();
	}

	/**
	 * 判断指定应用程序是否安装了
	 * <p>
	 * 注意：此方法可能不精确
	 *
	 * @param packageName 包名
	 * @return boolean
	 */
	private boolean isApplicationInstalled(@NonNull String packageName) {
		// Linear scan for an exact package-name match, giving false when the list is null.
		List<PackageInfo> packageInfoList = getContext().getPackageManager().getInstalledPackages(0);
		if (packageInfoList == null) {
			return false;
		}
		for (PackageInfo packageInfo : packageInfoList) {
			if (packageInfo.packageName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isBranchSelected() {
		// Becomes true only through setBranchSelected, which setSelectedBranch calls on a match.
		SharedPreferences sharedPreferences = getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean("user_selected_branch", false);
	}

	@Override
	public Single<BranchBean> getBranchByLocation(@Nullable String city, @Nullable String district) {
		String sendCity = city;
		String sendDistrict = district;
		// Every 市 is removed from both names, e.g. 北京市 becomes 北京. Values that ValidateKit rejects
		// are sent unchanged.
		if (ValidateKit.assertNotEmpty(city)) {
			sendCity = city.replace("市", "");
		}
		if (ValidateKit.assertNotEmpty(district)) {
			sendDistrict = district.replace("市", "");
		}
		return mDecorService.getBranchByLocation(sendCity, sendDistrict)
				.compose(RxComposer.handleHttpResponse())
				.compose(RxComposer.composeSingle());
	}

	private void setBranchSelected() {
		SharedPreferences sharedPreferences = getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("user_selected_branch", true);
		editor.apply();
	}

}
