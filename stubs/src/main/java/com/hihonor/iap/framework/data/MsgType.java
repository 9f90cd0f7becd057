// Stand-in for the IAP SDK: marks strings that name an IAP message type.
package com.hihonor.iap.framework.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MsgType {
}
