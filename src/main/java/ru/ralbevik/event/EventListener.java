/*
 * Callback that EventBus invokes with each event published under a subscribed name.
 */
package ru.ralbevik.event;

public interface EventListener {
    void onEvent(BusEvent busEvent);

}
