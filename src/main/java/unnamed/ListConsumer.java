package unnamed;

import java.util.ArrayList;

/** Receives a loaded list. */
public interface ListConsumer {
    void accept(ArrayList<?> list);
}
