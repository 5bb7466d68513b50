/*
 * Event contract: a name for routing and a slot for an attached value.
 */
package ru.ralbevik.event;

public interface BusEvent {
    String getName();

    void setValue(Object object);
}
