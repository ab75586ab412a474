package com.eldedor.app.model.base;

/**
 * A model that can tell whether it holds usable data.
 */
public interface IAvailable {

    boolean isAvailable();
}
