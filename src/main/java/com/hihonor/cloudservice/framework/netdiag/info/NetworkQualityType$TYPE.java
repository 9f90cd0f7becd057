/*
 * Member-less annotation kept only in source, so it is absent at run time.
 */
package com.hihonor.cloudservice.framework.netdiag.info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NetworkQualityType$TYPE {

}
