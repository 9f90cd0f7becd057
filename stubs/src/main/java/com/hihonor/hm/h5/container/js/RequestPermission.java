// Stand-in for the Honor hm H5 container's RequestPermission annotation (served by no registry): the Android
// permissions a JS method needs.
package com.hihonor.hm.h5.container.js;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestPermission {
    String[] value();
}
