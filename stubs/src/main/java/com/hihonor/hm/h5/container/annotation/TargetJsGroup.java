// Stand-in for the Honor hm H5 container's TargetJsGroup annotation (served by no registry): the page groups a
// JS method or class is open to.
package com.hihonor.hm.h5.container.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface TargetJsGroup {
    String[] value();
}
