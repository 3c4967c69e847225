/*
 * Timer task that, on each run, sets the service's running flag and starts a fresh
 * MessagePollThread kept in requestTask.
 */
package com.belvelio.mbk.helpcenter;

import java.util.TimerTask;

final class StartMessagePollTask extends TimerTask {
    final MessageService service;
    
    StartMessagePollTask(MessageService service) {
        this.service = service;
    }
    
    public final void run() {
        // The flag must be true before start, or the thread's loop would exit at once.
        this.service.running = true;
        this.service.requestTask = new MessagePollThread(this.service);
        this.service.requestTask.start();
    }
}
