package com.hihonor.hncloud.backup.bean;

/**
 * Base Bean.
 */
public class BaseBean {
}
