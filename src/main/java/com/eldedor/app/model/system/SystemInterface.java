package com.eldedor.app.model.system;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.system.bean.ImageFolder;
import com.eldedor.app.model.system.bean.InstantLog;
import com.eldedor.app.model.system.bean.LocalImages;
import com.eldedor.app.model.system.bean.ProxyType;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Model-layer access to launch state, local images, screenshot detection, instant logs, the proxy
 * host and the debug flag.
 */
public interface SystemInterface extends BaseInterface {

    /**
     * Values returned by getLaunchMode. They are only meaningful after recordCurrentVersion has
     * run for this process.
     */
    int LAUNCH_MODE_NEW_INSTALL = 1;
    int LAUNCH_MODE_UPDATE = 2;
    int LAUNCH_MODE_AGAIN = 3;

    /**
     * 录下当前应用的版本信息
     * @param versionCode 应用的versionCode
     */
    void recordCurrentVersion(int versionCode);

    /**
     * 获取当前的启动状态值
     * @return 启动方式的类型
     */
    int getLaunchMode();

    /**
     * 获取本地图片，可以得到图片的文件夹
     * @param callback 操作完成后的回调
     */
    @UiThread
    void getImages(@NonNull GetImagesCallback callback);

    /**
     * Unlike getImages, this returns a Single that the caller subscribes to and disposes itself.
     */
    Single<LocalImages> getLocalImages();

    /**
     * 保存一个实验日志
     * @param log 实验日志
     * @return 操作结果的单元
     */
    Completable saveInstantLog(InstantLog log);

    /**
     * 获取所有的操作日志
     * @return 操作结果的单元
     */
    Single<List<InstantLog>> getInstantLogs();

    /**
     * 获取符合条件的日志
     * @param level 日志等级
     * @param tag   log TAG关键字
     * @param method log 方法关键字
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 操作结果的单元
     */
    Single<List<InstantLog>> getInstantLogsWith(int level,
                                                @Nullable String tag,
                                                @Nullable String method,
                                                long startTime,
                                                long endTime);
    /**
     * 截屏分享
     * @param callback 截屏和分享的回调
     */
    void screenShot(ScreenShotCallback callback);

    /**
     * 切换和TuGo服务器连接的代理
     * @param conn 代理类型
     * @return 是否保存成功
     */
    boolean switchProxy(@NonNull ProxyType conn);

    /**
     * 获取当前TuGo的连接的主机地址
     * @return 返回当前TuGo的连接的主机地址
     */
    ProxyType getCurrentProxy();

    /**
     * 开启Tugo的Debug模式
     */
    void turnDebugModeOn();

    /**
     * 判断Tugo的是否在Debug模式
     * @return 是否处于Debug模式
     */
    boolean isDebugModeOn();

    /**
     * 获取图片和文件夹的回调
     */
    interface GetImagesCallback extends BaseCallback {
        /**
         * Hands over the Disposable so the caller can cancel the scan.
         */
        void onSubscribe(Disposable disposable);
        /**
         * 成功后的回调
         * @param folders 图片文件夹的列表
         */
        void onSuccess(@NonNull List<ImageFolder> folders);

        /**
         * 可以走下一步
         */
        void onFinally();
    }

    /**
     * The observer stays active until the Disposable passed to onSubscribe is disposed, so
     * onSuccess can fire once per detected screenshot.
     */
    interface ScreenShotCallback extends BaseCallback {
        void onSubscribe(Disposable disposable);
        /**
         * 成功后的回调
         * @param imagePath 截屏后图片的地址
         */
        void onSuccess(@NonNull String imagePath, String deviceID);
    }
}
