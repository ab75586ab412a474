package com.eldedor.app.model.oss;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseInterface;

import io.reactivex.Single;

import java.util.List;

/**
 * Image upload contract. dir is prepended directly to the generated object name, so it should end
 * with a slash, as the OSSDirectory constants do.
 */
public interface OSSInterface extends BaseInterface {
    /**
     * 上传图片到 OSS
     *
     * @param dir           oss 存储对应目录
     * @param localImages   本地文件路径
     * @return              oss 远程文件链接
     */
    Single<List<String>> uploadImages(@NonNull String dir, List<String> localImages);
}
