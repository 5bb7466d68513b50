/*
 * Minimal event holding a routing name and a value; EventBus.publish overwrites that value with
 * the publishing bus.
 */
package ru.ralbevik.event;

public class NamedEvent implements BusEvent {

    private final static String TAG = NamedEvent.class.getSimpleName();

    private String name;

    protected Object value;

    public NamedEvent(String name) {
        this.name = name;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void setValue(Object value) {
        this.value = value;
    }
}
