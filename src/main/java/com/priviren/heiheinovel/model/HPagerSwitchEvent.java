package com.priviren.heiheinovel.model;

/**
 * Event without data: the main pager switched tabs.
 */
public class HPagerSwitchEvent {
}
