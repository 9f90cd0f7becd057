/*
 * Request body for operation slots, holding a list of position strings and a list of style
 * strings; requestOperation uses the styles banner and alert.
 */
package com.hihonor.hncloud.operation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 运营位请求参数
 */
public class OperationReq implements Serializable {

    private List<String> position;

    private List<String> style;

    public List<String> getPosition() {
        return position;
    }

    public List<String> getStyle() {
        return style;
    }

    public void setPosition(List<String> position) {
        this.position = position;
    }

    public void setStyle(List<String> style) {
        this.style = style;
    }
}
