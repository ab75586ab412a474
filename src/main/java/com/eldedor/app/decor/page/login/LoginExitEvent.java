/*
 * Declares a class with no members, so an instance carries nothing but its type.
 */
package com.eldedor.app.decor.page.login;

public class LoginExitEvent {

}
