/*
 * Wraps a list of Privileges objects under the name description; the setter stores the caller's
 * list reference and the getter returns that same reference without copying.
 */
package com.hihonor.hncloud.vippay.data.bean.membership;

import com.hihonor.hncloud.base.bean.Privileges;

import java.io.Serializable;
import java.util.List;

public class UIPrivilegesBean implements Serializable {
    private static final String TAG = "UIPrivilegesBean";
    private List<Privileges> description;

    public List<Privileges> getDescription() {
        return description;
    }

    public void setDescription(List<Privileges> description) {
        this.description = description;
    }
}
