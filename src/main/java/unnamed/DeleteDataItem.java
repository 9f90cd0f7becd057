package unnamed;

/** One row of the delete-cloud-data screen: a label and its value (item count or size). */
public final class DeleteDataItem {
    public final String name;
    public final String size;

    public DeleteDataItem(String name, String size) {
        this.name = name;
        this.size = size;
    }
}
