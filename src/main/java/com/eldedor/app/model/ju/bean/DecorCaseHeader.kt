/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.eldedor.app.model.ju.bean

class DecorCaseHeader
