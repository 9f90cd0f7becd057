package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

/** Array pool shared by the image parsers and decoders; Glide's LruArrayPool does the pooling. */
public class ImageParserPool implements ArrayPool {
    private final LruArrayPool pool = new LruArrayPool();

    public <T> T acquire(int size, Class<T> arrayClass) {
        return pool.get(size, arrayClass);
    }

    public void release(Object array) {
        pool.put(array);
    }

    @Override
    public <T> void put(T array, Class<T> arrayClass) {
        pool.put(array);
    }

    @Override
    public <T> void put(T array) {
        pool.put(array);
    }

    @Override
    public <T> T get(int size, Class<T> arrayClass) {
        return pool.get(size, arrayClass);
    }

    @Override
    public <T> T getExact(int size, Class<T> arrayClass) {
        return pool.getExact(size, arrayClass);
    }

    @Override
    public void clearMemory() {
        pool.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        pool.trimMemory(level);
    }

    /** Shadow effect parameters (ResultCallbackHolder type 11): shape is a RectShape, colors/lightColors int[], resources for density. */
    public Object shape, colors, lightColors, resources;
    public int shadowColor, effectFlags;
}
