/*
 * Marker interface with no methods; implementing it only adds the type.
 */
package app.enhance;

public interface EnhanceEvent {

}
