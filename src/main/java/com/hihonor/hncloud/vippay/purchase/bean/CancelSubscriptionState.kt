/*
 * Cancellation states START, SUCCESS and FAIL, carrying integer codes 1 to 3.
 */
package com.hihonor.hncloud.vippay.purchase.bean

enum class CancelSubscriptionState(val state: Int) {
    START(1),
    SUCCESS(2),
    FAIL(3);
}
