/*
 * Clickable text span whose click and draw behaviour both depend on mode. On click, mode 0 treats
 * target as a backup options adapter and opens a system-setting tips dialog with a page-tracking
 * event, while any other mode logs and treats target as a sync switch controller. When drawn, mode
 * 1 turns the link blue with no underline, and any other mode keeps the default link style.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.BackupOptionsAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class ClickableLinkSpan extends ClickableSpan
{
    /**
     * Click and draw choose branches separately, so mode 1 gets the default click branch but the
     * custom colour.
     */
    public final int mode;

    /**
     * Must be a BackupOptionsAdapter when mode is 0 and a SyncSwitchController otherwise, or the
     * casts in onClick throw ClassCastException.
     */
    public final Object target;

    public ClickableLinkSpan(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        int mode = this.mode;
        // The instrumentation enter and exit calls bracket the whole switch, so both click
        // branches are recorded.
        NBSActionInstrumentation.onClickEventEnter(view);
        switch (mode)
        {
            case 0:
                BackupOptionsAdapter mAdapter = (BackupOptionsAdapter) target;
                // Title, message and button text are all read from the adapter's context, so they
                // follow that context's locale.
                Context adapterContext = BackupOptionsAdapter.getAdapterContext(mAdapter);
                DialogHelper dialogHelper = DialogCreator.create("DialogUtils", "showSystemSettingTipsDialog");
                dialogHelper.title = adapterContext.getString(R.string.backup_system_setting_dialog_title);
                dialogHelper.message = adapterContext.getString(R.string.backup_system_setting_dialog_content);
                dialogHelper.neutralText = adapterContext.getString(R.string.backup_neg_button);
                dialogHelper.buttonListenerHolder = new MultiRoleHandler(dialogHelper, 8);
                dialogHelper.showDialog(adapterContext, 33947691);
                PageTracker.trackEvent("BackupDataSetPage", "SystemDataSetTips");
                break;

            default:
                ShareCloudTools.logInfo("SyncSwitchController", "jumpToUpgradeCloudStorage");
                // Null check on the controller.
                ((SyncSwitchController) target).getClass();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void updateDrawState(TextPaint textPaint)
    {
        switch (this.mode)
        {
            default:
                super.updateDrawState(textPaint);
                return;

            case 1:
                super.updateDrawState(textPaint);
                // The colour comes from the static CommonUtils4.context, not from the view being
                // drawn.
                textPaint.setColor(CommonUtils4.context.getColor(com.hihonor.hncloud.sync.R.color.magic_functional_blue));
                textPaint.setUnderlineText(false);
        }
    }
}
