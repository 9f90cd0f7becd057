package unnamed;

/** Implemented by the activity that hosts a web container page. */
public interface ContainerHost {
}
