/*
 * Declares an empty class with no fields, methods or nested types.
 */
package com.eldedor.app.model.realcase.bean;

public class RealCaseDetailBean {
}
