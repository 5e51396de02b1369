// Stand-in for Sketch's ImageFrom: where a shown image came from.
package me.panpf.sketch.request;

public enum ImageFrom {
    NETWORK, LOCAL
}
