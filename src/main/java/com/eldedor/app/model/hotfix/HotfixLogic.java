/*
 * Downloads hot-fix patch files over HTTP to a local path, loads the server's patch list into
 * memory, and stores a patch version string in shared preferences. downloadPatch streams the
 * response body into writePatch. verifyPatch fetches the list through the RxComposer transformers
 * and keeps a copy in patchList, which getPatchList exposes. patchList stays null until a
 * non-empty list has arrived. The shared instance is created by the Holder class on the first
 * getInstance call.
 */
package com.eldedor.app.model.hotfix;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.rx.RxComposer;
import com.eldedor.app.model.hotfix.api.HotfixService;
import com.eldedor.app.model.hotfix.bean.TGPatchModel;

import io.reactivex.Completable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HotfixLogic extends BaseLogic implements HotfixInterface {

    private final HotfixService mHotfixService;
    @Nullable
    private List<TGPatchModel> patchList;

    public static HotfixLogic getInstance() {
        return Holder.INSTANCE;
    }

    public HotfixLogic() {
        this.patchList = null;
        // mRetrofit comes from BaseLogic and is already set when this constructor body runs,
        // because the superclass constructor runs first.
        mHotfixService = mRetrofit.create(HotfixService.class);
    }

    @Override
    public void preload() {

    }

    @Override
    public Completable downloadPatch(String url, String storagePath) {
        return mHotfixService.downloadPatch(url)
                .flatMapCompletable(body -> {
                    // writePatch may throw IOException inside this lambda; RxJava delivers it as
                    // the Completable's error rather than crashing the stream.
                    writePatch(body.byteStream(), storagePath);
                    return Completable.complete();
                });
    }

    @Override
    public Completable verifyPatch() {
        return mHotfixService.fetchPatchList()
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle())
                .doOnSuccess(patchModels -> {
                    // The stored list is replaced only when ValidateKit.assertNotEmpty returns
                    // true; otherwise the previously stored list, possibly null, is kept.
                    if (ValidateKit.assertNotEmpty(patchModels)) {
                        // The list is copied, so later changes to the emitted list do not reach
                        // patchList.
                        this.patchList = new ArrayList<>(patchModels);
                    }
                })
                .ignoreElement();
    }

    @Override
    public void updatePatchVersion(String version) {
        SharedPreferences prefs = getContext().getSharedPreferences("hot-fix", Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // the value lives under key "patch_version" in the "hot-fix" file.
        prefs.edit().putString("patch_version", version).apply();
    }

    private void writePatch(InputStream inputStream, String storagePath) throws IOException {
        File patch = new File(storagePath);
        // Missing parent directories are created first, so that the FileOutputStream can open the
        // file.
        if (!patch.getParentFile().exists()) {
            patch.getParentFile().mkdirs();
        }

        try (
                FileOutputStream outputStream = new FileOutputStream(patch)
        ) {
            byte[] buff = new byte[1024];
            // The stream is copied in chunks of up to 1024 bytes until read reports end of stream
            // (-1).
            int readCounts = inputStream.read(buff);
            while (readCounts > 0) {
                outputStream.write(buff, 0, readCounts);
                readCounts = inputStream.read(buff);
            }
        } catch (IOException e) {
            // A failed write removes the partial file, so no truncated patch is left at
            // storagePath, and then rethrows the error to the caller.
            patch.delete();
            throw e;
        } finally {
            // The response stream is closed on success and on failure alike.
            inputStream.close();
        }
    }

    /**
     * Returns the stored list itself, not a copy, or null if verifyPatch has not yet stored one.
     */
    @Nullable
    public List<TGPatchModel> getPatchList() {
        return patchList;
    }

    private static class Holder {
        private static HotfixLogic INSTANCE = new HotfixLogic();
    }
}
