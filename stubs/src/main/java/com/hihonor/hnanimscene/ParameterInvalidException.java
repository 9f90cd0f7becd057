// Stand-in for the Honor animation-scene library's ParameterInvalidException (served by no registry).
package com.hihonor.hnanimscene;

public class ParameterInvalidException extends Exception {
    public ParameterInvalidException(String message) {
        super(message);
    }
}
