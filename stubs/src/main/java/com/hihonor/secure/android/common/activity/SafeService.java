// Stand-in for the Honor Secure SDK SafeService (served by no registry): a plain Service.
package com.hihonor.secure.android.common.activity;

import android.app.Service;

public abstract class SafeService extends Service {
}
