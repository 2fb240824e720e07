/*
 * Keeps one AnimationSpec per named chart part, keyed by the string constants, plus global
 * settings for frame count, looping, loop delay and delay. The constructor fills all nine parts
 * with staggered specs, and getContentExtent scans them to find where the last one ends.
 */
package com.elvetro.chart;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Animation timing of a chart and of each of its named parts.
 */
public class ComponentStyle implements Serializable {
    public static final String HORIZONTAL_AXIS = "Horizontal axis";
    public static final String VERTICAL_AXIS = "Vertical axis";
    public static final String FOOTER = "Footer";
    public static final String GRIDLINES = "Gridlines";
    public static final String HEADER = "Header";
    public static final String LABELS = "Labels";
    public static final String LEGEND = "Legend";
    public static final String PLOT = "Plot";
    public static final String SERIES = "Series";
    private int frameCount;
    /**
     * This is a raw map from part name to AnimationSpec. Entries are added only in the
     * constructor, so it always holds exactly the nine keys.
     */
    private Map styles;
    private boolean looping = true;
    private int loopDelay = 5000;
    private int delay = 50;

    public ComponentStyle() {
        frameCount = 10;
        styles = new HashMap();
        // The first arguments are 0 for header and footer, 10 for plot, 20 for gridlines, 30 for
        // both axes, then 40, 50 and 60. Every spec passes 10 and NONE.
        styles.put(HEADER, new AnimationSpec(0, 10, AnimationSpec.NONE));
        styles.put(FOOTER, new AnimationSpec(0, 10, AnimationSpec.NONE));
        styles.put(PLOT, new AnimationSpec(10, 10, AnimationSpec.NONE));
        styles.put(GRIDLINES, new AnimationSpec(20, 10, AnimationSpec.NONE));
        styles.put(VERTICAL_AXIS, new AnimationSpec(30, 10, AnimationSpec.NONE));
        styles.put(HORIZONTAL_AXIS, new AnimationSpec(30, 10, AnimationSpec.NONE));
        styles.put(SERIES, new AnimationSpec(40, 10, AnimationSpec.NONE));
        styles.put(LABELS, new AnimationSpec(50, 10, AnimationSpec.NONE));
        styles.put(LEGEND, new AnimationSpec(60, 10, AnimationSpec.NONE));
    }

    public int getFrameCount() {
        return frameCount;
    }

    public AnimationSpec getStyle(String key) {
        // Returns null for any key that is not one of the nine names, as HashMap.get does.
        return (AnimationSpec) styles.get(key);
    }

    // The number of frames this specification covers
    public int getContentExtent() {
        // The result is the largest startFrame + frameCount over all specs. A spec starting at 60
        // with 10 frames yields 70 unless another ends later, and starting from 0 keeps the result
        // at least 0.
        int maxSpan = 0;
        for (AnimationSpec animSpec : (Collection<AnimationSpec>) styles.values()) {
            maxSpan = Math.max(maxSpan, animSpec.startFrame + animSpec.frameCount);
        }
        return maxSpan;
    }

    public int getLoopDelay() {
        return loopDelay;
    }

    public int getDelay() {
        return delay;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setFrameCount(int aFrameCount) {
        frameCount = aFrameCount;
    }

    public void setLooping(boolean aLooping) {
        looping = aLooping;
    }

    public void setLoopDelay(int aLoopDelay) {
        loopDelay = aLoopDelay;
    }

    public void setDelay(int aDelay) {
        delay = aDelay;
    }

}
