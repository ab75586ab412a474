/*
 * Feeds the Robust hot-fix framework through its PatchManipulate hooks. fetchPatchList maps each
 * TGPatchModel from HotfixLogic to a Patch that is named by its version and stored under the files
 * directory. ensurePatchExist downloads that file only when it is absent. verifyPatch then copies
 * it to the same name under the cache directory and sets that copy as the temp path. Both paths
 * come from the patch name, so the local file must exist before verifyPatch runs.
 */
package com.eldedor.app.decor.hotfix;

import android.content.Context;
import android.util.Log;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.hotfix.HotfixLogic;
import com.eldedor.app.model.hotfix.bean.TGPatchModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatchManipulateImp extends PatchManipulate {

    @Override
    protected List<Patch> fetchPatchList(Context context) {
        List<Patch> patches = new ArrayList<>();
        List<TGPatchModel> tgpatches = HotfixLogic.getInstance().getPatchList();
        // An empty model list returns the immutable Collections.emptyList() instead of a new list.
        if (ValidateKit.assertEmpty(tgpatches)) {
            return Collections.emptyList();
        }
        for (TGPatchModel tgpatch : tgpatches) {
            Patch patch = new Patch();
            patch.setName(tgpatch.getPatchVersion());
            patch.setUrl(tgpatch.getDownloadUrl());

            // Example: version 1.0.2 gives <filesDir>/robust/1.0.2, so models that share a version
            // share one file.
            patch.setLocalPath(context.getFilesDir()
                                + File.separator
                                + "robust"
                                + File.separator
                                + patch.getName());
            patch.setPatchesInfoImplClassFullName("com.eldedor.app.decor.hotfix.PatchesInfoImpl");
            patches.add(patch);
        }
        return patches;
    }

    @Override
    protected boolean ensurePatchExist(Patch patch) {
        // 1.判断补丁是否存在
        if (isPatchExist(patch)) {
            return true;
        }
        // 2.下载补丁
        try {
            // blockingGet holds the calling thread until the download ends; either a returned
            // Throwable or a thrown one reports failure.
            Throwable error = ModelFactory.getHotFixService()
                                          .downloadPatch(patch.getUrl(),
                                                         patch.getLocalPath())
                                          .blockingGet();
            if (error != null) {
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        // Example: version 1.0.2 gives <cacheDir>/robust/1.0.2; only an IOException from the copy
        // makes this return false.
        patch.setTempPath(context.getCacheDir().toString()
                                  + File.separator
                                  + "robust"
                                  + File.separator
                                  + patch.getName());
        try {
            Log.d("verifyPatch", "localPath:" + patch.getLocalPath());
            Log.d("verifyPatch", "tempPath: " + patch.getTempPath());
            copy(patch.getLocalPath(), patch.getTempPath());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 文件拷贝
     */
    private void copy(String oldPath, String newPath) throws IOException {
        File oldFile = new File(oldPath);
        if (!oldFile.exists()) {
            throw new RuntimeException("源文件不存在");
        }

        File newFile = new File(newPath);
        // Creates the robust folder under the cache directory on first use so that
        // FileOutputStream can open the target.
        if (!newFile.getParentFile().exists()) {
            newFile.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(oldFile);
             OutputStream out = new FileOutputStream(newFile)) {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop; an existing target is truncated
            // and overwritten, and both streams close on exit.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * 本地是否存在该补丁
     */
    private boolean isPatchExist(Patch patch) {
        File file = new File(patch.getLocalPath());
        return file.exists();
    }


}
