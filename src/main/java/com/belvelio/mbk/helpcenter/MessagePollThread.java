/*
 * Thread that asks the MessageService for one message, shows it as a notification when it is
 * neither null nor empty, and then clears the service's running flag.
 */
package com.belvelio.mbk.helpcenter;

final class MessagePollThread extends Thread {
    final MessageService service;
    
    MessagePollThread(MessageService service) {
        this.service = service;
    }
    
    public final void run() {
        while (this.service.running) {
            String message = this.service.fetchMessage();
            if ((null != message) && (!"".equals(message))) {
                this.service.showNotification(message);
            }
            // Clearing the flag after the first pass ends the loop.
            this.service.running = false;
        }
    }
}
