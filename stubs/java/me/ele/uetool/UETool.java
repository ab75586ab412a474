// Stand-in for the UETool UI-inspection debug library; not the real library. Shows no menu.
package me.ele.uetool;

public class UETool {

    public static void showUETMenu() {
    }
}
