package unnamed;

/** Maps model values to the form the cloud API carries them in. */
public final class ModelApiMapper {
    private ModelApiMapper() {
    }

    public static String fromLong(Long value) {
        return String.valueOf(value);
    }
}
