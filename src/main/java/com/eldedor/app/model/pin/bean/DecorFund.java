/*
 * Declares no fields or methods, so Gson maps nothing into it.
 */
package com.eldedor.app.model.pin.bean;

public class DecorFund {
}
