// Stand-in for the Honor hm H5 container's RequestPermission annotation (served by no registry): the
// runtime permissions a JS API method needs before it runs.
package com.hihonor.hm.h5.container.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestPermission {
    String[] value();
}
