// Stand-in for the GrowingIO SDK's instrumentation hooks (older package name); not the real
// library. Same members as com.growingio.android.sdk.autoburry.VdsAgent.
package com.growingio.android.sdk.agent;

public class VdsAgent extends com.growingio.android.sdk.autoburry.VdsAgent {
}
