/*
 * Deprecated Gson bean returned by isDisplayDecorInfo, pairing an int stage_id with a String
 * style_ids.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;
import com.eldedor.app.model.base.IAvailable;
import com.eldedor.app.model.helper.Empty;

@Deprecated
public class PersonalData implements IAvailable {

    @SerializedName("stage_id")
    private int stage;

    @SerializedName("style_ids")
    private String style;


    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public boolean isAvailable() {
        // Needs a stage above 0 and a style that passes Empty.isNotEmpty. Stage 0, which is
        // INVALID's ordinal in DecorStage, always fails.
        return stage > 0 && Empty.isNotEmpty(style);
    }
}
