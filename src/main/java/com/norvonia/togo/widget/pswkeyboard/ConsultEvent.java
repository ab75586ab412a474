/*
 * Empty marker event; when it is posted on EventBus, PayDialogFragment dismisses its dialog.
 */
package com.norvonia.togo.widget.pswkeyboard;

public class ConsultEvent {
}
