/*
 * Walks a file tree depth first with a stack of per-directory states, producing one file per call
 * to a. A directory root gets a state matching the walk direction in options, and a plain file is
 * pushed wrapped in oy0. A missing root sets a to 2 at once, the same value a() sets when nothing
 * remains.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;

import kotlin.NoWhenBranchMatchedException;
import kotlin.io.FileWalkDirection;

public final class FileTreeIterator extends m1 {

    public final cd0 options;
    public final ArrayDeque stack;

    public FileTreeIterator(cd0 options) {
        this.options = options;
        ArrayDeque deque = new ArrayDeque();
        this.stack = deque;

        File root = (File) options.b;

        if (!root.isDirectory()) {
            if (root.isFile()) {
                sy0 node = new oy0(root);
                deque.push(node);
            } else {
                this.a = 2;
            }
        } else {
            sy0 node = this.newDirectoryState(root);
            deque.push(node);
        }
    }

    @Override
    public final void a() {
        File entry;
        while (true) {
            ArrayDeque stack = this.stack;
            sy0 topNode = (sy0) stack.peek();

            if (topNode == null) {
                entry = null;
                break;
            }

            entry = topNode.a();
            // A state with no more entries is popped, and the walk resumes in its parent.
            if (entry == null) {
                stack.pop();
            } else {
                // An entry is yielded as is when it is the state's own directory, a non-directory,
                // or when the stack is at its size limit. Only other directories get a new state,
                // which avoids pushing the same directory forever.
                if (entry.equals(topNode.a) || !entry.isDirectory() || stack.size() >= Integer.MAX_VALUE) {
                    break;
                }

                sy0 state = this.newDirectoryState(entry);
                stack.push(state);
            }
        }

        if (entry != null) {
            this.b = entry;
            this.a = 1;
        } else {
            this.a = 2;
        }
    }

    public final my0 newDirectoryState(File directory) {
        FileWalkDirection direction = (FileWalkDirection) this.options.c;
        // Ordinal 0 is Kotlin's TOP_DOWN and 1 is BOTTOM_UP; any other value throws.
        int ordinal = direction.ordinal();

        if (ordinal == 0) {
            return new py0(directory);
        }

        if (ordinal == 1) {
            return new ny0(directory);
        }

        throw new NoWhenBranchMatchedException();
    }
}
