/*
 * Stateless singleton that marks a logout and carries no data.
 */
package com.eldedor.app.core.foundation

object LogoutEvent
