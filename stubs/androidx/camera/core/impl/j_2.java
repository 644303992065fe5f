package androidx.camera.core.impl;

import camera.DynamicRangeInfo;

import java.util.List;

/** Stand-in for the camera library's internal type of this name, which no registry serves. A surface's output config. */
public class j_2 {
    public final d0_2 surface;
    public final List sharedSurfaces;
    public final Integer mirrorMode;
    public final Integer surfaceGroupId;
    public final DynamicRangeInfo dynamicRange;

    public j_2(d0_2 surface, List sharedSurfaces, Integer mirrorMode, Integer surfaceGroupId, DynamicRangeInfo dynamicRange) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.mirrorMode = mirrorMode;
        this.surfaceGroupId = surfaceGroupId;
        this.dynamicRange = dynamicRange;
    }
}
