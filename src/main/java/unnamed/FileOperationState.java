package unnamed;

/** A one-off drive file event (open, toast, network dialog) the file screens react to. */
public interface FileOperationState {
}
