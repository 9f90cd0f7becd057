// Stand-in for the APM agent's fragment lookup by view tag. The stand-in keeps no fragment registry,
// so no name resolves.
package com.networkbench.agent.impl.fragmentadapt;

public final class FragmentTagResolver {
    public static Object resolve(String fragmentName) {
        return null;
    }
}
