package unnamed;

/** A stored row known by its numeric _id. */
public abstract class IdEntity {
    public long id;
}
