// Stand-in for the GrowingIO SDK's marker annotation on tracked callbacks; not the real library.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a method whose body reports to the tracking agent. Carries no behaviour.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
