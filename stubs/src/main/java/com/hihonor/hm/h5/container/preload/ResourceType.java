// Stand-in for the Honor hm H5 container's preload ResourceType (served by no registry); callers name no constant.
package com.hihonor.hm.h5.container.preload;

public enum ResourceType {
}
