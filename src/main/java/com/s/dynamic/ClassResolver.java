package com.s.dynamic;

/**
 * Resolves a class from the hidden class-name table by key, offset and length. That table is not in
 * this tree, so every lookup fails.
 */
public final class ClassResolver {
    private ClassResolver() {
    }

    public static Object resolve(char key, int offset, int length) {
        throw new TypeNotPresentException("class-name table entry " + offset + "+" + length, null);
    }
}
