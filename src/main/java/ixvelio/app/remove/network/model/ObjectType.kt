/*
 * Two object kinds, person and other, named in lowercase.
 */
package ixvelio.app.remove.network.model

enum class ObjectType {
    person,
    other,
}
