/*
 * Keeps the builder's completed flag in step with whether progress is exactly 1.0, redrawing the
 * drawable only when that flag flips.
 */
package unnamed;

/**
 * 进度更新监听
 *
 * @param owner 动画构建器
 */
public final class ProgressUpdater implements AnimationListener {
    /**
     * 动画构建器
     */
    public final AnimationBuilder owner;

    public ProgressUpdater(AnimationBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onUpdate() {
        boolean isComplete = false;
        AnimationBuilder animationBuilder = owner;
        if (animationBuilder.progress.getValue() == 1.0f) {
            isComplete = true;
        }

        // Comparing with the stored flag avoids redrawing on every update: going from 0.5 to 1.0
        // redraws once, and further updates at 1.0 do nothing.
        if (isComplete != animationBuilder.completed) {
            animationBuilder.completed = isComplete;
            animationBuilder.drawable.invalidateSelf();
        }
    }
}
