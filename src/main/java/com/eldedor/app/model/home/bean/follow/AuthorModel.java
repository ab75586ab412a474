/*
 * Declares a model type with no fields or methods of its own.
 */
package com.eldedor.app.model.home.bean.follow;

public class AuthorModel {
}
