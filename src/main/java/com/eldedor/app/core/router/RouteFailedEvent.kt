/*
 * Data class holding a single message string; equality compares only that message.
 */
package com.eldedor.app.core.router

data class RouteFailedEvent(val message:String){

}
