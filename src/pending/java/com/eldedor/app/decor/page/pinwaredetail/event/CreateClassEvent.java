/*
 * Declares an empty class with no fields or methods.
 */
package com.eldedor.app.decor.page.pinwaredetail.event;

public class CreateClassEvent {
}
