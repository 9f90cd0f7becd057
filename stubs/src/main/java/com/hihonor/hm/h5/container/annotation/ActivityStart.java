// Stand-in for the Honor hm H5 container's ActivityStart annotation (served by no registry): marks a JS method
// that starts an activity.
package com.hihonor.hm.h5.container.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActivityStart {
}
