/*
 * Error state that carries the display entity to show; equality, hashCode and toString all depend
 * only on that entity.
 */
package unnamed;

/**
 * 错误状态
 *
 * @param display 错误详情
 */
public final class ShowingError implements ErrorState {
    /**
     * 错误详情
     */
    public final DriveSyncDisplayEntity display;

    public ShowingError(DriveSyncDisplayEntity display) {
        this.display = display;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof ShowingError)) {
            return false;
        }

        ShowingError other = (ShowingError) object;
        // Two instances with equal display entities compare equal, and they hash alike through
        // display.hashCode.
        if (!Preconditions2.areEqual(this.display, other.display)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return display.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowingError(display=" + display + ')';
    }
}
