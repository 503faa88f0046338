/*
 * Builds a Java-style property descriptor from a getter method, an optional setter and an
 * overridden property, with the given class as owner. Modality, visibility and source come from
 * the getter, and the name comes from the overridden property. The descriptor gets no annotations
 * and is created as a declaration.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor

/**
 * The boolean passed right after visibility is true only when a setter is supplied; with a null
 * setter it is false.
 */
class PropertyGetterDescriptor(
    ownerDescriptor: ClassDescriptor,
    private val getterMethod: SimpleFunctionDescriptor,
    private val setterMethod: SimpleFunctionDescriptor?,
    private val overriddenProperty: PropertyDescriptor
) :
    JavaPropertyDescriptor(
        ownerDescriptor,
        (Annotations.Companion as Annotations.Companion).getEMPTY(),
        getterMethod.getModality(),
        getterMethod.getVisibility(),
        setterMethod != null,
        overriddenProperty.getName(),
        getterMethod.getSource(),
        null,
        CallableMemberDescriptor.Kind.DECLARATION,
        false,
        null
    )
