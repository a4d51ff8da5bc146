/*
 * Final class with no fields or methods beyond its default constructor.
 */
package app.enhance;

public final class EnhanceMarker {

}
