// Stand-in for the Honor Secure SDK SafeIntent (served by no registry): an Intent copy whose getters return the
// default instead of throwing when the extras cannot be read (for example a malformed or foreign parcel).
package com.hihonor.secure.android.common.intent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class SafeIntent extends Intent {
    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    /** True when the extras cannot be unparcelled. */
    public boolean hasIntentBomb() {
        try {
            super.getExtras();
            return false;
        } catch (Throwable e) {
            return true;
        }
    }

    @Override
    public String getAction() {
        try {
            return super.getAction();
        } catch (Throwable e) {
            return null;
        }
    }

    public String getActionReturnNotNull() {
        String action = getAction();
        return action == null ? "" : action;
    }

    @Override
    public Bundle getExtras() {
        try {
            return super.getExtras();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (Throwable e) {
            return null;
        }
    }

    public String getStringExtraReturnNotNull(String name) {
        String value = getStringExtra(name);
        return value == null ? "" : value;
    }

    @Override
    public boolean getBooleanExtra(String name, boolean def) {
        try {
            return super.getBooleanExtra(name, def);
        } catch (Throwable e) {
            return def;
        }
    }

    @Override
    public int getIntExtra(String name, int def) {
        try {
            return super.getIntExtra(name, def);
        } catch (Throwable e) {
            return def;
        }
    }

    @Override
    public long getLongExtra(String name, long def) {
        try {
            return super.getLongExtra(name, def);
        } catch (Throwable e) {
            return def;
        }
    }

    @Override
    public Bundle getBundleExtra(String name) {
        try {
            return super.getBundleExtra(name);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public <T extends Parcelable> T getParcelableExtra(String name) {
        try {
            return super.getParcelableExtra(name);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public Serializable getSerializableExtra(String name) {
        try {
            return super.getSerializableExtra(name);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public ArrayList<Integer> getIntegerArrayListExtra(String name) {
        try {
            return super.getIntegerArrayListExtra(name);
        } catch (Throwable e) {
            return null;
        }
    }
}
