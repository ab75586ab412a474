package com.pelredex.eldedor.ui.slice;

/**
 * What a {@link ViewSlice} hands its actions to; each kind of slice names its own methods in a
 * sub-interface.
 */
public interface SliceDelegate {
}
