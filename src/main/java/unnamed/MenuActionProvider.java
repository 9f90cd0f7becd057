/*
 * Inflates the menu item layout and sets up its badge from showBadge: shown with a red background
 * and count 0 when set, removed from layout otherwise. The given dispatcher is attached as the
 * click handler, and autoClick can fire it immediately.
 */
package unnamed;

import android.content.Context;
import android.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.hihonor.android.graphics.drawable.HwEventBadge;
import com.hihonor.hncloud.home.R;

/**
 * Action view for a menu item with an optional event badge
 *
 */
public final class MenuActionProvider extends ActionProvider{
    public final Context context;
    public final ClickDispatcher3 listener;
    public final boolean showBadge;
    public final boolean autoClick;

    public MenuActionProvider(Context context,boolean showBadge,boolean autoClick,ClickDispatcher3 clickDispatcher3){
        super(context);
        this.context = context;
        this.listener = clickDispatcher3;
        this.showBadge = showBadge;
        this.autoClick = autoClick;
    }

    @Override
    public final View onCreateActionView(){
        // Inflating with a null root and no attach returns the item's own root view, detached from
        // any parent.
        View menuView = LayoutInflater.from(this.context).inflate(R.layout.menu_item,null,false);
        ImageView eventBadgeView = menuView.findViewById(R.id.view_event_badge);
        if(this.showBadge){
            HwEventBadge hwBadge = new HwEventBadge(this.context);
            // The badge is created with count 0, and its background takes the red badge color from
            // resources.
            hwBadge.setBadgeCount(0);
            hwBadge.setBackgoundColor(this.context.getColor(R.color.magic_badge_red));
            eventBadgeView.setVisibility(View.VISIBLE);
            eventBadgeView.setBackground(hwBadge);
        }else{
            // GONE rather than INVISIBLE, so the hidden badge takes no space in the item.
            eventBadgeView.setVisibility(View.GONE);
        }
        ClickDispatcher3 clickListener = this.listener;
        if(clickListener != null){
            menuView.setOnClickListener(clickListener);
            // With autoClick set, performClick runs the listener synchronously each time the
            // action view is created, and only when a listener exists.
            if(this.autoClick) menuView.performClick();
        }
        return menuView;
    }
}
