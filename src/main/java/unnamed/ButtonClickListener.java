/*
 * Handles a click on one of two buttons in one of two ways, chosen by the type code given at
 * construction, with the three untyped fields cast to different classes in each branch. Type 0
 * disables both buttons and a checkbox, marks the view model initialized and asks it to join
 * sharing. Any other type disables both buttons, recolors the second one and forwards the click to
 * another listener. Each branch wraps its work in the instrumentation enter and exit calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.ui.R;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.lang.ref.WeakReference;

public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    public final Button firstButton;
    public final Button secondButton;
    public final Object payload;
    public final Object owner;
    public final Object action;
    /**
     * Callers must pass payload, owner and action of the classes that the chosen type casts them
     * to, or onClick throws ClassCastException.
     */
    public ButtonClickListener(Button firstButton, Button secondButton, Object payload, Object owner, Object action, int type){
        this.type = type;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.payload = payload;
        this.owner = owner;
        this.action = action;
    }
    @Override
    public final void onClick(View view){
        switch(this.type){
            case 0:
                CheckBox checkBox = (CheckBox) this.payload;
                SpaceUserListViewModel spaceUserListViewModel = (SpaceUserListViewModel) this.owner;
                FragmentActivity fragmentActivity = (FragmentActivity) this.action;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Both buttons are disabled before acting, so a second tap cannot start the same
                // action again.
                this.firstButton.setEnabled(false);
                this.secondButton.setEnabled(false);
                checkBox.setEnabled(false);
                // Calling getClass throws NullPointerException here if the view model is null,
                // before its flag is set.
                spaceUserListViewModel.getClass();
                spaceUserListViewModel.isInitialized = true;
                // The activity is passed through a weak reference, so this call alone does not
                // keep it reachable.
                spaceUserListViewModel.joinSharing(new WeakReference(fragmentActivity),true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            default:
                DialogHelper dialogHelper = (DialogHelper) this.payload;
                Context context = (Activity) this.owner;
                View.OnClickListener onClickListener = (View.OnClickListener) this.action;
                NBSActionInstrumentation.onClickEventEnter(view);
                this.firstButton.setEnabled(false);
                this.secondButton.setEnabled(false);
                dialogHelper.getClass();
                // The second button gets the delete color before the click is forwarded, so the
                // forwarded listener sees it already restyled.
                this.secondButton.setTextColor(context.getColor(R.color.delete_color));
                onClickListener.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
                return;
        }
    }
}
