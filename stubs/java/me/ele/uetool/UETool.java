/*
 * Stand-in for UETool (me.ele.uetool), a debug overlay for inspecting views: not the real
 * library. The overlay is not provided; asking for its menu does nothing and reports false.
 */
package me.ele.uetool;

public class UETool {
    public static boolean showUETMenu() {
        return false;
    }
}
