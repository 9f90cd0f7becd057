package com.hihonor.hncloud.sync.core;

/** Answer of a sync switch option dialog for one module; cancelling it switches that module off. */
public final class OptionsUpdateCallback {
    public String moduleId;
}
