/*
 * Empty marker interface; PushType extends it, so push views share this type.
 */
package com.tormeria.nuringcare.inter

interface DType {
}
