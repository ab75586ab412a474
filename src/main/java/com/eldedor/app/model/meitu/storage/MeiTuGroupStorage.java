/*
 * Holds one MeiTuGroupLContents in memory through a getter and setter; nothing is loaded or saved,
 * so the value stays null until set.
 */
package com.eldedor.app.model.meitu.storage;

import android.content.Context;

import com.eldedor.app.model.meitu.bean.MeiTuGroupLContents;

public class MeiTuGroupStorage {

    private MeiTuGroupLContents meiTuGroupLContents;

    /**
     * Reads nothing from the context, so the field starts out null.
     */
    public MeiTuGroupStorage(Context context) {

    }

    public MeiTuGroupLContents getMeiTuGroupLContents() {
        return meiTuGroupLContents;
    }

    public void setMeiTuGroupLContents(MeiTuGroupLContents meiTuGroupLContents) {
        this.meiTuGroupLContents = meiTuGroupLContents;
    }
}
