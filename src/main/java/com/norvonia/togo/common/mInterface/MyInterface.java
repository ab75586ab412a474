/*
 * Callback that hands a name and a group name to its implementer.
 */
package com.norvonia.togo.common.mInterface;

public interface MyInterface {
    void doSomeThing(String name,String group_name);
}
