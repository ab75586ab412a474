/*
 * Decoration stages whose ordinal serves as the numeric stage id, each with a description string.
 */
package com.eldedor.app.model.home.bean;

import androidx.annotation.Nullable;

public enum DecorStage {
    INVALID("0 的占位"),
    PREPARE("准备装修"),
    DECORING("正在装修"),
    CHECK_IN("已经入住"),
    NO_PLAN("暂无装修计划");

    public String description;

    DecorStage(String des) {
        description = des;
    }

    @Nullable
    public static DecorStage findDecorStageById(int id) {
        // Id 0 (INVALID) returns null, and so does any id outside 1 to 4. For example, 2 returns
        // DECORING, so reordering the constants changes every id.
        if (id == INVALID.ordinal()) {
            return null;
        }

        for (DecorStage stage : DecorStage.values()) {
            if (stage.ordinal() == id) {
                return stage;
            }
        }

        return null;
    }
}
