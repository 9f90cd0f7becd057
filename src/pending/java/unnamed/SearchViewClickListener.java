/*
 * Click listener for a SearchView that, depending on the action fixed at construction, passes the
 * SearchView and the clicked view to one of three static SearchView methods: f for 0, a for 1, and
 * j for any other value.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int action;
    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int i) {
        this.action = i;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SearchView searchView = this.searchView;
        switch (i) {
            case 0:
                SearchView.f(searchView, view);
                return;
            case 1:
                SearchView.a(searchView, view);
                return;
            default:
                SearchView.j(searchView, view);
                return;
        }
    }
}
