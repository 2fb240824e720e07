package com.elvetro.chart;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

/**
 * Per-frame animation state for one chart: current frame, per-component specs and the transform
 * saved before drawing.
 */
public class AnimationHelper {
    private ComponentStyle animationModel;

    private AnimatedChart chartModel;

    private AffineTransform savedTransform;

    private int frame = 0;

    public AnimationHelper(AnimatedChart chartModel) {
        this.chartModel = chartModel;

        animationModel = new ComponentStyle();
    }

    /**
     * Returns the progress of animation by name component.
     * 0.0 means that animation was not started, 1.0 means that animation was finished.
     * After the last animated frame the value falls back from 1.0 towards 0.0.
     * Returns 1.0 when the animation is not running or the component has no animation.
     * @param name The name of component.
     * @return Part of the animation completed.
     */
    public float getProgress(String name) {
        if (!chartModel.isRunning()) {
            return 1;
        }
        AnimationSpec animation = animationModel.getStyle(name);
        if (animation == null) {
            return 1.0f;
        }
        // Before startFrame progress is 0; during the animation it rises linearly. With startFrame
        // 10 and frameCount 20, frame 15 gives 0.25.
        if (frame >= animation.startFrame) {
            if (frame >= animation.startFrame + animation.frameCount) {
                int lastFrame = animationModel.getContentExtent();
                int lastFrameCount = animationModel.getFrameCount();
                // Once past the last frame plus one, progress falls by 1/lastFrameCount per frame.
                // With lastFrame 40 and count 10, frame 46 gives 0.5.
                if (frame > lastFrame + 1) {
                    return 1f - (float) (frame - lastFrame - 1) / (float) lastFrameCount;
                } else {
                    return 1f;
                }

            } else {
                return (float) (frame - animation.startFrame) / (float) animation.frameCount;
            }

        } else {
            return 0f;
        }
    }

    /**
     * Returns the AnimationModel object.
     * @return The AnimationModel object.
     */
    public ComponentStyle getAnimationModel() {
        return animationModel;
    }

    /**
     * Returns current frame from animation.
     * @return The position of  current frame.
     */
    public int getFrame() {
        return frame;
    }

    /**
     * Checks whether the component is shown at the current frame.
     * @param name Name of components.
     * @return true if the animation is not running, the component has no animation or its start
     *         frame has been reached, otherwise false.
     */
    public boolean isShown(String name) {
        if (!chartModel.isRunning()) {
            return true;
        }
        AnimationSpec animation = animationModel.getStyle(name);
        if (animation == null) {
            // A component without a spec is shown, as getProgress reports 1.0 for it.
            return true;
        }
        if (frame >= animation.startFrame) {
            return true;
        }
        return false;
    }

    /**
     * Saves current AffineTransform for following applying to renderer.
     * @param graphics Graphics2D object of renderer.
     */
    public void saveTransform(Graphics2D graphics) {
        if (graphics != null) {
            savedTransform = graphics.getTransform();

        }
    }

    /**
     * Sets a new AnimationModel object.
     * @param model New AnimationModel object.
     */
    public void setAnimationModel(ComponentStyle model) {
        if (model == null) {
            throw new IllegalArgumentException("AnimationModel must be not null");
        }
        animationModel = model;
    }

    /**
     * Sets the value of current frame for animation.
     * @param frame New value of current frame.
     */
    public void setFrame(int frame) {
        this.frame = frame;
    }

    /**
     * Applies transformation to renderer, translates location of renderer
     * according to progress of animation and animation specification for given component.
     * @param name Name of component.
     * @param graphics Graphics2D object of renderer.
     * @param fromBounds start bounds of animated component.
     * @param toBounds The target bounds.
     */
    public void applyAnimation(String name, Graphics2D graphics, Rectangle fromBounds, Rectangle toBounds) {

        if (!chartModel.isRunning()) {
            return;
        }
        AnimationSpec animation = animationModel.getStyle(name);

        // Each panel saves its own transform before it paints its components, and each component
        // starts from that base rather than the previous one's offset.
        if (savedTransform == null) {
            saveTransform(graphics);
        }

        // Reset before the early return so components without motion are not left shifted by an
        // earlier component.
        graphics.setTransform(savedTransform);

        if (animation == null || animation.direction == AnimationSpec.NONE) {

            return;

        }

        if (frame >= animation.startFrame && frame < animation.startFrame + animation.frameCount) {
            AffineTransform transform = new AffineTransform(savedTransform);
            // Offset goes from full at startFrame down toward 0 on the last animated frame, so the
            // component slides into toBounds.
            double progress = 1.0 - (double) (frame - animation.startFrame) / (double) animation.frameCount;

            switch (animation.direction) {
                case AnimationSpec.DOWN: {
                    // At progress 1 the component's top sits at fromBounds' bottom edge. With from
                    // y 0, height 100 and to y 40, the shift is 60.
                    transform.translate(0, (fromBounds.y + fromBounds.height - toBounds.y) * progress);
                }
                break;
                case AnimationSpec.UP: {
                    transform.translate(0, (fromBounds.y - toBounds.y - toBounds.height) * progress);
                }
                break;
                case AnimationSpec.RIGHT: {
                    transform.translate((fromBounds.x + fromBounds.width - toBounds.x) * progress, 0);
                }
                break;
                case AnimationSpec.LEFT: {
                    transform.translate((fromBounds.x - toBounds.x - toBounds.width) * progress, 0);
                }
                break;
            }

            graphics.setTransform(transform);
        }
    }
}
