/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.hihonor.android.hncloud;

public class CloudBase {}
