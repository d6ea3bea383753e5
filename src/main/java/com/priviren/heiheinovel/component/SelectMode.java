/*
 * HReadActivity uses each constant's ordinal as an index into reader_bg_colors and into the stored
 * page style.
 */
package com.priviren.heiheinovel.component;

/**
 * Reading page backgrounds (colors read_bg_*). The ordinal is the item position in the settings
 * dialog's background list, so keep the order of that list.
 */
public enum SelectMode {
    WHITE, PAPER, GREEN, NIGHT
}
