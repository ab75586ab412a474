/*
 * Contract for downloading a hot-fix patch to a local path, loading the server's patch list, and
 * recording a patch version.
 */
package com.eldedor.app.model.hotfix;

import com.eldedor.app.model.base.BaseInterface;

import io.reactivex.Completable;

public interface HotfixInterface extends BaseInterface {

    Completable downloadPatch(String url, String storagePath);

    Completable verifyPatch();

    void updatePatchVersion(String version);
}
