// Stand-in for Sketch's CancelCause: why a display request was dropped.
package me.panpf.sketch.request;

public enum CancelCause {
    /** a newer request on the same view replaced it */
    BE_REPLACED
}
