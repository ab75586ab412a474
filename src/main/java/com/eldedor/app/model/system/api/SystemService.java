/*
 * Marker interface for system-level services; it declares no methods.
 */
package com.eldedor.app.model.system.api;

public interface SystemService {

}
