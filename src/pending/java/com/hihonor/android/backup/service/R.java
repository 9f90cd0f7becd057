package com.hihonor.android.backup.service;

public final class R {
    private R() {
    }
}
