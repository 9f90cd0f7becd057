package unnamed;

import java.util.Objects;

/** One card of the home list: its HomeCardType id (also its place in the list) and its data. */
public final class HomeCardItem {
    public final int id;
    public final Object data;

    public HomeCardItem(int id, Object data) {
        this.id = id;
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HomeCardItem && ((HomeCardItem) obj).id == id && Objects.equals(((HomeCardItem) obj).data, data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, data);
    }

    @Override
    public String toString() {
        return "HomeCardItem(id=" + id + ")";
    }
}
