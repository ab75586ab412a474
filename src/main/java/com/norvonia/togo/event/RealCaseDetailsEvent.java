/*
 * Carries a list of real-case detail entries. The no-argument constructor leaves the list null, so
 * getmMsg can return null and readers must check for it.
 */
package com.norvonia.togo.event;

import com.norvonia.togo.bean.RealCaseDetailsEntity;

import java.util.List;

public class RealCaseDetailsEvent {

    private List<RealCaseDetailsEntity.DataEntity.DetailsEntity> mRealCaseDetails;

    public RealCaseDetailsEvent(List<RealCaseDetailsEntity.DataEntity.DetailsEntity> msg) {
        this.mRealCaseDetails = msg;
    }

    public RealCaseDetailsEvent() {
    }

    public List<RealCaseDetailsEntity.DataEntity.DetailsEntity> getmMsg() {
        return mRealCaseDetails;
    }

}
