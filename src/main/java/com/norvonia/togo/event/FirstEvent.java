/*
 * Wraps a DecoratedCompanyDetails object given at construction; getmMsg returns that same
 * reference.
 */
package com.norvonia.togo.event;

import com.norvonia.togo.bean.DecoratedCompanyDetails;

public class FirstEvent {

    private DecoratedCompanyDetails mMsg;

    public FirstEvent(DecoratedCompanyDetails msg) {
        this.mMsg = msg;
    }

    public DecoratedCompanyDetails getmMsg() {
        return mMsg;
    }

}
