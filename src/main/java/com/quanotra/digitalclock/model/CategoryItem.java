/*
 * A plain pair of public, mutable strings that the list adapters read directly; the constructor
 * stores both as given.
 */
package com.quanotra.digitalclock.model;

/**
 * One row of a list: its name, and its other text (a date pattern, or a font's sample).
 */
public class CategoryItem {
    public String name;
    public String value;

    public CategoryItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
