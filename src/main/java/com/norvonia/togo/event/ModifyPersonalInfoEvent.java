/*
 * category is a plain int, and this class does not define which int stands for which item, so the
 * sender and the receiver must agree on the codes.
 */
package com.norvonia.togo.event;

/**
 * 修改页填好的一项个人资料: 哪一项 (昵称、小区), 新的内容
 */
public class ModifyPersonalInfoEvent {
    private int category;
    private String content;

    public ModifyPersonalInfoEvent(int category, String content) {
        this.category = category;
        this.content = content;
    }

    public int getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }
}
