/*
 * Bundles a status, a child position and a DecorationExperienceCategory into one value object. The
 * full constructor sets all three, the empty one leaves both ints at 0 and the category null, and
 * setters can change any of them later.
 */
package com.norvonia.togo.common.event;

import com.norvonia.togo.bean.DecorationExperienceCategory;

@Deprecated
public class DecorationExpStatusEvent {

    private int status; //0：未开始/未开工  1:装修中  2:已完工
    private int position; //子item的position,0,1,2

    /**
     * Held by reference, so whoever receives this object sees the same category, including any
     * later changes to its lists.
     */
    private DecorationExperienceCategory decorationExperienceCategory;

    public DecorationExpStatusEvent(int status, int position, DecorationExperienceCategory decorationExperienceCategory) {
        this.status = status;
        this.position = position;
        this.decorationExperienceCategory = decorationExperienceCategory;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public DecorationExpStatusEvent() {
    }

    public DecorationExperienceCategory getDecorationExperienceCategory() {
        return decorationExperienceCategory;
    }

    public void setDecorationExperienceCategory(DecorationExperienceCategory decorationExperienceCategory) {
        this.decorationExperienceCategory = decorationExperienceCategory;
    }

    /**
     * Nests the category's default Object.toString, since DecorationExperienceCategory does not
     * override it, so the output shows a class name and hash, not its contents.
     */
    @Override
    public String toString() {
        return "DecorationExpStatusEvent{" +
                "status=" + status +
                ", position=" + position +
                ", decorationExperienceCategory=" + decorationExperienceCategory +
                '}';
    }
}
