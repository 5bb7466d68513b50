/*
 * Marker type for event buses; it declares no methods.
 */
package ru.ralbevik.event;

public interface Bus {
}
