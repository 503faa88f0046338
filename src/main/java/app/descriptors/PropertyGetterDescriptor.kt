package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.T_2
import kotlin.reflect.jvm.internal.impl.descriptors.Y_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2
import kotlin.reflect.jvm.internal.impl.descriptors.b_2
import kotlin.reflect.jvm.internal.impl.descriptors.e_2

/**
 * Mutable only when setterMethod is non-null; the name comes from overriddenProperty, while
 * visibility and source come from getterMethod.
 */
class PropertyGetterDescriptor(
    ownerDescriptor: e_2,
    private val getterMethod: Y_2,
    private val setterMethod: Y_2?,
    private val overriddenProperty: T_2
) :
    PropertyDescriptorBase(
        ownerDescriptor,
        g_2.J.b(),
        getterMethod.p(),
        getterMethod.getVisibility(),
        setterMethod != null,
        overriddenProperty.getName(),
        getterMethod.getSource(),
        null,
        b_2.a_2.DECLARATION,
        false,
        null
    )
