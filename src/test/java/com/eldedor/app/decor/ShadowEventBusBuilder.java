package com.eldedor.app.decor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric creates the application anew for each test in one JVM, where a device starts a new
 * process: DecorApplication's installDefaultEventBus then finds the bus of an earlier test (and
 * throws). As in a new process, the bus it builds replaces that one, so no page of an earlier
 * test hears this test's events. Named in robolectric.properties, so it holds for every test.
 */
@Implements(value = EventBusBuilder.class, isInAndroidSdk = false)
public class ShadowEventBusBuilder {

    @RealObject
    private EventBusBuilder builder;

    @Implementation
    protected EventBus installDefaultEventBus() {
        EventBus bus = builder.build();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", bus);
        return bus;
    }
}
