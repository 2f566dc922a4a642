package com.s.aa.accessories;

/**
 * One slot of the accessory package list. The package it names is not in this tree, so the slot is
 * empty and matches no package.
 */
public final class QuaternaryNames {
    private QuaternaryNames() {
    }

    public static String name() {
        return "";
    }
}
