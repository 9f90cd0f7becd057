/*
 * Pager adapter that builds one page per banner config: it inflates an item view, loads portrait
 * or landscape artwork through Glide by the current screen layout, and attaches click and touch
 * listeners. context, banners and callback are public and set from outside, and instantiateItem
 * needs context and banners set first. Each page view is also the key object the pager tracks,
 * which is why isViewFromObject compares identity and destroyItem removes the object as a view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.hncloud.operation.R;
import com.hihonor.hncloud.operation.bean.BannerConfig;
import com.hihonor.hncloud.operation.widget.RoundImageView;
import com.hihonor.uikit.hwviewpager.widget.HwPagerAdapter;

import java.util.List;

public final class BannerPagerAdapter extends HwPagerAdapter {

    public Context context;

    public List<BannerConfig> banners;

    public SyncPermissionDelegate callback;

    @Override
    public int getCount() {
        // A banner list that is not yet set counts as zero pages, so the pager shows nothing
        // instead of failing.
        if(banners == null){
            return 0;
        }
        return this.banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据变化时重新创建页面
        return -2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = this.context;
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner, container, false);
        RoundImageView imageView = view.findViewById(R.id.banner_img);
        // Portrait artwork is used only when all three hold: a portrait-type device, not in
        // landscape, and not a wide layout. Any one failing picks the landscape image and the
        // landscape placeholder together.
        boolean isPortrait = ScreenLayoutUtils.isPortraitDevice() && !ScreenLayoutUtils.isLandscape(context) && !ScreenLayoutUtils.isWideLayout(context);
        BannerConfig banner = banners.get(position);
        String imagePath = isPortrait ? banner.getPortraitPng() : banner.getLandscapePng();
        int imageDefault = isPortrait ? R.drawable.banner_default : R.drawable.banner_default_land;
        com.bumptech.glide.Glide.with(context).load(imagePath).placeholder(imageDefault).into(imageView);
        // Spoken position is 1-based against the total, e.g. position 0 of 3 banners passes 1 and
        // 3.
        view.setContentDescription(
            context.getString(R.string.banner_speaking, (position + 1), this.getCount()));
        container.addView(view);
        // The listener gets the adapter and this page's position, so a click can be tied back to
        // its banner.
        view.setOnClickListener(new PrivilegeClickListener(this, position, 0));
        view.setOnTouchListener(new BannerTouchListener(this));
        return view;
    }
}
