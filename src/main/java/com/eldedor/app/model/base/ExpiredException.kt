/*
 * A singleton IllegalStateException with a fixed message; every throw reuses one instance.
 */
package com.eldedor.app.model.base

object ExpiredException : IllegalStateException("登录失效, 请重新登录")
