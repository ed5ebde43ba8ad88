/*
 * Maps a Kotlin class reference to the Java class that can hold its values as an object. The Java
 * class is read through the container cast, reference types pass through unchanged, and each of
 * the nine primitive names, including void, is switched to its wrapper.
 */
package c1;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public abstract class ClassMapping {
    // Returns the boxed wrapper class for a primitive type, otherwise the class itself
    public static final Class toWrapperClass(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        // The cast means any KClass that is not a ClassBasedDeclarationContainer fails here with
        // ClassCastException.
        Class javaClass = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        // Switching on the name covers the nine classes for which isPrimitive is true. For
        // example, the class named "int" becomes Integer.class and "void" becomes Void.class; the
        // default case leaves the class as it was.
        switch (javaClass.getName()) {
            case "double":
                javaClass = Double.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            default:
                break;
        }
        return javaClass;
    }
}
