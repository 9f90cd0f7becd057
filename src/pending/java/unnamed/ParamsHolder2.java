package unnamed;

/**
 * One ParamsData is reused for every call, so calls on two threads overwrite each other's values.
 */
public class ParamsHolder2 {
    public final ParamsData params = new ParamsData();
    public final TintColorFilter source;

    public ParamsHolder2() {
        this.source = null;
    }

    public ParamsHolder2(TintColorFilter source) {
        this.source = source;
    }

    /**
     * Subclasses may override this to use params. The base ignores them and returns source, which
     * is null after the no-argument constructor.
     */
    public Object getSource(ParamsData params) {
        return source;
    }

    public final Object fillAndGet(float x1, float y1, Object object1, Object object2, float x2, float y2,
                            float scale) {
        ParamsData params = this.params;
        params.x1 = x1;
        params.y1 = y1;
        params.object1 = object1;
        params.object2 = object2;
        params.x2 = x2;
        params.y2 = y2;
        params.scale = scale;
        return getSource(params);
    }

}
