/*
 * A held resource that exposes its value, its class and its size, and is released through recycle.
 */
package unnamed;

public interface RecyclableResource {
    Class getResourceClass();

    Object get();

    int getSize();

    void recycle();
}
