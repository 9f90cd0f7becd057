// Stand-in for the app-market SDK state: nothing is under way.
package com.hihonor.dlinstall.state;

public class DINoneState extends DIState {
    public DINoneState(String pkgName) {
        super(pkgName);
    }
}
