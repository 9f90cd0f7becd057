package unnamed;

/** A drive event that belongs to the operation of one view model, named by its token. */
public interface TokenHolder {
    String getToken();
}
