/*
 * Stand-in for AgentWeb (com.just.agentweb): not the real library.
 * Lifecycle of the WebView an AgentWeb hosts.
 */
package com.just.agentweb;

public interface WebLifeCycle {
    /** Stops and destroys the WebView and takes it out of its parent. */
    void onDestroy();
}
