package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [url] into this view, showing [placeholderRes] while it loads and when it fails. */
fun ImageView.loadGlide(url: String?, placeholderRes: Int) {
    Glide.with(this).load(url).placeholder(placeholderRes).error(placeholderRes).into(this)
}
