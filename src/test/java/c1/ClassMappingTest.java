/*
 * Checks ClassMapping.toWrapperClass, which takes a Kotlin class. The nine primitive classes, void
 * included, map to their box classes, other classes come back unchanged, and null throws
 * NullPointerException.
 */
package c1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;

public class ClassMappingTest {
    /**
     * Wraps a Java class as a Kotlin class, so the tests can pass plain class literals.
     */
    private static Class map(Class type) {
        return ClassMapping.toWrapperClass(Reflection.getOrCreateKotlinClass(type));
    }

    @Test
    public void primitivesMapToTheirBoxesAndOthersStay() {
        Class[] primitives = {double.class, int.class, byte.class, char.class, long.class, void.class, boolean.class,
                float.class, short.class};
        Class[] boxes = {Double.class, Integer.class, Byte.class, Character.class, Long.class, Void.class,
                Boolean.class, Float.class, Short.class};
        // The two arrays are parallel, and index i pairs a primitive with its box. For example,
        // index 3 pairs char with Character.
        for (int i = 0; i < primitives.length; i++) {
            assertEquals(boxes[i], map(primitives[i]));
        }
        assertEquals(String.class, map(String.class));
        assertEquals(Integer.class, map(Integer.class));
    }

    @Test
    public void nullIsRefused() {
        assertThrows(NullPointerException.class, () -> ClassMapping.toWrapperClass(null));
    }
}
