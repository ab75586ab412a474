/*
 * Stand-in for MultiType's Kotlin extensions (multitype-kotlin / multitype-ktx, not served on
 * Maven Central for 3.5.0): not the real library. KClass forms of MultiTypeAdapter.register and
 * OneToManyEndpoint.withClassLinker, written on multitype 3.5.0's Java API.
 */
package me.drakeet.multitype

import kotlin.reflect.KClass

fun <T : Any> MultiTypeAdapter.register(clazz: KClass<out T>, binder: ItemViewBinder<T, *>) {
    register(clazz.java, binder)
}

fun <T : Any> MultiTypeAdapter.register(clazz: KClass<out T>): OneToManyFlow<T> = register(clazz.java)

infix fun <T> OneToManyEndpoint<T>.withKClassLinker(linker: (position: Int, item: T) -> KClass<out ItemViewBinder<T, *>>) {
    withClassLinker { position, item -> linker(position, item).java }
}
