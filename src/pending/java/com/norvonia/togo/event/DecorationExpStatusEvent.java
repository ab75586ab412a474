/*
 * Carries a status value, a list position and the DecorationExperienceCategory it refers to; all
 * three can be changed after construction.
 */
package com.norvonia.togo.event;

import com.norvonia.togo.bean.DecorationExperienceCategory;

/**
 * @描述: 点赞装饰经验的状态Event
 */
public class DecorationExpStatusEvent {
private int status;//点赞状态
private int position;//当前位置
private DecorationExperienceCategory decorationExperienceCategory;//经验对象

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

/**
 * Leaves status and position at 0 and the category null until the setters run.
 */
public DecorationExpStatusEvent() {
}

public DecorationExperienceCategory getDecorationExperienceCategory() {
return decorationExperienceCategory;
}

public void setDecorationExperienceCategory(DecorationExperienceCategory decorationExperienceCategory) {
this.decorationExperienceCategory = decorationExperienceCategory;
}

/**
 * Calls toString on the category, so the category must be set first; a null category throws a
 * NullPointerException here.
 */
@Override
public String toString() {
return "DecorationExpStatusEvent{" +
"status=" + status +
", position=" + position +
", decorationExperienceCategory=" + decorationExperienceCategory.toString() +
'}';
}
}
