/*
 * Carries only error and message strings with a one-line toString; it does not implement
 * Serializable.
 */
package com.norvonia.togo.bean;

public class JybAccountBean  {

    public String error;
    public String message;


    @Override
    public String toString()
    {
        return "JybAccountBean{" +
                "error='" + error + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
