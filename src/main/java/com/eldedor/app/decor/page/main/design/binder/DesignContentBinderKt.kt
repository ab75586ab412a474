/*
 * Float constants for the design list; aspectRatio sizes the ServeItem tiles in
 * DesignContentBinder.
 */
@file:JvmName("DesignContentBinderKt")

package com.eldedor.app.decor.page.main.design.binder

const val borderSpacing: Float = 20f
const val halfItemSpacing: Float = 4f
const val aspectRatio: Float = 0.8052326f
