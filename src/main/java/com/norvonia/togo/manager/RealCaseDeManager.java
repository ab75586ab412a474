/*
 * Holds one shared list of case detail entries in a holder-class singleton, so one screen can set
 * it and another read it. Nothing is persisted: the list is null until set and lives only as long
 * as the process.
 */
package com.norvonia.togo.manager;

import com.norvonia.togo.bean.RealCaseDetailsEntity;

import java.util.List;

public class RealCaseDeManager {
    private static final String TAG = RealCaseDeManager.class.getSimpleName();
    private List<RealCaseDetailsEntity.DataEntity.DetailsEntity> realCaseDetailsEntity;

    private RealCaseDeManager(){

    }

    private static class SingletonHolder {
        private static final RealCaseDeManager realManager
                = new  RealCaseDeManager();
    }
    public static RealCaseDeManager getInstance() {

        return SingletonHolder.realManager;
    }

    public List<RealCaseDetailsEntity.DataEntity.DetailsEntity> getRealCaseDetailsEntity() {
        return realCaseDetailsEntity;
    }

    public void setRealCaseDetailsEntity(
            List<RealCaseDetailsEntity.DataEntity.DetailsEntity> realCaseDetailsEntity) {
        this.realCaseDetailsEntity = realCaseDetailsEntity;
    }


}
