// Stand-in for the APM agent's click and key instrumentation: calls pass through, nothing is recorded.
package com.networkbench.agent.impl.instrumentation;

public final class NBSActionInstrumentation {
    public static void onClickEventEnter(Object target) {
    }

    public static void onClickEventExit() {
    }

    public static void onKeyDownAction(int keyCode) {
    }

    public static void onOptionsItemSelectedEnter(Object item) {
    }

    public static void onOptionsItemSelectedExit() {
    }

    public static void setRowTagForList(Object holder, int position) {
    }
}
