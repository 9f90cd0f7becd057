// Stand-in for the app-market SDK: the download/install state of one package.
package com.hihonor.dlinstall.state;

public abstract class DIState {
    public final String pkgName;

    protected DIState(String pkgName) {
        this.pkgName = pkgName;
    }
}
