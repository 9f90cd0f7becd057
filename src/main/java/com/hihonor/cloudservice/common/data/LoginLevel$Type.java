/*
 * Empty annotation with source retention, so it is not kept in class files.
 */
package com.hihonor.cloudservice.common.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginLevel$Type {

}
