/*
 * RecyclerView holder for an item view, with a TextView field the constructor leaves null until
 * assigned elsewhere.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;


    public TextViewHolder(View view) {
        super(view);
    }
}
