/*
 * Holds the views of one product package row in a RecyclerView list, looked up by id once when the
 * holder is built, so binding code can use them without searching again. It also keeps the
 * ProductPackagesAdapter it belongs to. Every field is final and is set only in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.adapter.ProductPackagesAdapter;

public final class ProductPackageViewHolder
        extends RecyclerView.ViewHolder {

    public final ProductPackagesAdapter adapter;
    public final TextView periodText;
    public final TextView realPriceText;
    public final TextView unitText;
    public final LinearLayout itemBg;
    public final TextView exclusiveText;
    public final ImageView exclusiveCommonImage;
    public final ImageView exclusiveSpecialImage;
    public final ConstraintLayout realPriceContent;
    public final ConstraintLayout realPriceLayout;
    public final LinearLayout originPriceLayout;
    public final TextView originPriceText;
    public final View topView;
    public final View priceView;
    public final TextView guideTipText;

    /**
     * Each lookup searches the row by id; an absent id yields null, and a view of another class
     * fails its cast with ClassCastException.
     */
    public ProductPackageViewHolder(ProductPackagesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.periodText = (TextView) itemView.findViewById(R.id.product_period);
        this.realPriceText = (TextView) itemView.findViewById(R.id.product_real_price);
        this.unitText = (TextView) itemView.findViewById(R.id.product_unit);
        this.itemBg = (LinearLayout) itemView.findViewById(R.id.item_bg);
        this.exclusiveText = (TextView) itemView.findViewById(R.id.new_vip_exclusive);
        this.exclusiveCommonImage = (ImageView) itemView.findViewById(R.id.new_vip_exclusive_image_common);
        this.exclusiveSpecialImage = (ImageView) itemView.findViewById(R.id.new_vip_exclusive_image_special);
        this.realPriceContent = (ConstraintLayout) itemView.findViewById(R.id.layout_real_price_content);
        this.realPriceLayout = (ConstraintLayout) itemView.findViewById(R.id.layout_real_price);
        // This search starts from itemBg, not the whole row, so item_bg must exist and
        // ll_origin_price must sit inside it.
        this.originPriceLayout = (LinearLayout) itemBg.findViewById(R.id.ll_origin_price);
        this.originPriceText = (TextView) itemView.findViewById(R.id.tv_price_origin);
        // topView and priceView are kept as plain View, so any view class fits these ids.
        this.topView = itemView.findViewById(R.id.ll_top);
        this.priceView = itemView.findViewById(R.id.ll_price);
        this.guideTipText = (TextView) itemView.findViewById(R.id.tv_guide_tip);
    }
}
