package com.elvetro.chart;

import java.io.Serializable;

/**
 * This class represents the animation specifications for a chart component.
 * Direction values are NONE (0), LEFT (1), RIGHT (2), UP (3) and DOWN (4).
 */
public class AnimationSpec implements Serializable {

    /**No motion */
    public static final int NONE = 0;

    /**Direction: down */
    public static final int DOWN = 4;

    /**Direction: left */
    public static final int LEFT = 1;

    /**Direction: right */
    public static final int RIGHT = 2;

    /**Direction: up */
    public static final int UP = 3;

    /**Number of frames this component is animated for */
    public int frameCount;

    /**Starting frame number for this component */
    public int startFrame;

    /**Direction of motion for this component animation */
    public int direction = NONE;

    /**
     * Creates an animation specification with the initial frame, frame count and direction.
     *
     * @param startFrame Starting frame number (first appearance) for this component
     * @param frameCount Number of frames this component is animated for
     * @param direction Direction of motion for this component animation
     */
    public AnimationSpec(int startFrame, int frameCount, int direction) {
        // Values are stored unchecked; a frameCount of 0 with the running animation makes progress
        // divide by zero.
        this.startFrame = startFrame;
        this.frameCount = frameCount;
        this.direction = direction;
    }
}
