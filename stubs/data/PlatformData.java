// Stand-in for the Vungle (Liftoff) ads SDK's platform data (not served): a type that app/tasks/GenericDispatchTask
// passes to the SDK's platform step; nothing creates one here.
package data;

public class PlatformData {
}
