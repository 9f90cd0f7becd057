/*
 * Abstract store tied to one File, which it hands unchanged to FileStoreBase.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedStore extends FileStoreBase {

	public FileBackedStore(File file) {
		super(file);
	}
}
