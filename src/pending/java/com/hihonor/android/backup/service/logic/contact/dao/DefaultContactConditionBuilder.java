/*
 * Builds a SQL selection for non-deleted rows whose account_id belongs to an account matched by
 * any of the OR-joined account conditions. The Honor-phone and other-contact conditions are added
 * first.
 */
package com.hihonor.android.backup.service.logic.contact.dao;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.android.backup.service.logic.common.ConditionBuilder;
import com.hihonor.android.backup.service.logic.common.OrRelationshipConditionBuilder;

import java.util.Locale;

public class DefaultContactConditionBuilder implements ConditionBuilder {
    private Context context;
    /**
     * Builders passed to addBuilder join this same OR group rather than nesting further.
     */
    private ConditionBuilder orConditionBuilder = new OrRelationshipConditionBuilder();

    public DefaultContactConditionBuilder(@NonNull Context context) {
        this.context = context;
        initBuilder();
    }

    private void initBuilder() {
        orConditionBuilder.addBuilder(new HonorContactConditionBuilder(context))
            .addBuilder(new OtherContactConditionBuilder(context));
    }

    @Override
    public ConditionBuilder addBuilder(ConditionBuilder conditionBuilder) {
        // A null builder is ignored; this object is returned either way to allow chaining.
        if (conditionBuilder != null) {
            orConditionBuilder.addBuilder(conditionBuilder);
        }
        return this;
    }

    @Override
    public String build() {
        // Locale.ROOT keeps the formatting independent of the device locale; the OR group's text
        // becomes the where clause of the accounts subquery.
        return String.format(Locale.ROOT, "deleted = 0 AND account_id in " +
            "(select _id from accounts "
            + "where %s)", orConditionBuilder.build());
    }
}
