/*
 * Marker annotation for annotation classes, kept only in source.
 */
package com.pelredex.eldedor.mirror.trace

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class Trace
