/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package com.priviren.heiheinovel.model;

public final class HVoid {
}
