/*
 * Pairs an integer style with a url string as one immutable value.
 */
package com.eldedor.app.model.design.entity

data class SurveyImageModel(val style: Int, val url : String)
