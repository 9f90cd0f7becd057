/*
 * Supplies the account condition for local Honor phone contacts, or an empty string when the
 * device is not an Honor phone.
 */
package com.hihonor.android.backup.service.logic.contact.dao;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.android.backup.service.logic.common.ConditionBuilder;
import com.hihonor.android.backup.service.logic.contact.BackupContactHapUtil;

public class HonorContactConditionBuilder implements ConditionBuilder {
    private Context context;

    public HonorContactConditionBuilder(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public ConditionBuilder addBuilder(ConditionBuilder conditionBuilder) {
        // Ignores its argument, since this condition has no nested parts.
        return this;
    }

    @Override
    public String build() {
        if (BackupContactHapUtil.isHnPhone(context)) {
            // A null account_type is accepted as well as the Honor phone account type.
            return "(account_type is null or account_type in ('com.android.hihonor.phone'))";
        }
        return "";
    }
}
